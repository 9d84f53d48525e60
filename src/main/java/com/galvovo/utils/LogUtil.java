package com.galvovo.utils;

import android.util.Log;

import com.galvovo.mcc.BuildConfig;

/** Debug log lines, written only in a debug build. */
public class LogUtil {

    public static void Log(String tag, String message) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(tag, message);
        }
    }
}
