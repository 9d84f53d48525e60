/*
 * Stand-in for the Alipay payment SDK, which cannot be had. Written from the calls this project
 * makes: it answers as a device without the payment service, so every order comes back unpaid
 * with resultStatus "4000" (the order could not be paid), an empty result and a memo saying why.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String TAG = "PayTask";

    public PayTask(Activity activity) {
    }

    /** Never pays: the map holds resultStatus "4000", result "" and a memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i(TAG, "payV2: payment service not available, order not paid");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "payment service not available on this device");
        return result;
    }
}
