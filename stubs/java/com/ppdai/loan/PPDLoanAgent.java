/*
 * Stand-in for the PPDai loan SDK, which cannot be had. Written from the calls this project
 * makes: it only logs; no loan screen is opened.
 */
package com.ppdai.loan;

import android.content.Context;
import android.util.Log;

public class PPDLoanAgent {

    private static final String TAG = "PPDLoanAgent";
    private static final PPDLoanAgent INSTANCE = new PPDLoanAgent();

    private PPDLoanAgent() {
    }

    public static PPDLoanAgent getInstance() {
        return INSTANCE;
    }

    /** The app id and keys are not kept or logged. */
    public void initConfig(Context context, String appId, String publicKey, String privateKey) {
        Log.i(TAG, "initConfig");
    }

    public void initLaunch(Context context) {
        Log.i(TAG, "initLaunch: loan service not available");
    }
}
