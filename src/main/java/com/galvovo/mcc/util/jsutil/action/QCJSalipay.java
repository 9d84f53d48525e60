package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.galvovo.mcc.alipay.PayResult;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.galvovo.utils.ConvertUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

import java.util.Map;

public class QCJSalipay extends QCJSAction{

    @Override
    public void action(QCJSAPIInterface jsapi, String data,final QCJSCallBack qcjsCallBack) {
        if (jsapi.getContext() != null && jsapi.getContext() instanceof Activity){
            final Activity  activity = (Activity) jsapi.getContext();
            final QCJSRequestBean bean = ConvertUtil.toObject(data,QCJSRequestBean.class);
            final String orderInfo = bean.getOrderinfo();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    PayResult payResult = new PayResult(result);
                    String  resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        QCJSResponseBean dataBean = new QCJSResponseBean();
                        dataBean.setAlipayResult(resultInfo);
                        dataBean.setAlipayResultStatus(resultStatus);
                        QCJSDataBean response = new QCJSDataBean();
                        response.setCode(QCJSError.SUCCESS);
                        response.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                        response.setData(dataBean);
                        qcjsCallBack.callback(response);
                    }else{
                            qcjsCallBack.normalCallback(QCJSError.FAILED);
                    }
                }
            };

                    // 在子线程中发起支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
        }
    }
}
