package com.galvovo.mcc.ucenter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.ucenter.bean.GetFindPwdVerifyRequestBean;
import com.galvovo.mcc.ucenter.bean.RefreshIdentifyingCodeRequestBean;
import com.galvovo.mcc.ucenter.bean.ResetPwdRequestBean;
import com.galvovo.mcc.ucenter.view.IdentifyingCodeDialog;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StatusBarHelper;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * 找回密码: the code sent to the phone (extra username) for a password reset. When the server
 * asked for a picture's text first (extra needICode, the picture's address) no code was sent yet
 * and the picture is shown. A code the server accepts opens ResetPwdActivity with phone and code.
 */
public class ForgetPwdActivity extends MyBaseActivity {

    private TitleView titleView;
    private TextView tv_phone;
    private EditText et_code;
    private TextView tv_send_code;
    private TextView tv_next;

    private String phone;
    private String needICode;
    private CountDownTimer countDownTimer;

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.activity_forget_pwd);
        StatusBarHelper.getInstance().with(this).setColor(R.color.theme_color, true);
        titleView = (TitleView) findViewById(R.id.layout_title);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        tv_next = (TextView) findViewById(R.id.tv_next);

        phone = getIntent().getStringExtra("username");
        needICode = getIntent().getStringExtra("needICode");
        titleView.setTitle("找回密码");
        titleView.setLeftImageButton(R.drawable.icon_back);
        titleView.setLeftTextButton("返回");
        tv_phone.setText("验证码将发送至 " + phone);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_send_code.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tv_send_code.setText("重新发送");
                tv_send_code.setEnabled(true);
            }
        };
    }

    @Override
    public void bindEvents() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_send_code.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                sendCode(null, null, null);
            }
        });
        tv_next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                verifyCode();
            }
        });
    }

    @Override
    public void onPageEnter() {
        if (StringUtil.isBlank(needICode)) {
            startCountdown();
        } else {
            showIdentifyingCodeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void startCountdown() {
        tv_send_code.setEnabled(false);
        countDownTimer.start();
    }

    private void showIdentifyingCodeDialog() {
        final IdentifyingCodeDialog.Builder build = new IdentifyingCodeDialog.Builder(this, needICode);
        build.setOnGetImgClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                refreshIdentfyImage(build);
            }
        }).setOnClickListener(new IdentifyingCodeDialog.OnApplyBtnCilck() {
            @Override
            public void onClick(String text, View view, Map<String, String> cookies) {
                sendCode(text, build, cookies);
            }
        }).create().show();
    }

    private void refreshIdentfyImage(final IdentifyingCodeDialog.Builder build) {
        RefreshIdentifyingCodeRequestBean bean = new RefreshIdentifyingCodeRequestBean();
        bean.setPhone(phone);
        getHttp().onGetRequest(MyApplication.getKOAConfig().getAppRefreshCaptcha(), bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) throws Exception {
                needICode = new JSONObject(result).optString("link", null);
                build.setImageUrl(needICode);
            }

            @Override
            public void onFailed(HttpError error) {
                showToast(error.getErrMessage());
            }
        });
    }

    /** Asks for a reset code; text and cookies are the picture's, when the server wanted one. */
    private void sendCode(String text, final IdentifyingCodeDialog.Builder build, Map<String, String> cookies) {
        GetFindPwdVerifyRequestBean bean = new GetFindPwdVerifyRequestBean();
        bean.setPhone(phone);
        bean.setType("find_pwd");
        bean.setCaptcha_code(text);
        if (cookies != null) {
            for (Map.Entry<String, String> cookie : cookies.entrySet()) {
                bean.addCookie(cookie.getKey(), cookie.getValue());
            }
        }
        MyApplication.loadingDefault(this);
        getHttp().onPostRequest(MyApplication.getKOAConfig().getAppLoginSendCode(), bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) throws Exception {
                ViewUtil.hideLoading();
                needICode = new JSONObject(result).optString("link", null);
                if (!StringUtil.isBlank(needICode)) {
                    if (build == null) {
                        showIdentifyingCodeDialog();
                    } else {
                        build.setHintText("提示：请重新输入");
                        build.setImageUrl(needICode);
                    }
                    return;
                }
                if (build != null) {
                    build.getDialog().dismiss();
                }
                showToast("验证码已发送");
                startCountdown();
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                if (build != null) {
                    build.setHintText("提示：" + error.getErrMessage());
                    refreshIdentfyImage(build);
                } else {
                    showToast(error.getErrMessage());
                }
            }
        });
    }

    private void verifyCode() {
        final String code = et_code.getText().toString().trim();
        if (StringUtil.isBlank(code)) {
            showToast("请输入验证码");
            return;
        }
        ResetPwdRequestBean bean = new ResetPwdRequestBean();
        bean.setPhone(phone);
        bean.setCode(code);
        MyApplication.loadingDefault(this);
        String url = MyApplication.getConfig().getServiceUrl("creditUserVerifyResetPassword");
        getHttp().onPostRequest(url, bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                Intent intent = new Intent(ForgetPwdActivity.this, ResetPwdActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("code", code);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }
}
