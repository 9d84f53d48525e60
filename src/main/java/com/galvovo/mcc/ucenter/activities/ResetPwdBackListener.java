package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 返回: leaves the page. */
class ResetPwdBackListener implements View.OnClickListener {

    private final ResetPwdActivity activity;

    ResetPwdBackListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
