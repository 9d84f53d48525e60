package com.dalnevel.android.tracking.common;

/**
 * Small value helpers for the tracking SDK.
 */
public class DefaultTools {

    private DefaultTools() {
    }

    /** Returns str, or defaultStr when str is null. */
    public static String defaultString(String str, String defaultStr) {
        return str == null ? defaultStr : str;
    }
}
