/*
 * Shows one loan's details. initContent reads orderId and two flags from the launching intent,
 * shows the loading indicator and requests getLoanDetail for that order. The reply goes to
 * MyLoanDetailHttpCallback, which shares the package-private detailBean field. showFragment then
 * picks a detail fragment by status and places it in layout_container. The showComplete flag
 * chooses the back-button handler in bindEvents and, for loans still in process, whether the
 * fragment shows its button.
 */
package com.galvovo.mcc.ucenter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.repay.bean.MyLoanDetailRequestBean;
import com.galvovo.mcc.repay.bean.MyLoanDetailResponseBean;
import com.galvovo.mcc.repay.fragment.ChangeDetailFragment;
import com.galvovo.mcc.repay.fragment.RentDetailFragment;
import com.galvovo.mcc.repay.fragment.UnderProcessFragment;
import com.galvovo.mcc.util.OrderTypes;
import com.galvovo.utils.StatusBarHelper;

public class MyLoanDetailActivity extends MyBaseActivity {

	/**
	 * Status values showFragment accepts; any other value leaves the container unchanged.
	 */
	public final static int TYPE_UNDER_PROCESS = 0;
	public final static int TYPE_RENT = 1;
	/**
	 * Intent extra key for showComplete; orderId and the repayment flag are read under literal
	 * keys.
	 */
	public final static String EXTRA_SHOW_COMPLETE = "isShowComplete";

	TitleView titleView;
	private boolean showComplete = false;
	MyLoanDetailResponseBean detailBean;
	private String orderId;
	private boolean fromMyRepayment;
	private String extraOne;
	private String extraTwo;

	/**
	 * Created with the activity, so it already exists when requestDetail runs from initContent.
	 */
	HttpCallback httpCallback = new MyLoanDetailHttpCallback(this);

	/**
	 * 初始化页面内容
	 */
	@Override
	public void initContent(Bundle bundle) {
		setContentView(R.layout.activity_myloan_detail);
		/* 设置沉浸式 */
		StatusBarHelper.getInstance().with(this).setColor(R.color.theme_color, true);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle("借款信息");
		titleView.setLeftTextButton("我的借款");
		titleView.setLeftImageButton(R.drawable.icon_back);

		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		fromMyRepayment = intent.getBooleanExtra("isFromMyrepayMent", false);
		showComplete = intent.getBooleanExtra(EXTRA_SHOW_COMPLETE, false);

		// The request goes out during setup; no detail fragment is shown until showFragment is
		// called.
		requestDetail();
	}

	@Override
	public void onPageEnter() {

	}

	@Override
	public void bindEvents() {
		// showComplete is read from the intent in initContent, so this choice depends on
		// initContent having run first.
		if (showComplete) {
			titleView.setLeftClickListener(new MyLoanDetailShowCompleteBack(this));
		} else {
			titleView.setLeftClickListener(new MyLoanDetailBack(this));
		}
	}

	/**
	 * Both valid branches call detailBean.getItem(), so detailBean must already hold the response.
	 * For example, status 1 with an order type code equal to OrderTypes.TYPE_CHANGE builds
	 * ChangeDetailFragment, while any other code builds RentDetailFragment.
	 */
	void showFragment(int status) {
		MyBaseFragment fragment = null;
		switch (status) {
		case TYPE_UNDER_PROCESS:
			UnderProcessFragment underProcessFragment = new UnderProcessFragment();
			underProcessFragment.setShowButton(showComplete);
			underProcessFragment.setLoanDetail(detailBean.getItem());
			underProcessFragment.setRepayDetail(null);
			fragment = underProcessFragment;
			break;
		case TYPE_RENT:
			if (OrderTypes.TYPE_CHANGE.equals(detailBean.getItem().getOrder_type_code())) {
				ChangeDetailFragment changeDetailFragment = new ChangeDetailFragment();
				changeDetailFragment.setLoanDetail(detailBean.getItem());
				fragment = changeDetailFragment;
			} else {
				RentDetailFragment rentDetailFragment = new RentDetailFragment();
				rentDetailFragment.setLoanDetail(detailBean.getItem());
				rentDetailFragment.setRepayDetail(null);
				fragment = rentDetailFragment;
			}
			break;
		default:
			break;
		}
		// Unknown status: returns before a transaction is begun.
		if (fragment == null) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// replace removes whatever the container held, so a second call swaps the fragment rather
		// than stacking another.
		transaction.replace(R.id.layout_container, fragment);
		transaction.commit();
	}

	private void requestDetail() {
		MyApplication.showLoading(this);
		MyLoanDetailRequestBean params = new MyLoanDetailRequestBean();
		params.setId(orderId);
		String url = MyApplication.getConfig().getServiceUrl("getLoanDetail");
		getHttp().request(url, params, httpCallback);
	}

	@Override
	public void handleMessage(Message msg) {

	}

}
