package com.galvovo.mcc.util.jsutil.action;

import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

class QCJSgetAccessToken extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        String token = SharePreferenceUtil.getInstance(MyApplication.app.getApplicationContext()).getData("qcsession");
        QCJSResponseBean  responseBean = new QCJSResponseBean();
        responseBean.setToken(token);
        QCJSDataBean bean = new QCJSDataBean();
        bean.setCode(QCJSError.SUCCESS);
        bean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
        bean.setData(responseBean);
        callBack(qcjsCallBack,bean);
    }
}
