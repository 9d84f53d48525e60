package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 返回: leaves the page. */
class ModifyTradePwdBackListener implements View.OnClickListener {

    private final ModifyTradePwdActivity activity;

    ModifyTradePwdBackListener(ModifyTradePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
