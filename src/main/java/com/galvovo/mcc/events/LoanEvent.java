package com.galvovo.mcc.events;

import android.app.Activity;

/** A loan is being confirmed on the screen given (posted when the app uploads data on loans). */
public class LoanEvent extends BaseEvent {

    private Activity activity;

    public LoanEvent(Activity activity) {
        this.activity = activity;
    }
}
