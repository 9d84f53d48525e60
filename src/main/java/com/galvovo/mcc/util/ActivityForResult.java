package com.galvovo.mcc.util;

import android.content.Intent;

/** Waits for the result of a screen it started. */
public interface ActivityForResult {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
