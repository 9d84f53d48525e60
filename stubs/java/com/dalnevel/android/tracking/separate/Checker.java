/*
 * Stand-in for the tracking SDK's root check, part of its device fingerprint, which cannot be
 * had. It reports an unrooted device.
 */
package com.dalnevel.android.tracking.separate;

public class Checker {

    public static boolean isRooted() {
        return false;
    }
}
