package com.webview.webviewlib.lib;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/** Finds the app's tagged screens among the activities its manifest declares. */
public class QCActionUtil {

    private static Context context;
    private static Map<String, Class> activityTagMap;

    /** Called once at start with the application. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        activityTagMap = null;
    }

    /** Tag -> activity class, from each declared activity's {@link QCActivityTAG}. */
    public static synchronized Map getActivityTagMap() {
        if (activityTagMap == null) {
            activityTagMap = new HashMap<>();
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities) {
                    Class<?> activity = Class.forName(info.name);
                    QCActivityTAG tag = activity.getAnnotation(QCActivityTAG.class);
                    if (tag != null) {
                        for (String name : tag.value()) {
                            activityTagMap.put(name, activity);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return activityTagMap;
    }
}
