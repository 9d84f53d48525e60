/*
 * Stand-in for the BaiQiShi device-fingerprint SDK, which cannot be had. Written from the calls
 * this project makes: nothing is gathered or sent; initialising hands the listener an opaque
 * token made once per process.
 */
package com.bqs.risk.df.android;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BqsDF {

    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");
    private static OnBqsDFListener listener;

    public static void setOnBqsDFListener(OnBqsDFListener onBqsDFListener) {
        listener = onBqsDFListener;
    }

    /** Reports the token to the listener set before. */
    public static void initialize(Context context, BqsParams params) {
        if (listener != null) {
            listener.onSuccess(TOKEN);
        }
    }

    /** The runtime permissions the gathering asks for: the phone state, and what the flags add. */
    public static String[] getRuntimePermissions(boolean gps, boolean contacts, boolean callRecord) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        if (gps) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (contacts) {
            permissions.add(Manifest.permission.READ_CONTACTS);
        }
        if (callRecord) {
            permissions.add(Manifest.permission.READ_CALL_LOG);
        }
        return permissions.toArray(new String[0]);
    }
}
