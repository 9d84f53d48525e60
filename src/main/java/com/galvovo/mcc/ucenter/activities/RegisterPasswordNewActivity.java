package com.galvovo.mcc.ucenter.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.ucenter.bean.ResetPwdRequestBean;
import com.galvovo.mcc.ucenter.bean.SetPayPwdRequestBean;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码. Extra password_type 0: the login password (6-16 characters) of the user named by
 * extra username, with the SMS code message_code when there is one, else on the user's session.
 * password_type 1: the 6-digit trade password of the logged-in user; with ToLoan it is kept in
 * TRADE_PWD for the loan that asked for it. Either way the password is typed twice.
 */
public class RegisterPasswordNewActivity extends MyBaseActivity {

    /** The trade password just set, for the loan waiting for it (extra ToLoan); the loan clears it. */
    public static String TRADE_PWD = "";

    private TitleView titleView;
    private TextView tv_tip;
    private EditText et_password;
    private EditText et_password_again;
    private TextView tv_submit;

    private int passwordType;

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.activity_register_password_new);
        StatusBarHelper.getInstance().with(this).setColor(R.color.theme_color, true);
        titleView = (TitleView) findViewById(R.id.layout_title);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        et_password = (EditText) findViewById(R.id.et_password);
        et_password_again = (EditText) findViewById(R.id.et_password_again);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        passwordType = getIntent().getIntExtra("password_type", 0);
        titleView.setLeftImageButton(R.drawable.icon_back);
        titleView.setLeftTextButton("返回");
        int inputType;
        int maxLength;
        if (passwordType == 1) {
            titleView.setTitle("设置交易密码");
            tv_tip.setText("请设置6位数字交易密码");
            inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            maxLength = 6;
        } else {
            titleView.setTitle("设置登录密码");
            tv_tip.setText("请设置6-16位登录密码");
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            maxLength = 16;
        }
        for (EditText edit : new EditText[]{et_password, et_password_again}) {
            edit.setInputType(inputType);
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    @Override
    public void bindEvents() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        final String pwd = et_password.getText().toString().trim();
        String again = et_password_again.getText().toString().trim();
        if (passwordType == 1 ? !pwd.matches("\\d{6}") : pwd.length() < 6 || pwd.length() > 16) {
            showToast(passwordType == 1 ? "交易密码为6位数字" : "密码长度为6-16位");
            return;
        }
        if (!pwd.equals(again)) {
            showToast("两次密码不一致");
            return;
        }
        String url;
        BaseRequestBean bean;
        if (passwordType == 1) {
            url = MyApplication.getConfig().getServiceUrl("creditUserSetPaypassword");
            SetPayPwdRequestBean payBean = new SetPayPwdRequestBean();
            payBean.setPassword(pwd);
            bean = payBean;
        } else {
            url = MyApplication.getConfig().getServiceUrl("creditUserResetPassword");
            ResetPwdRequestBean loginBean = new ResetPwdRequestBean();
            loginBean.setPhone(getIntent().getStringExtra("username"));
            loginBean.setCode(getIntent().getStringExtra("message_code"));
            loginBean.setPassword(pwd);
            bean = loginBean;
        }
        MyApplication.loadingDefault(this);
        getHttp().onPostRequest(url, bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                com.galvovo.utils.ViewUtil.hideLoading();
                if (passwordType == 1) {
                    if (getIntent().getBooleanExtra("ToLoan", false)) {
                        TRADE_PWD = pwd;
                    }
                    showToast("交易密码设置成功");
                    EventBus.getDefault().post(new RefreshUIEvent(4));
                } else {
                    showToast("登录密码设置成功");
                    if (!hasMainActivity()) {
                        Intent intent = new Intent(RegisterPasswordNewActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                com.galvovo.utils.ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    /** Whether the main screen is open beneath (not so when the login page closed for this one). */
    private static boolean hasMainActivity() {
        for (Activity each : ViewUtil.activities) {
            if (each instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }
}
