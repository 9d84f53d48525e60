package com.galvovo.mcc.util.jsutil.action;

import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 设备号: {device_id}, the same id getDeviceInfo sends.
 */
public class QCJSgetDeviceId extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        String deviceId = jsapi.getContext() == null ? null : ViewUtil.getDeviceId(jsapi.getContext());
        if (StringUtil.isBlank(deviceId)) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        QCJSResponseBean responseBean = new QCJSResponseBean();
        responseBean.setDevice_id(deviceId);
        QCJSDataBean bean = new QCJSDataBean();
        bean.setCode(QCJSError.SUCCESS);
        bean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
        bean.setData(responseBean);
        callBack(qcjsCallBack, bean);
    }
}
