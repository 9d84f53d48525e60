package com.galvovo.mcc.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** A short toast. */
    public static void showShort(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** A long toast. */
    public static void showLong(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
