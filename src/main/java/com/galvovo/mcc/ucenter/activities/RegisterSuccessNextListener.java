package com.galvovo.mcc.ucenter.activities;

import android.content.Intent;
import android.view.View;

import com.galvovo.mcc.MainActivity;

/** 下一步: on to the main screen. */
class RegisterSuccessNextListener implements View.OnClickListener {

    private final RegisterSuccessActivity activity;

    RegisterSuccessNextListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        activity.finish();
    }
}
