/*
 * Tells a web page whether the app holds the permissions for named groups. action requires an
 * Activity context and parses the request into QCJSRequestBean. It maps each name to a permission
 * array from MyPermissionUtil and asks AndPermission whether that array is held. The reply carries
 * one Boolean per name, in request order, plus the platform "Android".
 */
package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;

import com.galvovo.mcc.controls.MyAndPermission.MyPermissionUtil;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.galvovo.utils.ConvertUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;

/**
 * 获取app的权限状态
 */
public class QCJSgetPermissions extends QCJSAction {
    QCJSCallBack qcjsCallBack;
    Activity activity;

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        this.qcjsCallBack = qcjsCallBack;
        // A context that is not an Activity gets a FAILED reply, since the permission check needs
        // the Activity.
        if (jsapi.getContext() == null || !(jsapi.getContext() instanceof Activity)) {
            QCJSDataBean QCJSDataBean = new QCJSDataBean();
            QCJSDataBean.setCode(QCJSError.FAILED);
            QCJSDataBean.setMessage("页面异常，请重新进入页面");
            qcjsCallBack.callback(QCJSDataBean);
            return;
        }

        activity = (Activity) jsapi.getContext();
        QCJSRequestBean bean = ConvertUtil.toObject(data, QCJSRequestBean.class);
        // A missing bean or an empty name array is answered with FAILED and no permission checks.
        if (bean == null || bean.getName() == null || bean.getName().length <= 0) {
            QCJSDataBean QCJSDataBean = new QCJSDataBean();
            QCJSDataBean.setCode(QCJSError.FAILED);
            QCJSDataBean.setMessage("服务器异常");
            qcjsCallBack.callback(QCJSDataBean);
            return;
        }

        QCJSResponseBean responseBean = new QCJSResponseBean();
        // Entry i answers name i of the request; for example ["camera","foo"] gives [camera
        // result, false].
        ArrayList<Boolean> hasPermission = new ArrayList<>();
        for (String permissionName : bean.getName()) {
            switch (permissionName) {
                case "location":
                    permissionNames = MyPermissionUtil.LOCATION;
                    break;
                case "contacts":
                    permissionNames = MyPermissionUtil.CONTACTS;
                    break;
                case "calendar":
                    permissionNames = MyPermissionUtil.CALENDAR;
                    break;
                case "camera":
                    permissionNames = MyPermissionUtil.CAMERA;
                    break;
                case "photo":
                    permissionNames = MyPermissionUtil.PHOTO;
                    break;
                // Unknown names still add false, and continue skips the check below, so the list
                // stays aligned with the request.
                default:
                    hasPermission.add(false);
                    continue;
            }
            // Checks the array just chosen by the switch, which is held in the permissionNames
            // field.
            hasPermission.add(AndPermission.hasPermission(activity, permissionNames));
        }

        responseBean.setHasPermissionResult(hasPermission);
        responseBean.setPlatform("Android");
        QCJSDataBean qcjsDataBean = new QCJSDataBean();
        qcjsDataBean.setCode(QCJSError.SUCCESS);
        qcjsDataBean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
        qcjsDataBean.setData(responseBean);
        qcjsCallBack.callback(qcjsDataBean);
    }


    /**
     * Written by the switch before each check; because it is a field, its last value remains
     * between calls.
     */
    public String[] permissionNames = new String[]{};
}
