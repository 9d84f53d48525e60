package com.galvovo.mcc.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences file; a missing string reads as "". */
public class SharePreferenceUtil {

    private static final String NAME = "mcc_prefs";

    private final SharedPreferences prefs;

    private SharePreferenceUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Android keeps one SharedPreferences per file, so every instance sees the same data. */
    public static SharePreferenceUtil getInstance(Context context) {
        return new SharePreferenceUtil(context);
    }

    public String getData(String key) {
        return prefs.getString(key, "");
    }

    public void setData(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getIntData(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void setIntData(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolData(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setBoolData(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getlongData(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void setLongData(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
