package com.galvovo.mcc.ucenter.activities;

import android.view.View;

import com.galvovo.sdk.component.listener.BaseClickListener;

/** 完成: submits the new password. */
class ResetPwdSubmitListener extends BaseClickListener {

    private final ResetPwdActivity activity;

    ResetPwdSubmitListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitNewPwd();
    }
}
