package com.galvovo.mcc.ucenter.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.ucenter.bean.ResetPwdRequestBean;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ViewUtil;

/**
 * 找回交易密码: an SMS code goes to the logged-in user's phone (creditUserResetPwdCode); with it the
 * new 6-digit trade password, typed twice, is set (creditUserResetPayPassword), which also lifts
 * the lock of too many wrong passwords.
 */
public class ForgetPayPwdActivity extends MyBaseActivity {

    private TitleView titleView;
    private TextView tv_phone;
    private EditText et_code;
    private TextView tv_get_code;
    private EditText et_password;
    private EditText et_password_again;
    private TextView tv_submit;
    private String phone;
    private CountDownTimer timer;

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.activity_forget_pay_pwd);
        titleView = (TitleView) findViewById(R.id.layout_title);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        et_password = (EditText) findViewById(R.id.et_password);
        et_password_again = (EditText) findViewById(R.id.et_password_again);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        titleView.setTitle("找回交易密码");
        titleView.setLeftImageButton(R.drawable.icon_back);
        phone = SharePreferenceUtil.getInstance(this).getData("username");
        tv_phone.setText("验证码将发送至 " + phone);
        for (EditText edit : new EditText[]{et_password, et_password_again}) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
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
        tv_get_code.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                sendCode();
            }
        });
        tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    private void sendCode() {
        ResetPwdRequestBean bean = new ResetPwdRequestBean();
        bean.setPhone(phone);
        tv_get_code.setEnabled(false);
        getHttp().onPostRequest(MyApplication.getConfig().getServiceUrl("creditUserResetPwdCode"), bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                showToast("验证码已发送");
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        tv_get_code.setText(left / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        tv_get_code.setEnabled(true);
                        tv_get_code.setText("重新获取验证码");
                    }
                }.start();
            }

            @Override
            public void onFailed(HttpError error) {
                tv_get_code.setEnabled(true);
                showToast(error.getErrMessage());
            }
        });
    }

    private void submit() {
        String code = et_code.getText().toString().trim();
        String pwd = et_password.getText().toString().trim();
        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        if (!pwd.matches("\\d{6}")) {
            showToast("交易密码为6位数字");
            return;
        }
        if (!pwd.equals(et_password_again.getText().toString().trim())) {
            showToast("两次密码不一致");
            return;
        }
        ResetPwdRequestBean bean = new ResetPwdRequestBean();
        bean.setPhone(phone);
        bean.setCode(code);
        bean.setPassword(pwd);
        MyApplication.loadingDefault(this);
        getHttp().onPostRequest(MyApplication.getConfig().getServiceUrl("creditUserResetPayPassword"), bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                showToast("交易密码已重置");
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
