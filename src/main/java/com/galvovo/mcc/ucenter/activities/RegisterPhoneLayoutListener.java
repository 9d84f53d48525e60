package com.galvovo.mcc.ucenter.activities;

import android.view.ViewTreeObserver;

import com.galvovo.utils.ConvertUtil;

/** When the number keyboard opens the page scrolls up by its height, and back when it closes. */
class RegisterPhoneLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final RegisterPhoneActivity activity;
    private boolean keyboardShown;

    RegisterPhoneLayoutListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.isKeyboardShow() != keyboardShown) {
            keyboardShown = activity.isKeyboardShow();
            activity.scrollView.smoothScrollTo(0, keyboardShown ? ConvertUtil.dip2px(activity, 120) : 0);
        }
    }
}
