package com.galvovo.mcc.ucenter.activities;

import android.view.MotionEvent;
import android.view.View;

import com.galvovo.mcc.controls.keyboard.KeyboardNumberUtil;

/** The service password (digits) is typed on the app's number keyboard; the clear icon stays the field's. */
class AuthPhoneTouchListener implements View.OnTouchListener {

    private final AuthPhoneActivity activity;

    AuthPhoneTouchListener(AuthPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getX() > activity.etPhonePwd.getWidth() - activity.etPhonePwd.getTotalPaddingRight()) {
            return false;
        }
        if (!activity.isKeyboardShow()) {
            activity.etPhonePwd.requestFocus();
            activity.showKeyboard(activity.customerKbLayout, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, activity.etPhonePwd);
        }
        return true;
    }
}
