package com.galvovo.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ViewUtil {

    private static ProgressDialog loading;

    /** The app version sent in the user agent. */
    public static String getInsideAppVersion() {
        return Constants.VERCODE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Shows the app's one loading dialog over the given screen, replacing an earlier one. */
    public static void showLoading(Context context, String message) {
        hideLoading();
        loading = new ProgressDialog(context);
        loading.setMessage(message);
        loading.setCancelable(false);
        loading.show();
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
