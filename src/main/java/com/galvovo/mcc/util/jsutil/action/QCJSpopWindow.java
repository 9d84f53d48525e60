package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;

import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;

/**
 * 关闭当前原生页面(popWindow / closeNativePage)
 */
public class QCJSpopWindow extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (jsapi.getContext() instanceof Activity) {
            normalCallBack(qcjsCallBack, 0);
            ((Activity) jsapi.getContext()).finish();
        } else {
            normalCallBack(qcjsCallBack, 1002);
        }
    }
}
