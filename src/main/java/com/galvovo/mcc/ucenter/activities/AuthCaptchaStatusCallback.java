package com.galvovo.mcc.ucenter.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.utils.ViewUtil;

/**
 * The operator check's status (item.status) on the captcha page: pending or verifying keeps the
 * wait dialog and asks again shortly; verified ends the check; a code wanted again (wait: one was
 * sent, resend or invalid: ask for one) shows on the resend label; failed ends with the server's
 * message.
 */
class AuthCaptchaStatusCallback extends HttpCallback {

    final AuthPhoneCaptchaActivity activity;

    AuthCaptchaStatusCallback(AuthPhoneCaptchaActivity activity) {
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
                        activity.fetchJxlStatus();
                    }
                }
            }, AuthPhoneStatusCallback.POLL_DELAY);
            return;
        }
        ViewUtil.hideLoading();
        if (status == activity.statusVerified) {
            activity.countDownTimer.cancel();
            activity.showToast("手机认证成功");
            activity.finish();
        } else if (status == activity.statusWait) {
            activity.tvSendCode.setTextColor(activity.getResources().getColor(R.color.global_label_color));
            activity.countDownTimer.start();
        } else if (status == activity.statusResend || status == activity.statusInvalid) {
            activity.countDownTimer.cancel();
            activity.tvSendCode.setText("重新获取验证码");
            activity.tvSendCode.setEnabled(true);
            activity.showToast(item.getString("message"));
        } else if (status == activity.statusFailed) {
            activity.countDownTimer.cancel();
            activity.showToast(item.getString("message"));
            activity.finish();
        }
    }

    @Override
    public void onFailed(HttpError error) {
        ViewUtil.hideLoading();
        activity.showToast(error.getErrMessage());
    }
}
