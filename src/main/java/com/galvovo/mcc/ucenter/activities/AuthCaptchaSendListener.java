package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 重新获取验证码: asks the operator for a new code. */
class AuthCaptchaSendListener implements View.OnClickListener {

    private final AuthPhoneCaptchaActivity activity;

    AuthCaptchaSendListener(AuthPhoneCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resendCaptcha();
    }
}
