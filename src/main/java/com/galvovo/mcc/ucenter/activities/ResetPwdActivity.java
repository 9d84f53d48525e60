/*
 * Resets a forgotten password. It receives the phone number and verification code from the intent,
 * takes the new password twice and checks it locally. It then posts the password with the phone
 * and code to creditUserResetPassword. The complete button's ResetPwdSubmitListener and the
 * response callback are separate classes in this package; submitNewPwd is the checked path that
 * sends the request.
 */
package com.galvovo.mcc.ucenter.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.ucenter.bean.ResetPwdRequestBean;
import com.galvovo.sdk.component.listener.BaseClickListener;
import com.galvovo.utils.StatusBarHelper;

/**
 * 设置忘记密码
 */
public class ResetPwdActivity extends MyBaseActivity {

    TitleView titleView;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    TextView completeButton;

    String phone;
    String code;

    private BaseClickListener submitListener = new ResetPwdSubmitListener(this);

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.activity_ucenter_resetpwd);
        /* 设置沉浸式 */
        StatusBarHelper.getInstance().with(this).setColor(R.color.theme_color, true);

        titleView = (TitleView) findViewById(R.id.layout_title);
        newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.et_new_pwd_again);
        completeButton = (TextView) findViewById(R.id.tv_complete);

        // Both fields mask input, and the 16-character filter caps typed length at the same upper
        // bound submitNewPwd checks.
        newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPwdEdit .setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        confirmPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        // Read once during setup and reused unchanged for the request.
        phone = this.getIntent().getStringExtra("phone");
        code = this.getIntent().getStringExtra("code");

        initViews();
    }

    private void initViews() {
        titleView.setTitle("输入新密码");
        titleView.setLeftClickListener(new ResetPwdBackListener(this));
        titleView.setLeftImageButton(R.drawable.icon_back);
        titleView.setLeftTextButton("返回");

        // Listeners are attached here during initContent, which is why bindEvents does nothing.
        completeButton.setOnClickListener(submitListener);
    }

    @Override
    public void onPageEnter() {

    }

    @Override
    public void bindEvents() {


    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Checks run on trimmed text in order: new length, confirm length, then equality. The first
     * failure shows a toast and sends nothing. For example, " abc12 " trims to 5 characters and
     * fails the first check; "abc123" with "abc124" passes both length checks but fails equality.
     */
    final void submitNewPwd() {
        String pwd = newPwdEdit.getText().toString().trim();
        String cpwd = confirmPwdEdit.getText().toString().trim();

        if (pwd.length() < 6 || pwd.length() > 16) {
            this.showToast("密码长度错误");
        } else if (cpwd.length() < 6 || cpwd.length() > 16) {
            this.showToast("确认密码长度错误");
        } else if (!pwd.equals(cpwd)) {
            this.showToast("两次密码不一致");
        } else {
            MyApplication.showLoading(this);
            String url = MyApplication.getConfig().getServiceUrl("creditUserResetPassword");

            ResetPwdRequestBean params = new ResetPwdRequestBean();
            params.setCode(code);
            params.setPhone(phone);
            // cpwd is sent; it equals pwd at this point, so the two are interchangeable here.
            params.setPassword(cpwd);

            getHttp().request(url, params, new ResetPwdResponseCallback(this));
        }
    }

}
