/*
 * Shows at most one short toast at a time through a shared static Toast and Handler. Each
 * showToast cancels the current toast and its pending cancel, makes a new toast from the
 * application context, shows it, and schedules runnable to cancel and clear it one second later.
 * cancelToast drops the current toast early.
 */
package com.galvovo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtil {

    private static AlertDialog dialog;

    private static Toast mToast;

    /**
     * new Handler() binds to the looper of the thread that loads this class, so that thread must
     * have a Looper, normally the main thread.
     */
    private static Handler mHandler = new Handler();


	public static void showToast(Context context , String message) {
		cancelToast();
		if (mToast == null) {
			mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
		}
		mHandler.postDelayed(runnable , 1000);
		mToast.show();
	}
	private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
        	mToast.cancel();
            mToast = null; //toast隐藏后，将其置null
        }
    };
    
    public static void cancelToast() {
		mHandler.removeCallbacks(runnable);
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
	}

}
