package com.galvovo.mcc.ucenter.activities;

/** The code's answer carries the check's status, handled as a status answer. */
class AuthCaptchaSubmitCallback extends AuthCaptchaStatusCallback {

    AuthCaptchaSubmitCallback(AuthPhoneCaptchaActivity activity) {
        super(activity);
    }
}
