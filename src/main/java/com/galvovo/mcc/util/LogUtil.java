package com.galvovo.mcc.util;

import android.util.Log;

import com.galvovo.mcc.BuildConfig;

/** Verbose log lines of the app, written only in a debug build. */
public class LogUtil {

    private static final String TAG = "mcc";

    public static void v(String message) {
        if (BuildConfig.LOG_DEBUG) {
            Log.v(TAG, message);
        }
    }
}
