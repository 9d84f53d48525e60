/*
 * Stand-in for the Megvii Face++ helper that names the device for a licence request, which cannot
 * be had. Written from the calls this project makes: a random UUID made on first use and kept in
 * the app's preferences, so the same string comes back each time.
 */
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ConUtil {

    private static final String PREFS = "megvii_con_util";
    private static final String KEY_UUID = "uuid";

    public static String getUUIDString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
