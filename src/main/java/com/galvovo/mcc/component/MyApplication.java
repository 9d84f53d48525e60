package com.galvovo.mcc.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;

import com.amap.api.location.AMapLocation;
import com.dalnevel.android.tracking.sdk.MaxentTracking;
import com.galvovo.framework.nohttp.BaseNoHttpConstant;
import com.galvovo.framework.nohttp.HttpProxy;
import com.galvovo.mcc.net.bean.DeviceReportRequestBean;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.mcc.util.KoaUtil;
import com.galvovo.utils.ViewUtil;
import com.moxie.client.MoxieActivity;
import com.moxie.client.model.MxParam;

import com.webview.webviewlib.lib.QCActionUtil;

import org.greenrobot.eventbus.EventBus;

/** The app's process-wide state: HTTP, the config, the login state and event tracking. */
public class MyApplication extends Application {

    /** The setting (a system property) that gives the tracking id; unset, the SDK's "". */
    public static final String TRACKING_ID_SETTING = "mcc.tracking.id";

    /** The setting (a system property) that replaces the tracking SDK's own collector URL. */
    public static final String TRACKING_URL_SETTING = "mcc.tracking.url";

    public static MyApplication app;

    public static ConfigUtil configUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        configUtil = new ConfigUtil(this);
        EventBus.getDefault().register(configUtil);
        BaseNoHttpConstant.initNoHttp(this);
        HttpProxy.getInstance(this);
        QCActionUtil.init(this);
        MaxentTracking.initWithUrl(this, System.getProperty(TRACKING_ID_SETTING, ""), System.getProperty(TRACKING_URL_SETTING));
        loadConfig();
    }

    /** Fetches the config again, for the environment the preferences name. */
    public void loadConfig() {
        configUtil.load(getHttp());
    }

    public static ConfigUtil getConfig() {
        return configUtil;
    }

    public static ConfigUtil getServiceConfig() {
        return configUtil;
    }

    public static KoaUtil getKOAConfig() {
        return configUtil.getKoaConfig();
    }

    public static HttpProxy getHttp() {
        return HttpProxy.getInstance(app);
    }

    /** The login screen's class; it opens from a link, a button or a page's call. */
    private static final String LOGIN_ACTIVITY = "com.galvovo.mcc.ucenter.activities.LoginActivity";

    /** Request code of a login whose result the caller waits for. */
    public static final int LOGIN_REQUEST_CODE = 10115;

    public static void toLogin(Context context) {
        toLogin(context, null);
    }

    /** Opens the login screen; from names where the user came from. */
    public static void toLogin(Context context, String from) {
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY).putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the login screen for a result (request code 10115). */
    public static void toLoginForResult(Activity activity, String from) {
        Intent intent = new Intent().setClassName(activity, LOGIN_ACTIVITY)
                .putExtra("from", from).putExtra("is_for_result", true);
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /** Reports the device to the server, with why (type) and the phone the user typed. */
    public static void uploadDeviceInfo(Context context, int type, String phone) {
        DeviceReportRequestBean bean = new DeviceReportRequestBean();
        bean.setType(type);
        bean.setUsername(phone);
        bean.setDevice_id(ViewUtil.getAndroidId(context));
        bean.setDevice_name(ViewUtil.getDeviceName());
        bean.setOs_version(ViewUtil.getOsVersion());
        getHttp().onPostRequest(getConfig().getServiceUrl("creditAppDeviceReport"), bean, null);
    }

    /** Hears the phone's location. */
    public interface OnPosChanged {
        void changed(AMapLocation location);
    }

    /**
     * Tells the listener where the phone is, from the last fix Android's location service has; a
     * location with an error code (12) when the app may not ask or there is none. Every caller
     * asks for one fix (repeat false).
     */
    public static void openGps(OnPosChanged listener, boolean repeat) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        if (app.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                    fix = last;
                }
            }
        }
        listener.changed(fix == null ? new AMapLocation() : new AMapLocation(fix.getLatitude(), fix.getLongitude(), null));
    }

    /** Starts the Moxie data import of param (user id, function) for its result (request code 10001). */
    public static void toMoxie(Activity activity, MxParam param) {
        activity.startActivityForResult(new Intent(activity, MoxieActivity.class).putExtra("param", param), 10001);
    }

    /** True while the phone is charging. */
    public static boolean is_charging() {
        Intent battery = app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** The battery's charge in percent, as text. */
    public static String getPercent() {
        Intent battery = app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "";
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? "" : String.valueOf(level * 100 / scale);
    }

    /** The app's name as the launcher shows it. */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static void loadingDefault(Context context) {
        ViewUtil.showLoading(context, "加载中...");
    }

    public static void showLoading(Context context) {
        loadingDefault(context);
    }

    public static void showLoadingWithMessage(Context context, String message) {
        ViewUtil.showLoading(context, message);
    }
}
