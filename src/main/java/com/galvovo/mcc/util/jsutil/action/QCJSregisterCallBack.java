package com.galvovo.mcc.util.jsutil.action;

import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 注册回调: the page hands over a callback that the host answers with {event: "resume"} each time
 * its screen comes back to the front (after a native page it opened, the login, the settings...),
 * so the page can refresh. A later call replaces the earlier callback; loading another page drops it.
 */
public class QCJSregisterCallBack extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (jsapi.getContext() instanceof LoanWebViewActivity) {
            ((LoanWebViewActivity) jsapi.getContext()).setResumeCallBack(qcjsCallBack);
        } else {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
        }
    }
}
