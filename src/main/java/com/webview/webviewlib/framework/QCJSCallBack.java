package com.webview.webviewlib.framework;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

/**
 * Answers one call of the page: runs window.QCJSAPICallback(callbackId, {code, message, data}) in
 * it, on the main thread, whichever thread answers.
 */
public class QCJSCallBack {

    private final QCWebView webView;
    private final String callbackId;

    QCJSCallBack(QCWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void callback(final QCJSDataBean bean) {
        final String script = "window.QCJSAPICallback&&window.QCJSAPICallback("
                + JSON.toJSONString(callbackId) + "," + JSON.toJSONString(bean) + ")";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    public void normalCallback(int code) {
        normalCallback(code, QCJSError.getJSMessage(code));
    }

    public void normalCallback(int code, String message) {
        QCJSDataBean bean = new QCJSDataBean();
        bean.setCode(code);
        bean.setMessage(message);
        callback(bean);
    }
}
