package com.galvovo.mcc.util.jsutil.action;

import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.galvovo.mcc.util.jsutil.ZYJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 屏蔽原生返回: with isShielded "1" (or "true") the host's back key and back button no longer go
 * back or close the page; each press answers this call's callback with {event: "back"} and the page
 * decides (history.back(), closeNativePage...). Any other isShielded gives the back key to the host
 * again and answers 0. Loading another page also ends the shielding.
 */
public class ZYJSbackToFrontPageNativeCallBack extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (!(jsapi.getContext() instanceof LoanWebViewActivity)) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        ZYJSRequestBean bean;
        try {
            bean = ConvertUtil.toObject(data, ZYJSRequestBean.class);
        } catch (Exception e) {
            bean = null;
        }
        if (bean == null || bean.getIsShielded() == null) {
            normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            return;
        }
        LoanWebViewActivity activity = (LoanWebViewActivity) jsapi.getContext();
        if ("1".equals(bean.getIsShielded()) || "true".equalsIgnoreCase(bean.getIsShielded())) {
            activity.setBackShielded(qcjsCallBack);
        } else {
            activity.setBackShielded(null);
            normalCallBack(qcjsCallBack, QCJSError.SUCCESS);
        }
    }
}
