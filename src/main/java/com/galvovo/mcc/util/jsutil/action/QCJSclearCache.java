package com.galvovo.mcc.util.jsutil.action;

import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 清除网页缓存(含磁盘缓存)
 */
public class QCJSclearCache extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (jsapi.getWebView() == null) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        jsapi.getWebView().clearCache(true);
        normalCallBack(qcjsCallBack, QCJSError.SUCCESS);
    }
}
