package com.galvovo.mcc.ucenter.activities;

import android.text.Editable;
import android.text.TextWatcher;

/** 下一步 is on while a service password is typed. */
class AuthPhoneTextWatcher implements TextWatcher {

    private final AuthPhoneActivity activity;

    AuthPhoneTextWatcher(AuthPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.btnNext.setEnabled(activity.isPwdFilled());
    }
}
