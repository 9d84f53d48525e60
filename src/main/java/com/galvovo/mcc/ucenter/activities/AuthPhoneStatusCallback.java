package com.galvovo.mcc.ucenter.activities;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.utils.ViewUtil;

/**
 * The operator check's status (item.status): pending or verifying keeps the wait dialog and asks
 * again shortly; an SMS code wanted (wait, resend) moves on to the captcha page; verified ends the
 * check; failed or invalid shows the server's message.
 */
class AuthPhoneStatusCallback extends HttpCallback {

    static final long POLL_DELAY = 2000;

    final AuthPhoneActivity activity;

    AuthPhoneStatusCallback(AuthPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (activity.isFinishing()) {
            return;
        }
        JSONObject item = JSON.parseObject(result).getJSONObject("item");
        int status = item.getIntValue("status");
        if (status == activity.statusPending || status == activity.statusDone) {
            MyApplication.showLoadingWithMessage(activity, activity.waitMessage);
            activity.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        activity.requestJxlStatus();
                    }
                }
            }, POLL_DELAY);
            return;
        }
        ViewUtil.hideLoading();
        if (status == activity.statusWait || status == activity.statusResend) {
            activity.startActivity(new Intent(activity, AuthPhoneCaptchaActivity.class).putExtra("code", status));
            activity.finish();
        } else if (status == activity.statusVerified) {
            activity.showToast("手机认证成功");
            activity.finish();
        } else if (status == activity.statusFailed || status == activity.statusInvalid) {
            activity.showToast(item.getString("message"));
        }
    }

    @Override
    public void onFailed(HttpError error) {
        ViewUtil.hideLoading();
        activity.showToast(error.getErrMessage());
    }
}
