/*
 * Keeps SDK settings and session values in static fields shared across the process, and copies
 * them to and from the "setting" preferences file through PrefsStore. loadFromPrefs must run
 * before saveToPrefs, because only it calls PrefsStore.init to open the file.
 */
package test.kb51.com.kb51sdk.request;

import android.content.Context;

public class AppConfig {
    public static String geoKey;

    public static String longitude;

    public static String latitude;

    public static String userKey;

    public static String accessKey;

    public static String mobile;

    public static String notifyUrl;

    /**
     * appKey, appId and sdkUrl hold these defaults until loadFromPrefs or a caller assigns them.
     */
    public static String appKey = "";

    public static int appId = -1;

    public static String sdkUrl = "";

    public static int roleObjType;

    /**
     * Synchronized on the class so concurrent saves do not interleave; each key here must match
     * the one read in loadFromPrefs.
     */
    public static synchronized void saveToPrefs() {
        PrefsStore.putStringPref("g_lng", longitude);
        PrefsStore.putStringPref("g_lat", latitude);
        PrefsStore.putStringPref("ukey", userKey);
        PrefsStore.putStringPref("akey", accessKey);
        // the role type is stored as set
        PrefsStore.putIntPref("role_obj_type", roleObjType);
        PrefsStore.putStringPref("mobile", mobile);
        PrefsStore.putStringPref("notify_url", notifyUrl);
        PrefsStore.putStringPref("app_key", appKey);
        PrefsStore.putIntPref("app_id", appId);
        PrefsStore.putStringPref("sdk_url", sdkUrl);
    }

    public static void loadFromPrefs(Context context) {
        // Sets the inherited prefs handle that the reads below use, so it has to come first.
        PrefsStore.init(context);
        geoKey = PrefsStore.getStringPref("g_lkey");
        longitude = PrefsStore.getStringPref("g_lng");
        latitude = PrefsStore.getStringPref("g_lat");
        roleObjType = PrefsStore.getIntPref("role_obj_type");
        userKey = PrefsStore.getStringPref("ukey");
        accessKey = PrefsStore.getStringPref("akey");
        mobile = PrefsStore.getStringPref("mobile");
        notifyUrl = PrefsStore.getStringPref("notify_url");
        appKey = PrefsStore.getStringPref("app_key");
        appId = PrefsStore.getIntPref("app_id");
        sdkUrl = PrefsStore.getStringPref("sdk_url");
    }
}
