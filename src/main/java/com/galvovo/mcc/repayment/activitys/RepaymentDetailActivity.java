/*
 * Shows a repayment detail screen with a back button in its title bar and a confirm button that
 * opens RepaymentWayActivity. Loading data and handling messages do nothing here.
 */
package com.galvovo.mcc.repayment.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;

/**
 * 还款详情
 */
public class RepaymentDetailActivity extends MyBaseActivity {
	private RepaymentDetailActivity					mActivity;					//当前Activity对象
	//title标题
	private TitleView 									mTitle;						//标题view
	private Button   									mBtnConfirm;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_repayment_detail);
		// Kept so the anonymous listeners below can reach the activity, since inside them this
		// would refer to the listener.
		mActivity = this;
		mTitle=(TitleView)findViewById(R.id.title);
		mTitle.setTitle("还款详情页");
		mTitle.setLeftImageButton(R.drawable.ic_back_blue);
	//还款按钮
		mBtnConfirm=(Button) findViewById(R.id.btn_confirm);
	}


	@Override
	public void loadData() {

	}


	@Override
	public void initLisenter() {
		//左侧按钮
		mTitle.showLeftButton(new NoDoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				// Closes only this screen and returns to whatever started it.
				mActivity.finish();
			}
		});
		//还款按钮
		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap starts a new RepaymentWayActivity on top, and this screen stays on the
				// back stack under it.
				Intent intent =new Intent(mActivity, RepaymentWayActivity.class);
				startActivity(intent);
			}
		});
	}


	@Override
	public void handleMEssage(Message msg) {

	}

}
