package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;

import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 关闭当前原生页面(popWindow / closeNativePage)
 */
public class QCJSpopWindow extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (jsapi.getContext() instanceof Activity) {
            normalCallBack(qcjsCallBack, QCJSError.SUCCESS);
            ((Activity) jsapi.getContext()).finish();
        } else {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
        }
    }
}
