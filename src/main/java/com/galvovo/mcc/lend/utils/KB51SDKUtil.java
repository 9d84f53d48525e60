package com.galvovo.mcc.lend.utils;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

import test.kb51.com.kb51sdk.controller.Kb51SdkController;
import test.kb51.com.kb51sdk.models.Kb51InitParams;

/**
 * Opens the kb51 card-binding SDK for the logged-in user, at the phone's location. The partner's
 * app id, app key and notify URL come from the settings (system properties) named below. A page
 * that asked (qcjsCallBack, else null) is answered 0 when the SDK started, 1002 when it refused.
 */
public class KB51SDKUtil {

    public static final String APP_ID_SETTING = "mcc.kb51.appId";
    public static final String APP_KEY_SETTING = "mcc.kb51.appKey";
    public static final String NOTIFY_URL_SETTING = "mcc.kb51.notifyUrl";

    public static void init51SDK(final Context context, final QCJSCallBack qcjsCallBack) {
        final Kb51InitParams params = new Kb51InitParams();
        params.mobile = SharePreferenceUtil.getInstance(context).getData("username");
        params.app_id = Integer.parseInt(System.getProperty(APP_ID_SETTING, "-1"));
        params.app_key = System.getProperty(APP_KEY_SETTING, "");
        params.notifyUrl = System.getProperty(NOTIFY_URL_SETTING, "");
        MyApplication.openGps(new MyApplication.OnPosChanged() {
            @Override
            public void changed(AMapLocation location) {
                if (location.getErrorCode() == 0) {
                    params.lat = String.valueOf(location.getLatitude());
                    params.lng = String.valueOf(location.getLongitude());
                }
                // On success the SDK opens its page; on failure it shows its own message.
                Kb51SdkController.getInstance((Activity) context).Kb51InitSDK(params, new Kb51SdkController.Kb51CallBack() {
                    @Override
                    public void initResult(int code, String msg) {
                        if (qcjsCallBack != null) {
                            qcjsCallBack.normalCallback(code == 1 ? QCJSError.SUCCESS : QCJSError.FAILED);
                        }
                    }
                });
            }
        }, false);
    }
}
