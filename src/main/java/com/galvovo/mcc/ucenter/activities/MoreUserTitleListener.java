package com.galvovo.mcc.ucenter.activities;

import android.view.View;

import com.galvovo.mcc.controls.TitleView;

/** The title bar's back button leaves the page. */
class MoreUserTitleListener implements TitleView.OnTitleClickListener {

    private final LoginMoreuserActivity activity;

    MoreUserTitleListener(LoginMoreuserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }

    @Override
    public void onRightClick(View view) {
    }
}
