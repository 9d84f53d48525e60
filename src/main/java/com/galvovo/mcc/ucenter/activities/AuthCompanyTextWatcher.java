package com.galvovo.mcc.ucenter.activities;

import android.text.Editable;
import android.text.TextWatcher;

/** 下一步 is on while all three fields are filled. */
class AuthCompanyTextWatcher implements TextWatcher {

    private final AuthCompanyActivity activity;

    AuthCompanyTextWatcher(AuthCompanyActivity activity) {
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
        activity.btnNext.setEnabled(activity.isFormFilled());
    }
}
