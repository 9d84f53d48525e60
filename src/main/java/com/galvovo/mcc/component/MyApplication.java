package com.galvovo.mcc.component;

import android.app.Application;
import android.content.Context;

import com.dalnevel.android.tracking.sdk.MaxentTracking;
import com.galvovo.framework.nohttp.BaseNoHttpConstant;
import com.galvovo.framework.nohttp.HttpProxy;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.mcc.util.KoaUtil;
import com.galvovo.utils.ViewUtil;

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
