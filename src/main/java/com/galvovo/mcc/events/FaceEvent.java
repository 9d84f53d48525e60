package com.galvovo.mcc.events;

import android.app.Activity;

/** A face or ID-card scan was started from the given screen. */
public class FaceEvent extends BaseEvent {

    private Activity activity;

    public FaceEvent(Activity activity) {
        this.activity = activity;
    }
}
