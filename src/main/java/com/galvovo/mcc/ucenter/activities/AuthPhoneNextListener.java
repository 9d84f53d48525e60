package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 下一步: submits the service password. */
class AuthPhoneNextListener implements View.OnClickListener {

    private final AuthPhoneActivity activity;

    AuthPhoneNextListener(AuthPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.submitPhonePwd();
    }
}
