package com.galvovo.mcc.util.jsutil.action;

import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.galvovo.mcc.util.jsutil.ZYJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 修改原生标题: nativeTitle becomes the title of the web page's host.
 */
public class ZYJSmodifyNativeTitle extends QCJSAction {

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
        if (bean == null || bean.getNativeTitle() == null) {
            normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            return;
        }
        ((LoanWebViewActivity) jsapi.getContext()).getTitleView().setTitle(bean.getNativeTitle());
        normalCallBack(qcjsCallBack, QCJSError.SUCCESS);
    }
}
