package com.galvovo.utils;

import android.app.Activity;

/** Colours the status bar of the activity given to with(). */
public class StatusBarHelper {

    private static final StatusBarHelper instance = new StatusBarHelper();

    private Activity activity;

    public static StatusBarHelper getInstance() {
        return instance;
    }

    public StatusBarHelper with(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** As SystemBarTintAdjustManager.setStatusBar: the colour resource, dark icons with darkText. */
    public void setColor(int colorRes, boolean darkText) {
        SystemBarTintAdjustManager.getInstance().setActivity(activity).setStatusBar(colorRes, darkText);
        activity = null;
    }

    /** The same as setColor. */
    public void setStatusBarColor(int colorRes, boolean darkText) {
        setColor(colorRes, darkText);
    }
}
