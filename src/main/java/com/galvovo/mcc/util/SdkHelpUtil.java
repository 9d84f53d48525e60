package com.galvovo.mcc.util;

import android.content.Context;
import android.util.Log;

/**
 * Tells the partner attribution SDKs (4 and 5) of a user's step (2 register/login, 4 loan). Those
 * SDKs cannot be had in this build, so the report is only logged.
 */
public class SdkHelpUtil {

    private static final String TAG = "SdkHelpUtil";

    public static void getOpenID(int sdk, int event, Context context) {
        getOpenID(sdk, event, context, null);
    }

    /** registTime: when the user registered, as the login answer gives it. */
    public static void getOpenID(int sdk, int event, Context context, String registTime) {
        Log.i(TAG, "sdk " + sdk + " event " + event + (registTime == null ? "" : " registered " + registTime));
    }
}
