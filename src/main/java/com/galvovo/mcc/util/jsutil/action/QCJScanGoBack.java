package com.galvovo.mcc.util.jsutil.action;

import com.alibaba.fastjson.JSONObject;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 网页能否后退: {canGoBack: true/false}
 */
public class QCJScanGoBack extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (jsapi.getWebView() == null) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        JSONObject result = new JSONObject();
        result.put("canGoBack", jsapi.getWebView().canGoBack());
        QCJSDataBean bean = new QCJSDataBean();
        bean.setCode(QCJSError.SUCCESS);
        bean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
        bean.setData(result);
        callBack(qcjsCallBack, bean);
    }
}
