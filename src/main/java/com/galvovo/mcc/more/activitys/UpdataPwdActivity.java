/*
 * Lets a signed-in user change the login password. initView builds the form from the intent's
 * "phone" extra and caps each of the three password fields at 16 characters. The complete button
 * runs resetPwdRequest, which checks lengths and agreement locally before posting the old and new
 * passwords; on success it shows a dialog whose button posts a ChangePwdEvent and closes the
 * screen. The forget link takes another path: it reads the stored "Uname" preference, asks the
 * server to send a find_pwd code, and hands that phone and the response's "link" value to
 * ForgetPwdActivity.
 */
package com.galvovo.mcc.more.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.ChangePwdEvent;
import com.galvovo.mcc.more.bean.UpdataPwdRequestBean;
import com.galvovo.mcc.ucenter.activities.ForgetPwdActivity;
import com.galvovo.mcc.ucenter.bean.GetFindPwdVerifyRequestBean;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.Tool;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ToastUtil;
import com.galvovo.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class UpdataPwdActivity extends MyBaseActivity {
    TitleView titleView;

    /** 忘记密码 */
    TextView tv_forget;

    EditText et_new_pwd;
    EditText et_new_pwd_again;
    EditText et_old_pwd;
    /** 完成 */
    TextView tv_complete;
    /** 手机号 */
    TextView tv_userPhone;

    String verifyCode;

    /**
     * Taken from the launching intent's "phone" extra and used only for the displayed number; it
     * stays null when the extra is absent, and that null is still passed to Tool.changeMobile.
     */
    String phone;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_updata_resetpwd);

        SystemBarTintAdjustManager.getInstance().setActivity(this)
                .setStatusBar(R.color.transparent, true);
        titleView = (TitleView) findViewById(R.id.layout_title);

        tv_forget = (TextView) findViewById(R.id.tv_forget);

        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_new_pwd_again = (EditText) findViewById(R.id.et_new_pwd_again);
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        tv_userPhone = (TextView) findViewById(R.id.tv_user_phone);

        et_old_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        // Typing stops at 16 characters, the same upper bound resetPwdRequest enforces, so a
        // longer paste is cut short rather than rejected later.
        InputFilter filter = new InputFilter.LengthFilter(16);
        et_old_pwd.setFilters(new InputFilter[] { filter });
        et_new_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        // Each field gets its own filter array; the 16-character limit is applied separately to
        // all three.
        et_new_pwd_again.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        InputFilter filterone = new InputFilter.LengthFilter(16);
        et_new_pwd.setFilters(new InputFilter[] { filterone });
        InputFilter filtertwo = new InputFilter.LengthFilter(16);
        et_new_pwd_again.setFilters(new InputFilter[] { filtertwo });


        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
        }
        tv_userPhone.setText(Tool.changeMobile(phone));
        // Must run after the findViewById calls above, because initTitle wires tv_complete and
        // would fail on a null field.
        initTitle();
        tv_forget.setText("忘记登录密码");
        tv_forget.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                final SharePreferenceUtil pre = SharePreferenceUtil
                        .getInstance(UpdataPwdActivity.this);
                // The code goes to the number saved under "Uname" in preferences, not to the phone
                // shown on this screen.
                String getPhoneNum = pre.getData("Uname");
                forgetPwd(getPhoneNum);
            }
        });
    }

    /**
     * 初始化头标题
     */
    private void initTitle() {
        titleView.setTitle("修改登录密码");
        titleView.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        titleView.setLeftImageButton(R.drawable.icon_back);
        // The complete button is wired here, not in initLisenter; it works only because initTitle
        // runs after tv_complete is found.
        tv_complete.setOnClickListener(confirmPwdEvent);
    }

    @Override
    public void initLisenter() {

    }

    @Override
    public void handleMEssage(Message message) {

    }

    @Override
    public void loadData() {

    }

    /**
     * 登录密码找回 需要获取phone 和 链接内容
     */
    private void forgetPwd(final String resultPhone){
        // The URL comes from the KOA config's send-code entry, whereas resetPwdRequest looks its
        // URL up by service name.
        final String url = MyApplication.getKOAConfig().getAppLoginSendCode();
        final GetFindPwdVerifyRequestBean requestBean = new GetFindPwdVerifyRequestBean();
        requestBean.setPhone(resultPhone);
        // "find_pwd" tells the send-code endpoint this code is for password recovery; the phone
        // comes from forgetPwd's argument.
        requestBean.setType("find_pwd");
        // The loading view shown here is hidden first thing in both callbacks, so it never
        // outlives the request.
        MyApplication.loadingDefault(this);
        getHttp().onPostRequest(url, requestBean, new HttpResultInterface() {

            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                try {
                    JSONObject jSonObject=new JSONObject(result);
                    Intent intent = new Intent(UpdataPwdActivity.this,ForgetPwdActivity.class);
                    intent.putExtra("username",resultPhone);
                    // optString with a null fallback gives null when the response has no "link"
                    // key, so ForgetPwdActivity then receives a null needICode extra.
                    intent.putExtra("needICode",jSonObject.optString("link",null));
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("网络出错,请稍候再试");
                    e.printStackTrace();
                }
    
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // The server's error text is shown as a toast and no screen is opened.
                ToastUtil.showToast(UpdataPwdActivity.this,error.getErrMessage());
            }
        });
    }

    /**
     * Handles the complete button; each click it accepts runs one full validate-and-submit pass in
     * resetPwdRequest.
     */
    private NoDoubleClickListener confirmPwdEvent = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            resetPwdRequest();
        }
    };

    /**
     * 修改密码的网络请求
     */
    private void resetPwdRequest() {
        // All three inputs are trimmed first, so leading or trailing spaces neither count toward
        // the 6–16 length nor reach the server.
        String pwd = et_new_pwd.getText().toString().trim();
        String confirmPwd = et_new_pwd_again.getText().toString().trim();
        String oldPwd = et_old_pwd.getText().toString().trim();

        // Checks run in order and only the first failure is shown; for example an old password of
        // "abc12" (5 chars) reports a length error even if the new entries also disagree.
        if (oldPwd.length() < 6 || oldPwd.length() > 16) {
            showToast("密码长度错误");
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            showToast("密码长度错误");
        } else if (confirmPwd.length() < 6 || confirmPwd.length() > 16) {
            showToast("确认密码长度错误");
        } else if (!pwd.equals(confirmPwd)) {
            showToast("两次密码不一致");
        } else {
            MyApplication.loadingDefault(this);
            // This endpoint is looked up by the service name "creditUserChangePwd" in the general
            // config.
            String url = MyApplication.getConfig()
                    .getServiceUrl("creditUserChangePwd");
            UpdataPwdRequestBean updataPwdRequestBean = new UpdataPwdRequestBean();
            updataPwdRequestBean.setNew_pwd(pwd);
            updataPwdRequestBean.setOld_pwd(oldPwd);
            getHttp().onPostRequest(url, updataPwdRequestBean,
                    new HttpResultInterface() {

                        @Override
                        public void onSuccess(String result) {
                            ViewUtil.hideLoading();
                            // The dialog is not cancelable, so the ChangePwdEvent and finish
                            // happen only through its OK button, not when the request returns.
                            new AlertDialog(UpdataPwdActivity.this).builder()
                                    .setCancelable(false).setMsg("登录密码修改成功")
                                    .setPositiveBold()
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 修改成功后发送event
                                            EventBus.getDefault().post(new ChangePwdEvent(UpdataPwdActivity.this));
                                            finish();
                                        }
                                    }).show();

                        }

                        @Override
                        public void onFailed(HttpError error) {
                            ViewUtil.hideLoading();
                            // The server's message is shown in a non-cancelable dialog whose OK
                            // handler does nothing itself; the screen stays open with the entered
                            // values for another try.
                            new AlertDialog(UpdataPwdActivity.this).builder()
                                    .setCancelable(false)
                                    .setMsg(error.getErrMessage())
                                    .setPositiveBold()
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        }
                    });
        }

    }
}
