package com.galvovo.mcc.util.jsutil.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

public class QCJScopyTextMethod extends QCJSAction{

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (jsapi.getContext() != null){
            QCJSRequestBean bean = ConvertUtil.toObject(data,QCJSRequestBean.class);
            if (bean != null && bean.getText() != null){
                if (Build.VERSION.SDK_INT > 11) {
                    ClipboardManager c = (ClipboardManager)jsapi.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    c.setPrimaryClip(ClipData.newPlainText("text", bean.getText()));
                } else {
                    android.text.ClipboardManager c = (android.text.ClipboardManager)jsapi.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    c.setText(bean.getText());
                }
                normalCallBack(qcjsCallBack, QCJSError.SUCCESS);
            }
        }
    }
}
