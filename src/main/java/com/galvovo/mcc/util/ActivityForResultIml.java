package com.galvovo.mcc.util;

import android.content.Intent;

/**
 * The one waiter for a screen's result: MyBaseActivity hands every result it gets to the waiter
 * last set, and forgets it.
 */
public class ActivityForResultIml {

    private static ActivityForResult activityForResult;

    public static void setActivityForResult(ActivityForResult waiter) {
        activityForResult = waiter;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityForResult waiter = activityForResult;
        activityForResult = null;
        if (waiter != null) {
            waiter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
