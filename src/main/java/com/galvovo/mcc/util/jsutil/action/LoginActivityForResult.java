/*
 * Turns the result of the activity started with request code 10115 into a QCJSError callback for
 * the waiting JS caller.
 */
package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.content.Intent;

import com.galvovo.mcc.util.ActivityForResult;
import com.galvovo.mcc.util.ActivityForResultIml;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

public class LoginActivityForResult implements ActivityForResult {
    QCJSCallBack qcjsCallBack;

    LoginActivityForResult(QCJSCallBack qcjsCallBack) {
        this.qcjsCallBack = qcjsCallBack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unregistering first means this object handles one result only, even when the request
        // code does not match.
        ActivityForResultIml.setActivityForResult(null);
        if (requestCode == 10115) {
            if (resultCode == Activity.RESULT_OK) {
                qcjsCallBack.normalCallback(QCJSError.SUCCESS);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                qcjsCallBack.normalCallback(QCJSError.FAILED);
            }
        }
    }
}
