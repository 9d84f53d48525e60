package com.galvovo.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

public class ViewUtil {

    private static ProgressDialog loading;

    /** The app version sent in the user agent. */
    public static String getInsideAppVersion() {
        return Constants.VERCODE;
    }

    /** The installed app's version name (the manifest's versionName), or "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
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

    /** A short toast (as ToastUtil shows it). */
    public static void showToast(Context context, String message) {
        ToastUtil.showToast(context, message);
    }

    public static void hideLoading() {
        // A dialog whose window is gone (the system removes it with its screen) is not dismissed
        // again; that would fail. The window manager clears the parent of a window it removes.
        if (loading != null && loading.isShowing() && loading.getWindow().getDecorView().getParent() != null) {
            loading.dismiss();
        }
        loading = null;
    }

    // The device's facts a page may ask for (getDeviceInfo). What needs a permission the app does
    // not hold reads as "".

    private static boolean granted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static WifiInfo wifiInfo(Context context) {
        if (!granted(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return null;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? null : wifi.getConnectionInfo();
    }

    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** How many pictures the phone's camera folder (DCIM) holds. */
    public static int getImageCount() {
        return countImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
    }

    private static int countImages(File dir) {
        File[] files = dir.listFiles();
        int count = 0;
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isDirectory()) {
                    count += countImages(file);
                } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    count++;
                }
            }
        }
        return count;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The phone's IMEI where the app may read it, else its Android id. */
    @SuppressWarnings("deprecation")
    public static String getDeviceId(Context context) {
        if (granted(context, Manifest.permission.READ_PHONE_STATE) && Build.VERSION.SDK_INT < 29) {
            String imei = telephony(context).getDeviceId();
            if (!StringUtil.isBlank(imei)) {
                return imei;
            }
        }
        return getAndroidId(context);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOperators(Context context) {
        return telephony(context).getNetworkOperatorName();
    }

    /** The mobile network's code (MCC and MNC). */
    public static String getOperatorsCode(Context context) {
        return telephony(context).getNetworkOperator();
    }

    @SuppressWarnings("deprecation")
    public static String getIMSI(Context context) {
        if (!granted(context, Manifest.permission.READ_PHONE_STATE) || Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        String imsi = telephony(context).getSubscriberId();
        return imsi == null ? "" : imsi;
    }

    @SuppressWarnings("deprecation")
    public static String getNumber(Context context) {
        if (!granted(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        String number = telephony(context).getLine1Number();
        return number == null ? "" : number;
    }

    /** The name of the Wi-Fi network the phone is on, or "". */
    public static String getWifi(Context context) {
        WifiInfo info = wifiInfo(context);
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        return ssid.replace("\"", "");
    }

    public static String getBSSID(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    @SuppressWarnings("deprecation")
    public static String getLocalMac(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /** The first DNS server of the network in use, or "". */
    public static String getDns(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!granted(context, Manifest.permission.ACCESS_NETWORK_STATE) || connectivity.getActiveNetwork() == null) {
            return "";
        }
        LinkProperties link = connectivity.getLinkProperties(connectivity.getActiveNetwork());
        return link == null || link.getDnsServers().isEmpty() ? "" : link.getDnsServers().get(0).getHostAddress();
    }

    /** The phone's memory, in bytes. */
    public static String getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }

    public static String getTotalInternalMemorySize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return String.valueOf(stat.getTotalBytes());
    }

    public static String getAvailableInternalMemorySize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return String.valueOf(stat.getAvailableBytes());
    }

    public static String getTotalExternalMemorySize(Context context) {
        if (!externalMemoryAvailable()) {
            return "0";
        }
        return String.valueOf(new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes());
    }

    public static String getAvailableExternalMemorySize(Context context) {
        if (!externalMemoryAvailable()) {
            return "0";
        }
        return String.valueOf(new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes());
    }

    /** True when an su binary is on the phone. */
    public static boolean getDeviceisRoot() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** True on an emulator, as its build names it. */
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    /** The status bar's height in pixels (0 when the system does not say). */
    public static int getStatusBarH(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The external storage's path. */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
