package com.webview.webviewlib.framework;

/** A native action a page may call by name. */
public abstract class QCJSAction {

    /** Runs the action with the page's JSON data; answers through the callback. */
    public abstract void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack);

    protected void normalCallBack(QCJSCallBack qcjsCallBack, int code) {
        qcjsCallBack.normalCallback(code);
    }

    protected void normalCallBack(QCJSCallBack qcjsCallBack, int code, String message) {
        qcjsCallBack.normalCallback(code, message);
    }

    protected void callBack(QCJSCallBack qcjsCallBack, QCJSDataBean bean) {
        qcjsCallBack.callback(bean);
    }
}
