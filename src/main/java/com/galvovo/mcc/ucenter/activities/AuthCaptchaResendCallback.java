package com.galvovo.mcc.ucenter.activities;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;

/** A new code was sent: the countdown starts; refused: the label offers a new try. */
class AuthCaptchaResendCallback extends HttpCallback {

    private final AuthPhoneCaptchaActivity activity;

    AuthCaptchaResendCallback(AuthPhoneCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.tvSendCode.setTextColor(activity.getResources().getColor(R.color.global_label_color));
        activity.countDownTimer.start();
    }

    @Override
    public void onFailed(HttpError error) {
        activity.tvSendCode.setText("重新获取验证码");
        activity.tvSendCode.setEnabled(true);
        activity.showToast(error.getErrMessage());
    }
}
