package com.webview.webviewlib.lib;

import android.content.Context;

/**
 * What the app does with a link that opens it from outside: start itself, and jump to the link
 * once it is up. The link waits in the preferences in between.
 */
public abstract class QCActionInterface {

    private static final String PREFS = "qc_action";
    private static final String KEY = "scheme";

    public abstract void startApp(Context context);

    public abstract void jumpScheme(Context context);

    /** Keeps a link to jump to once the app is up. */
    public void setData(Context context, String scheme) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, scheme).apply();
    }

    public String getData(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }

    public void clearData(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).apply();
    }
}
