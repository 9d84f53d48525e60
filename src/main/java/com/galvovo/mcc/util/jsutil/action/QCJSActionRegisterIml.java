/*
 * Builds the table of native actions that pages in a QCWebView can call: registerMethod pairs each
 * action name with a new handler object through the inherited resigsterAction.
 */
package com.galvovo.mcc.util.jsutil.action;

import com.webview.webviewlib.framework.QCJSActionRegister;
import com.webview.webviewlib.framework.QCWebView;

public class QCJSActionRegisterIml extends QCJSActionRegister {
    public QCJSActionRegisterIml(QCWebView qcWebView) {
        super(qcWebView);
    }

    @Override
    public void registerMethod() {
        // The first argument is the name the handler is registered under; changing a string
        // changes the name callers must use, independent of the handler's class name.
        resigsterAction("addCalendarRemind", new QCJSAddCalendarRemind());
        resigsterAction("emailcert", new QCJSemailcert());
        resigsterAction("Moxiecert", new QCJSMoxiecert());
        resigsterAction("getDeviceId", new QCJSgetDeviceId());
        resigsterAction("registerCallBack", new QCJSregisterCallBack());
        resigsterAction("startUnicorn", new QCJSstartUnicorn());
        resigsterAction("copyTextMethod", new QCJScopyTextMethod());
        resigsterAction("shareMethod", new QCJSshareMethod());
        resigsterAction("popWindow", new QCJSpopWindow());
        resigsterAction("captureScreen", new QCJScaptureScreen());
        resigsterAction("upload", new QCJSupload());
        resigsterAction("setRightNavButton", new QCJSsetRightNavButton());
        resigsterAction("getSessionID", new QCJSgetSessionID());
        // Several names differ from their handler classes: faceplusplus maps to QCJSFace,
        // addressBook to QCJSgetContact, installApp to QCJSjudgeInstallApp and getPhoto to
        // QCJSgetImage.
        resigsterAction("faceplusplus", new QCJSFace());
        resigsterAction("addressBook", new QCJSgetContact());
        resigsterAction("getMSYDToken", new QCJSgetMSYDToken());
        resigsterAction("saveImage", new QCJSSaveImage());
        resigsterAction("getDeviceInfo", new QCJSgetDeviceInfo());
        resigsterAction("getLocation", new QCJSLocation());
        resigsterAction("getGyroInfo", new QCJSGyroInfo());
        resigsterAction("reload", new QCJSreload());
        resigsterAction("jump", new QCJSjump());
        resigsterAction("uploadImage", new QCJSuploadImage());

        resigsterAction("installApp", new QCJSjudgeInstallApp());
        resigsterAction("getPermissions", new QCJSgetPermissions());
        resigsterAction("toPermission", new QCJStoPermission());
        resigsterAction("alert", new QCJSAlert());
        resigsterAction("actionSheet", new QCJSActionSheet());
        resigsterAction("notification", new QCJSNotification());
        resigsterAction("kb51sdk", new QCJS_51SDKAPI());

        resigsterAction("canGoBack", new QCJScanGoBack());
        resigsterAction("goBack", new QCJSgoBack());
        resigsterAction("getWebParam", new QCJSgetWebParam());


        resigsterAction("getPhoto", new QCJSgetImage());

        resigsterAction("alipay", new QCJSalipay());
        resigsterAction("getAccessToken", new QCJSgetAccessToken());
        resigsterAction("clearCache", new QCJSclearCache());

        // H5交互补充方法
        resigsterAction("showNativeCamera", new ZYJSshowNativeCamera());
        resigsterAction("modifyNativeTitle", new ZYJSmodifyNativeTitle());
        resigsterAction("backToFrontPageNativeCallBack", new ZYJSbackToFrontPageNativeCallBack());
        // closeNativePage gets its own QCJSpopWindow instance, separate from the one under
        // popWindow, so both names run the same handler code.
        resigsterAction("closeNativePage", new QCJSpopWindow());//跟popwindow 一样的功能
    }
}
