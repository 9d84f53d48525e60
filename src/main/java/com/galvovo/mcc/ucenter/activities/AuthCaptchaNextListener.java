package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 下一步: submits the code. */
class AuthCaptchaNextListener implements View.OnClickListener {

    private final AuthPhoneCaptchaActivity activity;

    AuthCaptchaNextListener(AuthPhoneCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitCaptcha();
    }
}
