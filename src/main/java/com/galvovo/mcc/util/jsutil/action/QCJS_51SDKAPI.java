package com.galvovo.mcc.util.jsutil.action;

import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.utils.KB51SDKUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 信用卡取现(51 SDK): starts the SDK for a logged-in user, as the koudaikj://.../kb51sdk link does,
 * and answers the page from its result; a logged-out user is sent to log in and the page is
 * answered 1002.
 */
public class QCJS_51SDKAPI extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (jsapi.getContext() == null) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        if (MyApplication.getConfig().getLoginStatus()) {
            KB51SDKUtil.init51SDK(jsapi.getContext(), qcjsCallBack);
        } else {
            MyApplication.toLogin(jsapi.getContext(), "H5-JSAPI");
            normalCallBack(qcjsCallBack, QCJSError.FAILED, "请先登录");
        }
    }
}
