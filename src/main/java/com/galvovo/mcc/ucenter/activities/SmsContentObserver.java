package com.galvovo.mcc.ucenter.activities;

import android.database.ContentObserver;
import android.os.Handler;

/** Tells the handler (MSG_SMS_CHANGED) whenever the text messages change, so it reads the newest. */
class SmsContentObserver extends ContentObserver {

    static final int MSG_SMS_CHANGED = 2;

    private final Handler handler;

    SmsContentObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(MSG_SMS_CHANGED);
    }
}
