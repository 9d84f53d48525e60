/*
 * Stand-in for the Megvii Face++ ID-card scan licence, which cannot be had: every licence check
 * refuses. Written from the calls this project makes.
 */
package com.megvii.idcardquality;

import android.content.Context;

public class IDCardQualityLicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    /** Callers accept a licence only above 0; 0 means no valid licence is cached. */
    public long checkCachedLicense() {
        return 0;
    }
}
