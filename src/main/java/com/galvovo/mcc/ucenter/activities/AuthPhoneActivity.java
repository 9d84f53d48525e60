/*
 * Phone-authentication page. It shows the stored user name as the phone number and sends the phone
 * service password to the endpoint configured as "postPersonPhonePwd". If the launching intent
 * carries code statusPending (2), it shows a waiting message at once and queries "getJxlStatus".
 * The status constants repeat those in AuthPhoneCaptchaActivity. AuthPhoneStatusCallback handles
 * the status reply and AuthPhoneSubmitCallback handles the submit reply.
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
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.ucenter.bean.SubmitPhoneServicePwdRequestBean;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.utils.InputUtils;

/**
 * 手机认证页
 * 
 */
public class AuthPhoneActivity extends MyBaseActivity {
	//上一页传的状态码
	final int statusInvalid = -2;
	/**
	 * Status codes passed in by the previous page. Only statusInit and statusPending are read in
	 * this class; the rest are package-visible.
	 */
	final int statusFailed = -1;
	private final int statusInit = 1;
	final int statusPending = 2;
	final int statusWait = 3;
	final int statusDone = 4;
	final int statusVerified = 5;
	final int statusResend = 6;
	//顶部标题
	private TitleView titleView;
	//手机号
	TextView tvPhoneNum;
	//手机密码
	ClearEditText etPhonePwd;
	//下一步按钮
	TextView btnNext;
	//自定义键盘
	View customerKbLayout;
	//状态信息
	final String waitMessage = "认证过程可能需要1-2分钟，请您耐心等待";
	
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_auth_phone);
		titleView = (TitleView) findViewById(R.id.layout_title);
		tvPhoneNum = (TextView) findViewById(R.id.tv_phone_num);
		etPhonePwd = (ClearEditText) findViewById(R.id.et_phone_pwd);
		btnNext = (TextView) findViewById(R.id.btn_next);
		
		titleView.setTitle("手机认证");
		titleView.setLeftImageButton(R.drawable.icon_back);

		//获取自定义键盘layout
		customerKbLayout = findViewById(R.id.llCustomerKb);
		// The phone number shown comes from the "Uname" entry in ConfigUtil.
		String userName = ConfigUtil.getInstance(this).getString("Uname");
		tvPhoneNum.setText(userName);
		// When the extra is missing, the default is statusInit (1), so no status query is made.
		// Only 2 triggers the waiting dialog and the request.
		int code = getIntent().getIntExtra("code", statusInit);
		if (code == statusPending) {
			MyApplication.showLoadingWithMessage(this, waitMessage);
			requestJxlStatus();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 请求Jxl认证状态
	 */
	final void requestJxlStatus(){
		String url = MyApplication.getConfig().getUrl("getJxlStatus");
		BaseRequestBean requestBody = new BaseRequestBean();
		// The status request sends a bare BaseRequestBean with no extra fields.
		getHttp().request(url, requestBody, new AuthPhoneStatusCallback(this));
	}

	/**
	 * 页面文本改变监听器
	 */
	TextWatcher pwdWatcher = new AuthPhoneTextWatcher(this);

	@Override
	public void bindListeners() {
		//设置密码监听器
		etPhonePwd.addTextChangedListener(pwdWatcher);
		//设置触摸监听器
		etPhonePwd.setOnTouchListener(new AuthPhoneTouchListener(this));
		titleView.setTitleClickListener(new AuthPhoneTitleListener(this));
		btnNext.setOnClickListener(new AuthPhoneNextListener(this));
	}


	

	/**
	 * 提交手机服务密码
	 */
	final void submitPhonePwd() {
		// An empty password gives a toast and sends nothing. Otherwise the trimmed password is
		// posted after the loading indicator is shown.
		if (InputUtils.isEmpty(etPhonePwd)) {
			showToast("请输入手机服务密码");
		} else {
			String phone_pwd = etPhonePwd.getText().toString().trim();
			MyApplication.showLoading(this);
			String url = MyApplication.getConfig().getUrl("postPersonPhonePwd");
			SubmitPhoneServicePwdRequestBean requestBody = new SubmitPhoneServicePwdRequestBean();
			requestBody.setPassword(phone_pwd);
			getHttp().request(url, requestBody,new AuthPhoneSubmitCallback(this));
			
		}
	}


	@Override
	public void loadData() {
		
	}

	@Override
	public void handleMessage(Message msg) {
		
	}

	/**
	 * 检测是否填写完密码
	 * 
	 */
	final boolean isPwdFilled() {
		// Returns true when the password field is non-empty by InputUtils.isEmpty.
		if (InputUtils.isEmpty(etPhonePwd)) {
			return false;
		} else{
			return true;
		}
	}
}
