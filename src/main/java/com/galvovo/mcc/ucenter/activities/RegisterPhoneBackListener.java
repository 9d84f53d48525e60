package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 关闭: leaves the page. */
class RegisterPhoneBackListener implements View.OnClickListener {

    private final RegisterPhoneActivity activity;

    RegisterPhoneBackListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
