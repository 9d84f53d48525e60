package com.galvovo.mcc.util.jsutil.action;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 去设置: opens the app's page in the system settings, where its permissions are switched.
 */
public class QCJStoPermission extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        Context context = jsapi.getContext();
        if (context == null) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            normalCallBack(qcjsCallBack, QCJSError.SUCCESS);
        } catch (ActivityNotFoundException e) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
        }
    }
}
