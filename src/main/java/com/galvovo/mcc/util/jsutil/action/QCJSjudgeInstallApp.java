/*
 * Tells a web page which of the named apps are installed. action requires an Activity context and
 * parses the request into QCJSRequestBean. It reads the installed package list once and scans it
 * for each requested name, adding true on an exact package name match, or false once the last
 * entry has been checked. The reply carries the Boolean list in request order plus the platform
 * "Android".
 */
package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.galvovo.utils.ConvertUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断是否安装具体的App
 */
public class QCJSjudgeInstallApp extends QCJSAction {
    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        this.qcjsCallBack = qcjsCallBack;
        if(jsapi.getContext() != null && jsapi.getContext() instanceof Activity){
            activity = (Activity) jsapi.getContext();
            QCJSRequestBean bean = ConvertUtil.toObject(data, QCJSRequestBean.class);
            if (bean == null || bean.getName() == null || bean.getName().length <= 0){
                QCJSDataBean qcjsDataBean = new QCJSDataBean();
                qcjsDataBean.setCode(QCJSError.FAILED);
                qcjsDataBean.setMessage("服务器异常");
                qcjsCallBack.callback(qcjsDataBean);
            }else {
                QCJSResponseBean responseBean = new QCJSResponseBean();
                ArrayList<Boolean> inApp = new ArrayList<>();
                // Flag 0 asks for basic PackageInfo only; the list is read once and reused for
                // every requested name.
                List<PackageInfo> packages = activity.getPackageManager()
                        .getInstalledPackages(0);
                for (String appName : bean.getName()){
                    for (int i = 0; i < packages.size(); i++) {
                        PackageInfo packageInfo = packages.get(i);
                        // An exact, case-sensitive match against the package name, such as
                        // "com.example.app"; app labels are not compared.
                        if (packageInfo.packageName.equals(appName)) {
                            inApp.add(true);
                            break;
                        }else if (i + 1 == packages.size()){
                            inApp.add(false);
                        }
                    }
                }
                responseBean.setInAppResult(inApp);
                responseBean.setPlatform("Android");
                QCJSDataBean qcjsDataBean = new QCJSDataBean();
                qcjsDataBean.setCode(QCJSError.SUCCESS);
                qcjsDataBean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                qcjsDataBean.setData(responseBean);
                qcjsCallBack.callback(qcjsDataBean);
            }
        }else {
            // A context that is not an Activity gets FAILED, because the package list is read
            // through the Activity.
            QCJSDataBean qcjsDataBean = new QCJSDataBean();
            qcjsDataBean.setCode(QCJSError.FAILED);
            qcjsDataBean.setMessage("页面异常，请重新进入页面");
            qcjsCallBack.callback(qcjsDataBean);
        }
    }

    /**
     * Set on each action call; the reply is sent before action returns, so these hold the current
     * request's values while it runs.
     */
    QCJSCallBack qcjsCallBack;
    Activity activity;
}
