/*
 * Stand-in for the Megvii Face++ liveness capture screen, which cannot be had. Written from the
 * calls this project makes: it closes at once with RESULT_CANCELED and no "result" extra.
 */
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
