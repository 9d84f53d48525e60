package com.galvovo.mcc.ucenter.activities;

import android.view.View;

import com.galvovo.mcc.controls.TitleView;

/** The title bar's back button stops the countdown and leaves the page. */
class AuthCaptchaTitleListener implements TitleView.OnTitleClickListener {

    private final AuthPhoneCaptchaActivity activity;

    AuthCaptchaTitleListener(AuthPhoneCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        activity.countDownTimer.cancel();
        activity.finish();
    }

    @Override
    public void onRightClick(View view) {
    }
}
