/*
 * Handles scheme launches through one lazily created instance: startApp opens the splash screen in
 * a new task, and jumpScheme sends a stored scheme string through QCJSjump.
 */
package com.galvovo.mcc.util.jsutil;

import android.content.Context;
import android.content.Intent;

import com.galvovo.mcc.component.SplashActivity;
import com.galvovo.mcc.util.jsutil.action.QCJSjump;
import com.galvovo.utils.StringUtil;
import com.webview.webviewlib.lib.QCActionInterface;
import com.webview.webviewlib.lib.UrlUtil;

public class QCActionScheme extends QCActionInterface {
    private static QCActionScheme qcActionScheme;
    public static QCActionScheme getInstance() {
        if (qcActionScheme == null) {
            qcActionScheme = new QCActionScheme();
        }
        return qcActionScheme;
    }

    @Override
    public void startApp(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // A new-task flag is needed when the context is not an Activity, which Android otherwise
        // rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void jumpScheme(Context context) {
        String scheme = getData(context);
        if (!StringUtil.isBlank(scheme))
            QCJSjump.schemeJump(context, UrlUtil.toUrlBean(scheme), null);
        // Clearing runs even when the stored value is blank, so this call consumes the stored
        // scheme whether or not it was used.
        clearData(context);
    }

}
