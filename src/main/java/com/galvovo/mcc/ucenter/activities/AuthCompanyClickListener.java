package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 下一步: submits the company. */
class AuthCompanyClickListener implements View.OnClickListener {

    private final AuthCompanyActivity activity;

    AuthCompanyClickListener(AuthCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.submitCompany();
    }
}
