package com.galvovo.mcc.events;

import android.app.Activity;

/** The login password was changed from the given screen: the user logs in again with the new one. */
public class ChangePwdEvent extends BaseEvent {

    private Activity activity;

    public ChangePwdEvent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
