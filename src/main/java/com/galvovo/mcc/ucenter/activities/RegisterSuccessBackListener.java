package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 关闭: leaves the page. */
class RegisterSuccessBackListener implements View.OnClickListener {

    private final RegisterSuccessActivity activity;

    RegisterSuccessBackListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
