/*
 * Shows a rent-backed loan form with an amount input, a period choice and an interest summary.
 * onCreateView registers on EventBus, inflates the layout, binds views and listeners, and starts
 * the quota request. A ListPageEvent fills the amount with maxMoney and caps later input.
 * updateFeeText turns the amount, monthlyRate and the selected entry of periods into the summary.
 * Apart from their initial values, maxMoney, periods, monthlyRate and selectedPeriodIndex are only
 * read in this class. The work triggered by taps and replies is delegated to small listener
 * classes that each receive this fragment.
 */
package com.galvovo.mcc.lend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.framework.http.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.component.PickerActivity;
import com.galvovo.mcc.controls.MaxMoneyInputFilter;
import com.galvovo.mcc.event.ListPageEvent;
import com.galvovo.mcc.lend.adapter.LendAdapter;
import com.galvovo.mcc.lend.bean.HouseLendPeriodBean;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.HttpRequestHelper;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.InputUtils;
import com.galvovo.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋借款fragment
 * 
 */
public class HouseLendFragment extends MyBaseFragment{
	
	/**最高借款额度*/
	int maxMoney;
	HouseLendCallback callback;
	/**下一步按钮*/
	TextView nextButton;
	/**无担保贷借款金额*/
	ClearEditText moneyEditText;
	/**无担保贷借款期限布局*/
	LinearLayout periodLayout;
	/**无担保贷借款期限提示*/
	TextView periodText;
	/**顾客卡布局*/
	View customerKbLayout;
	
	/**
	 * This one-element array is reused for both filter swaps in onEventMainThread.
	 */
	InputFilter[] filters = new InputFilter[1];
	
	/**月利率*/
	String monthlyRate = "0.0";
	
	/**借款期限集合*/
	List<HouseLendPeriodBean> periods;
	
	/**选中借款期限的下标*/
	int selectedPeriodIndex=-1;
	
	/** 适配器对象 */
	LendAdapter adapter;
	TextView feeText;

	public void setCallback(HouseLendCallback callback) {
		this.callback = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The guard avoids registering twice, because onCreateView can run again for the same
		// fragment, while onDestroy, which unregisters, runs once.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		View contentView = inflater.inflate(R.layout.fragment_lend_loan_house,
				null);
		
		initViews(contentView);
		bindListeners();
		
		return contentView;
	}

	/**
	 * 初始化控件
	 * @param convertView
	 */
	private void initViews(View convertView) {
		nextButton = (TextView) convertView.findViewById(R.id.btn_next);
		moneyEditText = (ClearEditText) convertView
				.findViewById(R.id.et_lend_money);
		periodLayout = (LinearLayout) convertView
				.findViewById(R.id.layout_choose_period);
		periodText = (TextView) convertView
				.findViewById(R.id.tv_loan_period);
		customerKbLayout = convertView.findViewById(R.id.llCustomerKb);
		
		adapter=new LendAdapter(getActivity());
		
		
		feeText = (TextView)convertView.findViewById(R.id.tv_fee);
		// The summary starts at 0.00 for both monthly and total interest until updateFeeText
		// recalculates it.
		feeText.setText(Html.fromHtml("每月利息：" + "<font color=\"#000000\" size=\"15\">" + "<big>" + "<b>" + InputUtils.formatMoney(0d, 2)
				+ "</b>" + "</big>" + "</font>" + "元，总利息" + "<font color=\"#000000\" size=\"15\">" + "<big>" + "<b>"
				+ InputUtils.formatMoney(0d,2) + "</b>" + "</big>" + "</font>"));
		
		loadQuota();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 更新借款首页页面数据信息
	 * 
	 * @param event
	 */
	public void onEventMainThread(ListPageEvent event) {
		// The amount is written while the HouseLendMoneyRegex filter is active. The
		// MaxMoneyInputFilter is installed only afterwards, so it applies to later edits and
		// checks them against maxMoney.
		filters[0] = new HouseLendMoneyRegex(this);
		moneyEditText.setFilters(filters);
		//默认当前能够借款的额度并设置到借款额度输入框中
		moneyEditText.setText("" + maxMoney);
		
		//无担保贷借款金额默认为无担保贷额度
		filters[0] = new MaxMoneyInputFilter(maxMoney, getActivity());
		moneyEditText.setFilters(filters);

	}
	
	/**
	 * 获取租金贷页面数据
	 */
	final void loadQuota() {
		// Stores the hosting activity in MyApplication before the GET is sent;
		// RentQuotaRequestListener receives the reply.
		MyApplication.setCurrentActivity(HouseLendFragment.this.getActivity());
		String requestUrl = MyApplication.getConfig().getApiUrl("RentLoanGetRentQuota");
		
		//请求数据
		BaseRequestBean requestBean = new BaseRequestBean();
		
		MyApplication.getHttp().get(
				requestUrl, requestBean,
				new RentQuotaRequestListener(this));
	}
	
	final void showInsufficientQuotaDialog() {
		// The dialog is not cancelable, so it closes only through the confirm button and
		// InsufficientQuotaClickListener.
		AlertDialog dialog = new AlertDialog(getActivity()).builder().setCancelable(false);
		dialog.setMsg("房租宝可借金额不足");
		dialog.setNegativeButton("确定", new InsufficientQuotaClickListener(this));
		dialog.show();
	}
	
	private void showRequestError(HttpError error, String msg) {
		HttpRequestHelper.handleError(getActivity(), error,
				new RequestErrorCodeListener(this), msg);
	}
	
	/**
	 * 更新费率文字
	 */
	final void updateFeeText() {
		double maonthMfMoney = 0d;
		double totalMfMoney;
		try {
			// For example, an amount of "10000" and a monthlyRate of "0.01" give 100 in monthly
			// interest, and a period of 12 gives 1200 in total.
			double loamMoney = InputUtils.parseMoney(moneyEditText.getText().toString(),
					2);
			maonthMfMoney = loamMoney
					* Double.parseDouble(monthlyRate);
			totalMfMoney = maonthMfMoney
					* periods.get(selectedPeriodIndex).getPeriod();
		} catch (Exception e) {
			LogUtils.log("", "");
			totalMfMoney = 0d;
		}
		
		feeText.setText(Html.fromHtml("每月利息："
				+ "<font color=\"#000000\" size=\"15\">" + "<big>"
				+ "<b>" + InputUtils.formatMoney(maonthMfMoney, 2)
				+ "</b>" + "</big>" + "</font>" + "元，总利息"
				+ "<font color=\"#000000\" size=\"15\">" + "<big>"
				+ "<b>" + InputUtils.formatMoney(totalMfMoney, 2)
				+ "</b>" + "</big>" + "</font>"));
	}

	/**
	 * 设置各控件监听时间
	 */
	private void bindListeners() {
		
		moneyEditText.setOnTouchListener(new MoneyTouchListener(this));
		
		
		//借款金额改变事件监听
		moneyEditText.addTextChangedListener(new MoneyTextWatcher(this));
		
		//下一步按钮点击事件
		nextButton.setOnClickListener(new NextClickListener(this));
		
		//借款期限选择监听事件
		periodLayout.setOnClickListener(new PeriodClickListener(this));
	}
	
	/**
	 * 选择借款期限
	 */
	final void showPeriodPicker() {
		
		// The static pick listener is set before PickerActivity starts, so the chosen index comes
		// back to this fragment.
		PickerActivity.setOnPickListener(new PeriodPickerListener(this));
		Intent intent = new Intent(getActivity(),PickerActivity.class);
		ArrayList<CharSequence> dataList = new ArrayList<CharSequence>();
		for (int i = 0; i < periods.size(); i++) {
			dataList.add(periods.get(i).getName());
		}
		intent.putCharSequenceArrayListExtra("data", dataList);
		// The period names go under "data" and the current selection under "pos" (-1 when none is
		// picked). periods must already be loaded before this is called.
		intent.putExtra("pos", selectedPeriodIndex);
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(R.animator.share_bottom_enter, R.animator.share_bottom_nomal);
	}

}
