/*
 * Stand-in for the Megvii Face++ licence manager, which cannot be had: every licence check
 * refuses. Written from the calls this project makes: asking the network for a licence obtains
 * nothing, so the registered licence managers keep reporting no valid licence.
 */
package com.megvii.licensemanager;

import android.content.Context;
import android.util.Log;

public class Manager {

    private static final String TAG = "Manager";

    public Manager(Context context) {
    }

    /** Takes the liveness or ID-card licence manager; with no licence to fetch it is not kept. */
    public void registerLicenseManager(Object licenseManager) {
    }

    /** No licence service can be reached: nothing is obtained and nothing is cached. */
    public void takeLicenseFromNetwork(String uuid) {
        Log.i(TAG, "takeLicenseFromNetwork: licence service not available, no licence obtained");
    }
}
