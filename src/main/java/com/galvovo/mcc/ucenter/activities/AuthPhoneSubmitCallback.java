package com.galvovo.mcc.ucenter.activities;

/** The service password's answer carries the check's status, handled as a status answer. */
class AuthPhoneSubmitCallback extends AuthPhoneStatusCallback {

    AuthPhoneSubmitCallback(AuthPhoneActivity activity) {
        super(activity);
    }
}
