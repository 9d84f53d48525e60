package com.galvovo.mcc.util.jsutil;

import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSCallBack;

/** A page asked its host to reload it. */
public class QCJSActionEvent {

    private QCJSAPIInterface jsapi;
    private String data;
    private QCJSCallBack callBack;

    public QCJSActionEvent(QCJSAPIInterface jsapi, String data, QCJSCallBack callBack) {
        this.jsapi = jsapi;
        this.data = data;
        this.callBack = callBack;
    }

    public QCJSAPIInterface getJsapi() {
        return jsapi;
    }
}
