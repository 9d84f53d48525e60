package com.galvovo.mcc.ucenter.activities;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.utils.InputUtils;
import com.galvovo.utils.StatusBarHelper;

/**
 * 注册填写密码
 *
 */
public class RegisterPasswordActivity extends MyBaseActivity {

    /**
     * ConfigUtil key for the agreement text, which is rendered as HTML in the agreement row.
     */
    public final static String REGISTER_PROTOCOL_MSG_KEY = "register_protocol_msg";

    /**
     * Message code sent to handler to start the countdown.
     */
    static final int MSG_SEND_CODE = 1;

    /**
     * 标题
     */
    private TitleView titleView;

    /**
     * 验证码行
     */
    private RelativeLayout verificationRow;

    /**
     * 密码行
     */
    private RelativeLayout passwordRow;

    /**
     * 验证码输入框
     */
    EditText verificationEdit;

    /**
     * 密码框
     */
    ClearEditText passwordEdit;

    /**
     * 邀请码框
     */
    ClearEditText inviteEdit;

    /**
     * 获取验证码按钮
     */
    TextView sendCodeButton;

    /**
     * 注册提交按钮
     */
    TextView submitButton;

    /**
     * 同意协议勾选框
     */
    private CheckBox agreementCheck;

    /**
     * 协议
     */
    private TextView protocolText;

    /**
     * 协议行
     */
    private RelativeLayout agreementRow;

    String phone;

    /**
     * Registered with descendants enabled (the true argument), so changes under sub-URIs of this
     * path are also reported.
     */
    private Uri smsUri = Uri.parse("content://sms/");

    /**
     * Created in registerSmsObserver and unregistered in onDestroy.
     */
    SmsContentObserver smsObserver;

    UserInfoBean userInfo;

    /**
     * Seconds remaining; startCountdown sets it to 60 on both paths.
     */
    int countdown;

    protected AlertDialog dialog;
    
    /**
     * Handler subclass used for MSG_SEND_CODE and also handed to the SMS observer.
     */
    Handler handler = new RegisterPasswordHandler(this);

    private View.OnClickListener sendCodeListener = new RegisterSendCodeListener(this);

    private View.OnClickListener submitListener = new RegisterSubmitListener(this);

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.activity_register_pwd);
        /* 设置沉浸式 */
        StatusBarHelper.getInstance().with(this).setColor(R.color.theme_color, true);
        // Views must be looked up before loadPhoneArg, because starting the countdown touches
        // sendCodeButton.
        findViews();

        loadPhoneArg();
        bindClickListeners();

        registerSmsObserver();
    }

    private void findViews() {
        verificationRow = (RelativeLayout) findViewById(R.id.rl_verification);
        passwordRow = (RelativeLayout) findViewById(R.id.rl_password);
        verificationEdit = (EditText) findViewById(R.id.et_verification);
        passwordEdit = (ClearEditText) findViewById(R.id.et_password);
        inviteEdit = (ClearEditText) findViewById(R.id.et_invite);
        sendCodeButton = (TextView) findViewById(R.id.tv_verification);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        agreementCheck = (CheckBox) findViewById(R.id.ck_agreement);
        protocolText = (TextView) findViewById(R.id.tv_loan_agreement);
        agreementRow = (RelativeLayout) findViewById(R.id.rl_agreement);
        
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle("注册");
        titleView.setLeftImageButton(R.drawable.icon_back);
        titleView.setLeftTextButton("返回");

        // 加载用户协议
        String protocolMsg = ConfigUtil.getInstance(context).getString(REGISTER_PROTOCOL_MSG_KEY);
        // Empty or missing stored text hides the whole row; otherwise the text is parsed as HTML
        // before display.
        if (InputUtils.isEmpty(protocolMsg)) {
            agreementRow.setVisibility(View.GONE);
        } else {
            agreementRow.setVisibility(View.VISIBLE);
            protocolText.setText(Html.fromHtml(protocolMsg));
        }
    }

    /**
     * 接收上一个页面传过来的手机号
     */
    private void loadPhoneArg() {
        phone = this.getIntent().getStringExtra("phone");
        if (InputUtils.isEmpty(phone)) {
            this.showToast("手机号码获取失败，请重试");
            // finish() does not return from initContent, so bindClickListeners and
            // registerSmsObserver still run with no phone; onDestroy still unregisters the
            // observer.
            this.finish();
        } else {
            // Trimmed once here, so every later use of phone sees no outer spaces.
            phone = phone.trim();

            // The countdown starts as soon as the screen opens, so the button is disabled from the
            // beginning.
            startCountdown(true);
        }
    }

    /**
     * 倒计时
     */
    void startCountdown(boolean start) {
        countdown = 60;

        if (start) {
            handler.sendEmptyMessage(MSG_SEND_CODE);
            sendCodeButton.setTextColor(this.getResources().getColor(R.color.global_label_color));
            sendCodeButton.setEnabled(false);
        } else {
            sendCodeButton.setText("重新发送");
            sendCodeButton.setTextColor(this.getResources().getColor(R.color.theme_color));
            sendCodeButton.setEnabled(true);
        }
    }

    /**
     * 注册短信监听器
     */
    private void registerSmsObserver() {
        smsObserver = new SmsContentObserver(handler);
        getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    @Override
    public void onPageEnter() {

    }

    @Override
    public void bindEvents() {

        titleView.setLeftClickListener(new RegisterPasswordBackListener(this));

        // 协议状态发生改变时
        agreementCheck.setOnCheckedChangeListener(new RegisterAgreementCheckListener(this));

        protocolText.setOnClickListener(new RegisterAgreementClickListener(this));
    }

    /**
     * Send and submit are wired during initContent; the title, checkbox and protocol listeners are
     * wired separately in bindEvents.
     */
    private void bindClickListeners() {
        sendCodeButton.setOnClickListener(sendCodeListener);
        submitButton.setOnClickListener(submitListener);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the content resolver would keep notifying an observer bound to a destroyed
        // activity's handler.
        getContentResolver().unregisterContentObserver(smsObserver);
    }
}
