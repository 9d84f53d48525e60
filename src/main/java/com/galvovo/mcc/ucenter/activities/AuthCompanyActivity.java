/*
 * Collects a company's name, phone and address and posts them to the endpoint configured as
 * "infoSaveCompanyInfo". initView binds the views and sets the title; bindListeners then attaches
 * one shared text watcher to all three fields, a touch listener to the phone field, and title and
 * button helpers built with this activity. submitCompany and isFormFilled are package-private so
 * classes in this package can call them. The save response goes to AuthCompanySaveCallback.
 */
package com.galvovo.mcc.ucenter.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.ucenter.bean.SaveCompanyInfoRequestBean;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.utils.InputUtils;

/**
 * 用户信息：公司信息页面
 * 
 */
public class AuthCompanyActivity extends MyBaseActivity {

	//顶部title栏
	private TitleView titleView;
	//公司名称
	ClearEditText etCompanyName;
	//公司电话
	ClearEditText etCompanyTel;
	//公司地址
	ClearEditText etCompanyAddress;
	//下一步
	TextView btnNext;
	//自定义软键盘布局
	View customerKbLayout;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_auth_company);
		titleView = (TitleView) findViewById(R.id.layout_title);

		etCompanyName = (ClearEditText) findViewById(R.id.et_company_name);
		etCompanyTel = (ClearEditText) findViewById(R.id.et_company_tel);
		etCompanyAddress = (ClearEditText) findViewById(R.id.et_company_address);
		btnNext = (TextView) findViewById(R.id.btn_next);
		titleView.setTitle("工作信息");
		titleView.setLeftImageButton(R.drawable.icon_back);
		customerKbLayout = findViewById(R.id.llCustomerKb);
	}

	@Override
	public void bindListeners() {
		// One watcher instance serves all three fields, so an edit in any of them goes through the
		// same handler.
		etCompanyName.addTextChangedListener(textWatcher);
		etCompanyTel.addTextChangedListener(textWatcher);
		etCompanyAddress.addTextChangedListener(textWatcher);
		// Only the phone field gets a touch listener; the name and address fields have none.
		etCompanyTel.setOnTouchListener(new AuthCompanyTouchListener(this));
		titleView.setTitleClickListener(new AuthCompanyTitleListener(this));
		btnNext.setOnClickListener(new AuthCompanyClickListener(this));
	}
	
	/**
	 * 提交公司
	 */
	final void submitCompany(){
		// Fields are checked in on-screen order. The first empty one produces its toast and
		// nothing is sent.
		if(InputUtils.isEmpty(etCompanyName)){
			showToast("请输入公司全称");
		}else if(InputUtils.isEmpty(etCompanyTel)){
			showToast("请输入公司电话");
		}else if(InputUtils.isEmpty(etCompanyAddress)){
			showToast("请输入公司地址");
		}else{
			final String company_name = etCompanyName.getText().toString().trim();
			final String company_tel = etCompanyTel.getText().toString().trim();
			final String company_address = etCompanyAddress.getText().toString().trim();
			// The loading indicator is shown before the request is issued.
			MyApplication.showLoading(this);
			String url = MyApplication.getConfig().getUrl("infoSaveCompanyInfo");
			SaveCompanyInfoRequestBean requestBody = new SaveCompanyInfoRequestBean();
			// The company id is always sent as "0", alongside the trimmed text of the three
			// fields.
			requestBody.setCompany_id("0");
			requestBody.setCompany_name(company_name);
			requestBody.setCompany_phone(company_tel);
			requestBody.setCompany_address(company_address);
			getHttp().request(url, requestBody, new AuthCompanySaveCallback(this));
		}
	}
	
	/**
	 * 页面文本改变监听器
	 */
	TextWatcher textWatcher = new AuthCompanyTextWatcher(this);
	
	/**
	 * 判断是否全部填写
	 */
	final boolean isFormFilled(){
		// Returns true only when none of the three fields is empty by InputUtils.isEmpty.
		if(InputUtils.isEmpty(etCompanyName) ||
			InputUtils.isEmpty(etCompanyTel) ||
			InputUtils.isEmpty(etCompanyAddress)){
			return false;
		}else{
			return true;
		}
	}

	@Override
	public void loadData() {
		
	}

	@Override
	public void handleMessage(Message msg) {
		
	}

}
