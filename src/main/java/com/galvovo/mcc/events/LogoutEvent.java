package com.galvovo.mcc.events;

import android.app.Activity;

/** The user logs out from the given screen; MyApplication forgets the user and closes it. */
public class LogoutEvent extends BaseEvent {

    private Activity activity;

    public LogoutEvent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
