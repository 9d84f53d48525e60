package com.galvovo.mcc.component;

import android.app.Application;

/** The app's process-wide state. */
public class MyApplication extends Application {

    public static MyApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
