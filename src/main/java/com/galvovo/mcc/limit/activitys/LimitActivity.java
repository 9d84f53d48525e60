/*
 * Screen that shows the activity_limit_detail layout with a title and account and password input
 * fields. Its view lookups are the only work it does; the listener, data and message hooks have
 * empty bodies.
 */
package com.galvovo.mcc.limit.activitys;

import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;

public class LimitActivity extends MyBaseActivity {

	TitleView titleView;
	EditText etTaobaoAccount;
	EditText etTaobaoPassword;
	EditText etCommonEmail;
	EditText etEmailPassword;
	EditText etQqAccount;
	EditText etQqPassword;
	EditText etWeichatAccount;
	EditText etWeichatPassword;
	

	@Override
	public void initLisenter() {
		
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// The layout must be set first, because each findViewById below looks up its view in this
		// layout and would return null without it.
		setContentView(R.layout.activity_limit_detail);
		titleView = (TitleView) findViewById(R.id.title);
		etTaobaoAccount= (EditText) findViewById(R.id.et_taobao_account);
		etTaobaoPassword= (EditText) findViewById(R.id.et_taobao_password);
		etCommonEmail= (EditText) findViewById(R.id.et_common_email);
		etEmailPassword= (EditText) findViewById(R.id.et_email_password);
		etQqAccount= (EditText) findViewById(R.id.et_qq_account);
		etQqPassword= (EditText) findViewById(R.id.et_qq_password);	
		etWeichatAccount= (EditText) findViewById(R.id.et_weichat_account);
		etWeichatPassword= (EditText) findViewById(R.id.et_weichat_password);
	}

	@Override
	public void loadData() {

	}

	@Override
	public void handleMEssage(Message msg) {
		
	}

}
