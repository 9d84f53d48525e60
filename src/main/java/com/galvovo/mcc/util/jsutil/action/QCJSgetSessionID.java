package com.galvovo.mcc.util.jsutil.action;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.utils.StringUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 登录会话: {sessionid} from prefs "sessionid"; 1002 when no user is logged in.
 */
public class QCJSgetSessionID extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        String session = SharePreferenceUtil.getInstance(MyApplication.app.getApplicationContext()).getData("sessionid");
        if (StringUtil.isBlank(session)) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED, "未登录");
            return;
        }
        JSONObject result = new JSONObject();
        result.put("sessionid", session);
        QCJSDataBean bean = new QCJSDataBean();
        bean.setCode(QCJSError.SUCCESS);
        bean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
        bean.setData(result);
        callBack(qcjsCallBack, bean);
    }
}
