package com.galvovo.mcc.ucenter.activities;

import android.view.View;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.ucenter.bean.RegisterPhoneRequestBean;

/** 重新发送: sends the register code again (creditUserRegGetCode) and restarts the countdown. */
class RegisterSendCodeListener implements View.OnClickListener {

    private final RegisterPasswordActivity activity;

    RegisterSendCodeListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterPhoneRequestBean params = new RegisterPhoneRequestBean();
        params.setPhone(activity.phone);
        activity.startCountdown(true);
        activity.getHttp().request(MyApplication.getConfig().getServiceUrl("creditUserRegGetCode"), params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                activity.showToast("验证码已发送");
            }

            @Override
            public void onFailed(HttpError error) {
                activity.showToast(error.getErrMessage());
                activity.countdown = 0;
            }
        });
    }
}
