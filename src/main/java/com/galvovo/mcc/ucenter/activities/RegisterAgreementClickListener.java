package com.galvovo.mcc.ucenter.activities;

import android.view.View;

import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.SchemeUtil;

/** The agreement line opens the agreement (register_protocol_url). */
class RegisterAgreementClickListener implements View.OnClickListener {

    private final RegisterPasswordActivity activity;

    RegisterAgreementClickListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SchemeUtil.schemeJump(activity, MyApplication.getConfig().getServiceUrl("register_protocol_url"));
    }
}
