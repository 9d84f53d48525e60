/*
 * SMS captcha step of phone authentication. The intent's "code" chooses the starting state.
 * statusWait (3) greys the resend link and starts a 60-second countdown. statusInvalid (-2)
 * relabels the link for fetching a new code. statusDone (4) shows a waiting message and queries
 * "getJxlStatus". The captcha is posted to "postPersonPhoneCaptcha" and resends go to
 * "resendPhoneCaptcha", and onDestroy cancels the countdown.
 */
package com.galvovo.mcc.ucenter.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.ucenter.bean.SubmitPhoneServiceCaptchaRequestBean;
import com.galvovo.utils.InputUtils;

/**
 * 手机验证码认证
 * 
 */
public class AuthPhoneCaptchaActivity extends MyBaseActivity{
	//上一页传的状态码
	final int statusInvalid = -2;
	final int statusFailed = -1;
	private final int statusInit = 1;
	final int statusPending = 2;
	final int statusWait = 3;
	final int statusDone = 4;
	final int statusVerified = 5;
	final int statusResend = 6;
	//标题
	private TitleView titleView;
	//验证码
	EditText etVerifyCode;
	//重发验证码
	TextView tvSendCode;
	//下一步
	TextView btnNext;
	//等待信息
	final String waitMessage = "认证过程可能需要1-2分钟，请您耐心等待";

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_auth_phone_captcha);
		titleView = (TitleView) findViewById(R.id.layout_title);
		etVerifyCode = (EditText) findViewById(R.id.et_verifycode);
		tvSendCode = (TextView) findViewById(R.id.tv_send_code);
		btnNext = (TextView) findViewById(R.id.btn_next);
		
		titleView.setTitle("手机认证");
		titleView.setLeftImageButton(R.drawable.icon_back);
		
		//设置验证码监听
		etVerifyCode.addTextChangedListener(textWatcher);

		// The default statusInit (1) matches none of the three checks, so the link keeps its
		// layout text and no timer or request starts. The checks are independent ifs, but the
		// codes are distinct, so at most one applies.
		int code = getIntent().getIntExtra("code", statusInit);
		if(code == statusWait){
			tvSendCode.setTextColor(getResources().getColor(
						R.color.global_label_color));
			// countDownTimer is a field built at construction, so it exists here.
			countDownTimer.start();
		}
		if(code == statusInvalid){
			tvSendCode.setText("重新获取验证码");
		}
		if(code == statusDone){
			MyApplication.showLoadingWithMessage(this, waitMessage);
			fetchJxlStatus();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks after the activity is gone, and it runs even if the timer
		// was never started.
		countDownTimer.cancel();
		super.onDestroy();
	}
	
	/**
	 * 获取认证状态的请求
	 */
	final void fetchJxlStatus(){
		String url = MyApplication.getConfig().getUrl("getJxlStatus");
		BaseRequestBean requestBody = new BaseRequestBean();
		getHttp().request(url, requestBody, new AuthCaptchaStatusCallback(this));
	}

	@Override
	public void bindListeners() {
		titleView.setTitleClickListener(new AuthCaptchaTitleListener(this));
		tvSendCode.setOnClickListener(new AuthCaptchaSendListener(this));
		btnNext.setOnClickListener(new AuthCaptchaNextListener(this));
	}
	
	/**
	 * 定义倒计时类
	 */
	CountDownTimer countDownTimer = new AuthCaptchaCountDownTimer(this, 60000L, 1000L);


	/**
	 * 重新发送验证码
	 */

	final void resendCaptcha(){
		// The link is disabled and shows a fetching label before the request is sent, so it cannot
		// be tapped again meanwhile.
		tvSendCode.setText("正在获取");
		tvSendCode.setEnabled(false);
		String url = MyApplication.getConfig().getUrl("resendPhoneCaptcha");
		getHttp().request(url, new BaseRequestBean(), new AuthCaptchaResendCallback(this));
	}
	
	/**
	 * 提交短信验证码
	 */
	final void submitCaptcha(){
		// An empty code gives a toast and sends nothing. Otherwise the trimmed code is posted
		// after the loading indicator is shown.
		if(InputUtils.isEmpty(etVerifyCode)){
			showToast("请输入短信验证码");
		}else{
			String sms_verify_code = etVerifyCode.getText().toString().trim();
			MyApplication.showLoading(this);
			String url = MyApplication.getConfig().getUrl("postPersonPhoneCaptcha");
			SubmitPhoneServiceCaptchaRequestBean requestBody = new SubmitPhoneServiceCaptchaRequestBean();
			requestBody.setCaptcha(sms_verify_code);
			getHttp().request(url, requestBody,new AuthCaptchaSubmitCallback(this));
		}
	}
	

	/**
	 * 短信验证码文本改变监听器
	 */
	TextWatcher textWatcher = new AuthCaptchaTextWatcher(this);


	@Override
	public void loadData() {
		
	}

	@Override
	public void handleMessage(Message msg) {
		
	}

	/**
	 * 判断验证码是否填写完整
	 */
	final boolean isCaptchaFilled(){
		// Returns true when the captcha field is non-empty by InputUtils.isEmpty.
		if(InputUtils.isEmpty(etVerifyCode)){
			return false;
		}else{
			return true;
		}
	}
}
