package com.galvovo.mcc.events;

import android.content.Context;

/** The debug panel switched the server environment. */
public class DebugChangedEvent extends BaseEvent {

    private Context context;

    public DebugChangedEvent(Context context) {
        this.context = context;
    }
}
