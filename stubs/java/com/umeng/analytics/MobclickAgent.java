/*
 * Stand-in for the Umeng analytics SDK, which cannot be had. Written from the calls this project
 * makes: it does nothing but log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /** Called just before the app ends its process; nothing is saved or sent. */
    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess");
    }
}
