package com.galvovo.mcc.util.jsutil.action;

import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 网页后退一页; 没有上一页时回答1002
 */
public class QCJSgoBack extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (jsapi.getWebView() != null && jsapi.getWebView().canGoBack()) {
            normalCallBack(qcjsCallBack, QCJSError.SUCCESS);
            jsapi.getWebView().goBack();
        } else {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
        }
    }
}
