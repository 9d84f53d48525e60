package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 返回: leaves the page. */
class RegisterPasswordBackListener implements View.OnClickListener {

    private final RegisterPasswordActivity activity;

    RegisterPasswordBackListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
