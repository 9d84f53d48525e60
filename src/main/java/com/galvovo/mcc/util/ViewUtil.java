package com.galvovo.mcc.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ViewUtil {

    /** The app's open screens, oldest first (kept by MyBaseActivity). */
    public static List<Activity> activities = new ArrayList<>();
}
