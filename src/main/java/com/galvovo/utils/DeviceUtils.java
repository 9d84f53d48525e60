package com.galvovo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.galvovo.mcc.BuildConfig;

import java.util.UUID;

/** Facts about the phone the older device report sends. */
public class DeviceUtils {

    public static String getConfigVersion(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getDeviceId(Context context) {
        return ViewUtil.getDeviceId(context);
    }

    /** When the app was first installed, in milliseconds. */
    public static String getInstalledTime(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An id of the phone's build: the same on every call on one phone. */
    public static String getIdentifyId() {
        return UUID.nameUUIDFromBytes((Build.BRAND + Build.MODEL + Build.FINGERPRINT).getBytes()).toString();
    }

    /** "wifi", "mobile", or "none" without a connection. */
    @SuppressWarnings("deprecation")
    public static String getNetType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
