/*
 * Shows the platform AlertDialog with the JS request's title and content, plus up to three
 * buttons, and reports the clicked button through the callback. The request is validated the same
 * way as the action sheet: a null request, a null parse result or blank content gets a FAILED
 * result. Buttons are mapped by their position in the list: the first becomes positive, the second
 * negative and the third neutral. Each listener fills one shared QCJSResponseBean with that
 * button's key and text and passes it to callback.
 */
package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 系统默认dialog
 */
public class QCJSAlert extends QCJSAction {
    @Override
    public void action(QCJSAPIInterface qcjsapiInterface, String request, final QCJSCallBack qcjsCallBack) {
        // A missing request string is answered with FAILED and a message asking the user to
        // re-enter the page.
        if (request == null)
        {
            QCJSDataBean qcjsDataBean = new QCJSDataBean();
            qcjsDataBean.setCode(QCJSError.FAILED);
            qcjsDataBean.setMessage("页面异常，请重新进入页面");
            qcjsCallBack.callback(qcjsDataBean);
        } else {
            QCJSRequestBean qcjsRequestBean = ConvertUtil.toObject(request, QCJSRequestBean.class);
            // Content is mandatory, but the title is optional and is passed to the builder as
            // given.
            if(qcjsRequestBean == null || StringUtil.isBlank(qcjsRequestBean.getContent())) {
                QCJSDataBean qcjsDataBean = new QCJSDataBean();
                qcjsDataBean.setCode(QCJSError.FAILED);
                qcjsDataBean.setMessage("服务器异常");
                qcjsCallBack.callback(qcjsDataBean);
            } else {
                // Without an Activity context, no dialog is shown and the callback is never
                // answered.
                if (qcjsapiInterface.getContext() != null && qcjsapiInterface.getContext() instanceof Activity) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(qcjsapiInterface.getContext());
                    dialog.setTitle(qcjsRequestBean.getTitle());
                    dialog.setMessage(qcjsRequestBean.getContent());
                    if (qcjsRequestBean.getButtons() != null && qcjsRequestBean.getButtons().size() > 0)
                    {
                        // One response object is shared by all listeners. Each click overwrites
                        // its key and text before handing it to callback.
                        final QCJSResponseBean qcjsResponseBean = new QCJSResponseBean();
                        // The button count must match exactly. A list of four or more buttons
                        // matches none of these branches, so the dialog appears without any
                        // buttons.
                        if (qcjsRequestBean.getButtons().size() == 1)
                        {
                            // AlertDialog.Builder buttons dismiss the dialog after their listener
                            // runs, so the listener does not need to dismiss it.
                            dialog.setPositiveButton(qcjsRequestBean.getButtons().get(0).getText(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    qcjsResponseBean.setKey(qcjsRequestBean.getButtons().get(0).getKey());
                                    qcjsResponseBean.setText(qcjsRequestBean.getButtons().get(0).getText());
                                    callback(qcjsCallBack, qcjsResponseBean);
                                }
                            });
                        }
                        if (qcjsRequestBean.getButtons().size() == 2)
                        {
                            dialog.setPositiveButton(qcjsRequestBean.getButtons().get(0).getText(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    qcjsResponseBean.setKey(qcjsRequestBean.getButtons().get(0).getKey());
                                    qcjsResponseBean.setText(qcjsRequestBean.getButtons().get(0).getText());
                                    callback(qcjsCallBack, qcjsResponseBean);
                                }
                            });
                            dialog.setNegativeButton(qcjsRequestBean.getButtons().get(1).getText(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    qcjsResponseBean.setKey(qcjsRequestBean.getButtons().get(1).getKey());
                                    qcjsResponseBean.setText(qcjsRequestBean.getButtons().get(1).getText());
                                    callback(qcjsCallBack, qcjsResponseBean);
                                }
                            });
                        }
                        // Index 0 goes to the positive button, 1 to the negative and 2 to the
                        // neutral. Where each one appears on screen depends on the platform dialog
                        // theme.
                        if (qcjsRequestBean.getButtons().size() == 3)
                        {
                            dialog.setPositiveButton(qcjsRequestBean.getButtons().get(0).getText(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    qcjsResponseBean.setKey(qcjsRequestBean.getButtons().get(0).getKey());
                                    qcjsResponseBean.setText(qcjsRequestBean.getButtons().get(0).getText());
                                    callback(qcjsCallBack, qcjsResponseBean);
                                }
                            });
                            dialog.setNegativeButton(qcjsRequestBean.getButtons().get(1).getText(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    qcjsResponseBean.setKey(qcjsRequestBean.getButtons().get(1).getKey());
                                    qcjsResponseBean.setText(qcjsRequestBean.getButtons().get(1).getText());
                                    callback(qcjsCallBack, qcjsResponseBean);
                                }
                            });
                            dialog.setNeutralButton(qcjsRequestBean.getButtons().get(2).getText(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    qcjsResponseBean.setKey(qcjsRequestBean.getButtons().get(2).getKey());
                                    qcjsResponseBean.setText(qcjsRequestBean.getButtons().get(2).getText());
                                    callback(qcjsCallBack, qcjsResponseBean);
                                }
                            });
                        }
                    }
                    // If the dialog is closed with back or by touching outside it, no button
                    // listener runs and nothing is sent back through the callback.
                    dialog.create().show();
                }
            }
        }
    }

    /**
     * Builds a SUCCESS data bean with the standard success message, attaches the clicked button's
     * key and text, and delivers it.
     */
    private void callback(QCJSCallBack qcjsCallBack, QCJSResponseBean qcjsResponseBean)
    {
        QCJSDataBean qcjsDataBean = new QCJSDataBean();
        qcjsDataBean.setCode(QCJSError.SUCCESS);
        qcjsDataBean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
        qcjsDataBean.setData(qcjsResponseBean);
        qcjsCallBack.callback(qcjsDataBean);
    }
}
