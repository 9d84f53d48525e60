package com.galvovo.mcc.util.jsutil.action;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 标题栏右侧按钮: text shows on the right of the host's title bar; each tap answers this call's
 * callback with {event: "click"}.
 */
public class QCJSsetRightNavButton extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, final QCJSCallBack qcjsCallBack) {
        if (!(jsapi.getContext() instanceof LoanWebViewActivity)) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        QCJSRequestBean bean;
        try {
            bean = ConvertUtil.toObject(data, QCJSRequestBean.class);
        } catch (Exception e) {
            bean = null;
        }
        if (bean == null || StringUtil.isBlank(bean.getText())) {
            normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            return;
        }
        LoanWebViewActivity activity = (LoanWebViewActivity) jsapi.getContext();
        activity.getTitleView().setRightTextButton(bean.getText());
        activity.getTitleView().showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject event = new JSONObject();
                event.put("event", "click");
                QCJSDataBean dataBean = new QCJSDataBean();
                dataBean.setCode(QCJSError.SUCCESS);
                dataBean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                dataBean.setData(event);
                callBack(qcjsCallBack, dataBean);
            }
        });
    }
}
