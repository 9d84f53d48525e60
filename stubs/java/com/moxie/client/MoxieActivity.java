/*
 * Stand-in for the Moxie data-import SDK's import screen, which cannot be had: it reads the
 * import asked for (the MxParam extra "param": user id and function), then ends at once,
 * cancelled, with no data imported. Started by MyApplication.toMoxie.
 */
package com.moxie.client;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.moxie.client.model.MxParam;

public class MoxieActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MxParam param = getIntent().getParcelableExtra("param");
        Log.i("MoxieActivity", "import " + param.getFunction() + " for " + param.getUserId() + ": cancelled");
        setResult(RESULT_CANCELED);
        finish();
    }
}
