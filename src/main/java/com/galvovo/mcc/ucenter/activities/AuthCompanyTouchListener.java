package com.galvovo.mcc.ucenter.activities;

import android.view.MotionEvent;
import android.view.View;

import com.galvovo.mcc.controls.keyboard.KeyboardNumberUtil;

/** The company's phone is typed on the app's number keyboard; the clear icon stays the field's. */
class AuthCompanyTouchListener implements View.OnTouchListener {

    private final AuthCompanyActivity activity;

    AuthCompanyTouchListener(AuthCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getX() > activity.etCompanyTel.getWidth() - activity.etCompanyTel.getTotalPaddingRight()) {
            return false;
        }
        if (!activity.isKeyboardShow()) {
            activity.etCompanyTel.requestFocus();
            activity.showKeyboard(activity.customerKbLayout, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, activity.etCompanyTel);
        }
        return true;
    }
}
