package com.galvovo.mcc.ucenter.activities;

import android.view.MotionEvent;
import android.view.View;

import com.galvovo.mcc.controls.keyboard.KeyboardNumberUtil;

/** The ID-card number (digits and X) is typed on the app's number keyboard; the clear icon stays the field's. */
class AuthIdCardTouchListener implements View.OnTouchListener {

    private final AuthIDCardActivity activity;

    AuthIdCardTouchListener(AuthIDCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getX() > activity.etCardNumber.getWidth() - activity.etCardNumber.getTotalPaddingRight()) {
            return false;
        }
        if (!activity.isKeyboardShow()) {
            activity.etCardNumber.requestFocus();
            activity.showKeyboard(activity.customerKbLayout, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.ID_CARD, activity.etCardNumber);
        }
        return true;
    }
}
