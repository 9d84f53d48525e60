package com.galvovo.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar of the activity it is given. */
public class SystemBarTintAdjustManager {

    private static final SystemBarTintAdjustManager instance = new SystemBarTintAdjustManager();

    private Activity activity;

    public static SystemBarTintAdjustManager getInstance() {
        return instance;
    }

    public SystemBarTintAdjustManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Paints the status bar with the colour resource; with darkText the bar's icons and text are
     * dark, for a light colour.
     */
    public void setStatusBar(int colorRes, boolean darkText) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        activity = null;
    }
}
