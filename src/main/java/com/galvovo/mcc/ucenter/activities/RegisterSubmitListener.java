package com.galvovo.mcc.ucenter.activities;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.events.LoginEvent;
import com.galvovo.mcc.ucenter.bean.RegisterPhoneRequestBean;
import com.galvovo.mcc.ucenter.bean.UserInfoBean;
import com.galvovo.utils.InputUtils;
import com.galvovo.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册: the code and a 6-16 character password (and the invite code, if any) register the phone
 * (creditUserRegister); the new user is logged in and the success page opens.
 */
class RegisterSubmitListener implements View.OnClickListener {

    private final RegisterPasswordActivity activity;

    RegisterSubmitListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.verificationEdit.getText().toString().trim();
        String password = activity.passwordEdit.getText().toString().trim();
        if (InputUtils.isEmpty(code)) {
            activity.showToast("请输入验证码");
        } else if (password.length() < 6 || password.length() > 16) {
            activity.showToast("请输入6-16位密码");
        } else {
            MyApplication.showLoading(activity);
            RegisterPhoneRequestBean params = new RegisterPhoneRequestBean();
            params.setPhone(activity.phone);
            params.setCaptcha(code);
            params.setPassword(password);
            String invite = activity.inviteEdit.getText().toString().trim();
            if (!InputUtils.isEmpty(invite)) {
                params.setInvite_code(invite);
            }
            activity.getHttp().request(MyApplication.getConfig().getServiceUrl("creditUserRegister"), params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    ViewUtil.hideLoading();
                    activity.userInfo = JSON.parseObject(result).getObject("item", UserInfoBean.class);
                    EventBus.getDefault().post(new LoginEvent(activity.getApplicationContext(), activity.userInfo, 2));
                    activity.startActivity(new Intent(activity, RegisterSuccessActivity.class));
                    activity.finish();
                }

                @Override
                public void onFailed(HttpError error) {
                    ViewUtil.hideLoading();
                    activity.showToast(error.getErrMessage());
                }
            });
        }
    }
}
