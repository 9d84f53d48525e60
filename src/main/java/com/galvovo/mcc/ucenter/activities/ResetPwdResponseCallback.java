package com.galvovo.mcc.ucenter.activities;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.utils.ViewUtil;

/** The reset's answer: done, back to the login page; refused, the server's message. */
class ResetPwdResponseCallback extends HttpCallback {

    private final ResetPwdActivity activity;

    ResetPwdResponseCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ViewUtil.hideLoading();
        activity.showToast("密码重置成功,请使用新密码登录");
        activity.finish();
    }

    @Override
    public void onFailed(HttpError error) {
        ViewUtil.hideLoading();
        activity.showToast(error.getErrMessage());
    }
}
