package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 下一步: submits the name and ID-card number, trimmed. */
class AuthIdCardClickListener implements View.OnClickListener {

    private final AuthIDCardActivity activity;

    AuthIdCardClickListener(AuthIDCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.submitIdCard(activity.etCardName.getText().toString().trim(), activity.etCardNumber.getText().toString().trim());
    }
}
