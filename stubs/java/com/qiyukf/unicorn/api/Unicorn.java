/*
 * Stand-in for the Qiyu customer-service SDK, which cannot be had: answers that the service is
 * unavailable. Written from the calls this project makes.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {

    private static final String TAG = "Unicorn";

    /** The user info last set; logout forgets it. */
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    /** Always false: there is no customer service behind this stand-in. */
    public static boolean isServiceAvailable() {
        return false;
    }

    /** Forgets the user info that was set. */
    public static synchronized void logout() {
        userInfo = null;
        Log.i(TAG, "logout");
    }

    /** Keeps the user info (null clears it) and reports that it was set. */
    public static synchronized boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        Log.i(TAG, "setUserInfo " + (info == null ? "null" : "userId=" + info.userId));
        return true;
    }

    /** Opens nothing, as there is no service; only logs the request. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "openServiceActivity \"" + title + "\": customer service is unavailable");
    }
}
