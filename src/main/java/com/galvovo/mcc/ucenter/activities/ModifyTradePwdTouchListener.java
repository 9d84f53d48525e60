package com.galvovo.mcc.ucenter.activities;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the digit boxes brings the digit pad back. */
class ModifyTradePwdTouchListener implements View.OnTouchListener {

    private final ModifyTradePwdActivity activity;

    ModifyTradePwdTouchListener(ModifyTradePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.keyboard.show();
        return true;
    }
}
