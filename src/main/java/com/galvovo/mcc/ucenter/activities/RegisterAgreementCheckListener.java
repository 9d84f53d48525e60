package com.galvovo.mcc.ucenter.activities;

import android.widget.CompoundButton;

/** Registering is possible only while the agreement is ticked. */
class RegisterAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final RegisterPasswordActivity activity;

    RegisterAgreementCheckListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.submitButton.setEnabled(isChecked);
    }
}
