/*
 * Event holding a context and an int type; only the type has a getter, and FROM_WEBVIEW is one
 * defined value.
 */
package com.galvovo.mcc.events;

import android.content.Context;

public class WebViewEvent extends BaseEvent{
    public static final int FROM_WEBVIEW = 5;

    private Context context;
    private int type;

    public WebViewEvent(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
