package com.galvovo.mcc.ucenter.activities;

import android.content.Intent;
import android.view.View;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.ucenter.bean.RegisterPhoneRequestBean;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;

/**
 * 下一步: a valid phone (spaces dropped) is sent the register code (creditUserRegGetCode); once sent,
 * the password page opens with the phone, its countdown already running.
 */
class RegisterPhoneNextListener implements View.OnClickListener {

    private final RegisterPhoneActivity activity;

    RegisterPhoneNextListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        final String phone = activity.phoneEdit.getText().toString().trim().replace(" ", "");
        if (!StringUtil.isMobileNO(phone)) {
            activity.showToast("请输入正确的手机号");
            return;
        }
        MyApplication.showLoading(activity);
        RegisterPhoneRequestBean params = new RegisterPhoneRequestBean();
        params.setPhone(phone);
        activity.getHttp().request(MyApplication.getConfig().getServiceUrl("creditUserRegGetCode"), params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                activity.startActivity(new Intent(activity, RegisterPasswordActivity.class).putExtra("phone", phone));
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                activity.showToast(error.getErrMessage());
            }
        });
    }
}
