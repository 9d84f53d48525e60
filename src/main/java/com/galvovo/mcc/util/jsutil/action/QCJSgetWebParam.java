/*
 * Forwards parameters from a web page to native screens through EventBus. After checking for an
 * Activity context and a non-empty webParams list, it posts each entry tagged "LendConfirm" as a
 * WebParamEvent with its page params and refresh flag, and ignores all other entries. It then
 * replies SUCCESS once, however many events were posted, including none.
 */
package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;

import com.galvovo.mcc.events.WebParamEvent;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

import org.greenrobot.eventbus.EventBus;

/**
 * 现金借款借款触发
 */
public class QCJSgetWebParam extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        // DATA_ERROR is used both for a bad context here and for bad data below.
        if (jsapi.getContext() == null || !(jsapi.getContext() instanceof Activity)){
            QCJSDataBean qcjsDataBean = new QCJSDataBean();
            qcjsDataBean.setCode(QCJSError.DATA_ERROR);
            qcjsDataBean.setMessage("数据为空或activity不存在");
            qcjsCallBack.callback(qcjsDataBean);
            return;
        }

        QCJSRequestBean requestBean = ConvertUtil.toObject(data, QCJSRequestBean.class);

        if (requestBean == null || requestBean.getWebParams() == null || requestBean.getWebParams().size() <= 0){
            QCJSDataBean qcjsDataBean = new QCJSDataBean();
            qcjsDataBean.setCode(QCJSError.DATA_ERROR);
            qcjsDataBean.setMessage("数据下发错误");
            qcjsCallBack.callback(qcjsDataBean);
            return;
        }

        // Several matching entries each post their own event, in list order.
        for (QCJSRequestBean.WebParam webParam : requestBean.getWebParams()){
            if ("LendConfirm".equals(webParam.getTag())){
                EventBus.getDefault().post(new WebParamEvent(webParam.getPageParams(), webParam.isNeedRefresh()));
            }
        }

        QCJSDataBean qcjsDataBean = new QCJSDataBean();
        qcjsDataBean.setCode(QCJSError.SUCCESS);
        qcjsDataBean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
        qcjsCallBack.callback(qcjsDataBean);
    }
}
