/*
 * Gives static int and string access to a SharedPreferences instance held in the protected prefs
 * field, which must be assigned before any method is called. Missing ints read as 0 and missing
 * strings as null. Writes use commit, which saves synchronously.
 */
package test.kb51.com.kb51sdk.util;

import android.content.SharedPreferences;

public abstract class PrefsHelper {
    protected static SharedPreferences prefs;

    public static int getIntPref(String key) {
        return prefs.getInt(key, 0);
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void putIntPref(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit's success flag is ignored.
        editor.commit();
    }

    public static String getStringPref(String key) {
        return getStringWithDefault(key, null);
    }

    public static void putStringPref(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

}
