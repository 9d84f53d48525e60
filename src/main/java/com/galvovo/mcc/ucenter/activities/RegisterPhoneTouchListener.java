package com.galvovo.mcc.ucenter.activities;

import android.view.MotionEvent;
import android.view.View;

import com.galvovo.mcc.controls.keyboard.KeyboardNumberUtil;

/**
 * A touch on the phone field opens the app's number keyboard instead of the system one; a touch on
 * the field's clear icon is left to the field.
 */
class RegisterPhoneTouchListener implements View.OnTouchListener {

    private final RegisterPhoneActivity activity;

    RegisterPhoneTouchListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getX() > activity.phoneEdit.getWidth() - activity.phoneEdit.getTotalPaddingRight()) {
            return false;
        }
        if (!activity.isKeyboardShow()) {
            activity.phoneEdit.requestFocus();
            activity.showKeyboard(activity.keyboardView, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, activity.phoneEdit);
        }
        return true;
    }
}
