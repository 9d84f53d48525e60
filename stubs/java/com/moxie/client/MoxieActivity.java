/*
 * Stand-in for the Moxie data-import SDK's import screen, which cannot be had: it ends at once,
 * cancelled, with no data imported. Started by MyApplication.toMoxie.
 */
package com.moxie.client;

import android.app.Activity;
import android.os.Bundle;

public class MoxieActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
