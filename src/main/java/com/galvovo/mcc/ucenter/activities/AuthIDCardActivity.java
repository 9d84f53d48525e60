/*
 * Collects a person's name and ID number, enables the Next button only when both are filled, and
 * posts them to the endpoint configured as "infoSavePersonInfo". The activity is itself the
 * TextWatcher for both fields, and only afterTextChanged does any work. submitIdCard sends the
 * values it is given, and the response callback also receives the name.
 */
package com.galvovo.mcc.ucenter.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.ucenter.bean.VerifyIDRequestBean;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.utils.InputUtils;

/**
 * 身份证用户信息主页面
 */
public class AuthIDCardActivity extends MyBaseActivity implements TextWatcher{
	
	//ui元素
	ClearEditText etCardName;
	ClearEditText etCardNumber;
	TextView btnNext;
	TitleView titleView;
	View customerKbLayout;
 

	@Override
	public void initView(Bundle savedInstanceState) {
		//设置布局文件
		setContentView(R.layout.activity_auth_personal);
		//获取ui元素
		titleView = (TitleView) findViewById(R.id.layout_title);
		etCardName = (ClearEditText)findViewById(R.id.et_card_name);
		etCardNumber = (ClearEditText)findViewById(R.id.et_card_number);
		btnNext =(TextView)findViewById(R.id.btn_next);
		customerKbLayout = findViewById(R.id.llCustomerKb);
 		//设置标题
		titleView.setTitle("个人信息");
		//设置后退按钮
		titleView.setLeftImageButton(R.drawable.icon_back);
 	}

	@Override
	public void bindListeners() {
		//标题事件监听
		titleView.setTitleClickListener(new AuthIdCardTitleListener(this));
		// The same watcher (this activity) is on both fields, so editing either one re-checks
		// both.
		etCardName.addTextChangedListener(this);
		etCardNumber.addTextChangedListener(this);
		etCardNumber.setOnTouchListener(new AuthIdCardTouchListener(this));
		btnNext.setOnClickListener(new AuthIdCardClickListener(this));
	}
	

	/**
	 * 提交身份证信息
	 */
	void submitIdCard(String name,String number){
		// Performs no emptiness check itself. The name and number passed in are sent as given.
		MyApplication.showLoading(this);
		String url = MyApplication.getConfig().getUrl("infoSavePersonInfo");
		VerifyIDRequestBean requestBody = new VerifyIDRequestBean();
		requestBody.setId_number(number);
		requestBody.setName(name);
		// The name is passed into the callback as well as the request.
		getHttp().request(url, requestBody, new AuthIdCardVerifyCallback(this,name));
	}

	@Override
	public void loadData() {
		
	}

	@Override
	public void handleMessage(Message msg) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Re-evaluated after every edit. Until the first edit, the button keeps whatever enabled
		// state the layout gives it.
		if(isFormFilled()){
			btnNext.setEnabled(true);
		}else{
			btnNext.setEnabled(false);
		}
	}
	
	/**
	 * Returns true only when both the name and the number are non-empty by InputUtils.isEmpty.
	 */
	private boolean isFormFilled(){
		if(InputUtils.isEmpty(etCardName) ||
				InputUtils.isEmpty(etCardNumber)){
			return false;
		}else{
			return true;
		}
	}
	 
}
