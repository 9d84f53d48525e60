package test.kb51.com.kb51sdk.util.common;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device id the SDK sends with its requests (g_udid) and its partner links: the device's
 * ANDROID_ID once a context has given it, else an id made once for this process.
 */
public class DeviceIdProvider {
    private static String deviceId;

    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null && context != null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return getDeviceId();
    }

    public static synchronized String getDeviceId() {
        if (deviceId == null || deviceId.length() == 0) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return deviceId;
    }
}
