/*
 * Answers the page's location request with a reading from the application's GPS helper, giving
 * longitude, latitude and address on success and FAILED otherwise.
 */
package com.galvovo.mcc.util.jsutil.action;

import com.amap.api.location.AMapLocation;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

public class QCJSLocation extends QCJSAction {


    @Override
    public void action(final QCJSAPIInterface jsapi, final String data, final QCJSCallBack qcjsCallBack) {
        MyApplication.openGps(new MyApplication.OnPosChanged() {
            @Override
            public void changed(AMapLocation aMapLocation) {
                // Only error code 0 counts as a fix; any other code answers FAILED. Coordinates
                // are sent as strings through String.valueOf, so a longitude of 120.5 becomes
                // "120.5".
                if (aMapLocation.getErrorCode() == 0) {

                    QCJSResponseBean responseBean = new QCJSResponseBean();
                    responseBean.setLongitude(String.valueOf(aMapLocation.getLongitude()));
                    responseBean.setLatitude(String.valueOf(aMapLocation.getLatitude()));
                    responseBean.setAddress(aMapLocation.getAddress());

                    QCJSDataBean dataBean = new QCJSDataBean();
                    dataBean.setCode(QCJSError.SUCCESS);
                    dataBean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                    dataBean.setData(responseBean);

                    qcjsCallBack.callback(dataBean);
                } else {
                    qcjsCallBack.normalCallback(QCJSError.FAILED);
                }
            }
        },false);
    }
}
