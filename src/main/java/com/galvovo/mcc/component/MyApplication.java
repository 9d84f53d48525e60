package com.galvovo.mcc.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.galvovo.framework.nohttp.BaseNoHttpConstant;
import com.galvovo.framework.nohttp.HttpProxy;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.mcc.util.KoaUtil;
import com.galvovo.utils.ViewUtil;

import com.webview.webviewlib.lib.QCActionUtil;

import org.greenrobot.eventbus.EventBus;

/** The app's process-wide state: HTTP, the config and the login state. */
public class MyApplication extends Application {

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
