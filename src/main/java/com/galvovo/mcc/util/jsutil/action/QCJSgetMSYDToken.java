package com.galvovo.mcc.util.jsutil.action;

import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 第三方(MSYD)的token: the app holds no such token and no service that issues one, so the page
 * is told the call failed.
 */
public class QCJSgetMSYDToken extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        normalCallBack(qcjsCallBack, QCJSError.FAILED);
    }
}
