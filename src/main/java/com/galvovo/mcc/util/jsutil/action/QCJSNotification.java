package com.galvovo.mcc.util.jsutil.action;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 通知权限: answers {enabled: true/false}; with type "setting" it also opens the app's notification
 * settings.
 */
public class QCJSNotification extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        Context context = jsapi.getContext();
        if (context == null) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        QCJSRequestBean bean = null;
        try {
            bean = ConvertUtil.toObject(data, QCJSRequestBean.class);
        } catch (Exception e) {
            normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            return;
        }
        if (bean != null && "setting".equals(bean.getType())) {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                normalCallBack(qcjsCallBack, QCJSError.FAILED);
                return;
            }
        }
        JSONObject result = new JSONObject();
        result.put("enabled", NotificationManagerCompat.from(context).areNotificationsEnabled());
        QCJSDataBean dataBean = new QCJSDataBean();
        dataBean.setCode(QCJSError.SUCCESS);
        dataBean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
        dataBean.setData(result);
        callBack(qcjsCallBack, dataBean);
    }
}
