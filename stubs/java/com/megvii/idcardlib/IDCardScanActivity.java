/*
 * Stand-in for the Megvii Face++ ID-card scan screen, which cannot be had. Written from the calls
 * this project makes (extras "side" and "isvertical" are not read): it closes at once with
 * RESULT_CANCELED and no "result" extra.
 */
package com.megvii.idcardlib;

import android.app.Activity;
import android.os.Bundle;

public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
