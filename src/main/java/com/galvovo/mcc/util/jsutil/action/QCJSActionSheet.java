/*
 * Turns a JS bridge request into a bottom-anchored action-sheet dialog and reports which button
 * the user tapped through the callback. The request string is parsed into a QCJSRequestBean. A
 * null request, a null parse result or blank content is answered at once with a FAILED result.
 * Otherwise createDialogItemView inflates one row each for the title, the content and every
 * button, and they are inserted into the layout's container in that order. A button click sends
 * its key and text through callback and then dismisses the dialog. If the context is not an
 * Activity, nothing is shown and the callback is never called.
 */
package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;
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
 * 自定义dialog
 */
public class QCJSActionSheet extends QCJSAction {
    @Override
    public void action(QCJSAPIInterface qcjsapiInterface, String request, QCJSCallBack qcjsCallBack) {
        if (request == null)
        {
            QCJSDataBean qcjsDataBean = new QCJSDataBean();
            qcjsDataBean.setCode(QCJSError.FAILED);
            qcjsDataBean.setMessage("页面异常，请重新进入页面");
            qcjsCallBack.callback(qcjsDataBean);
        } else {
            QCJSRequestBean qcjsRequestBean = ConvertUtil.toObject(request, QCJSRequestBean.class);
            // Content is required here, so the content row further down is always added whenever a
            // dialog is built.
            if(qcjsRequestBean == null || StringUtil.isBlank(qcjsRequestBean.getContent())) {
                QCJSDataBean qcjsDataBean = new QCJSDataBean();
                qcjsDataBean.setCode(QCJSError.FAILED);
                qcjsDataBean.setMessage("服务器异常");
                qcjsCallBack.callback(qcjsDataBean);
            } else {
                // When the context is null or not an Activity, the method returns without showing
                // anything and without answering the callback.
                if (qcjsapiInterface.getContext() != null && qcjsapiInterface.getContext() instanceof Activity) {
                    final Dialog dialog = new Dialog(qcjsapiInterface.getContext(), R.style.ActionSheetDialogStyle);
                    View dialogview = LayoutInflater.from(qcjsapiInterface.getContext()).inflate(R.layout.dialog_layout, null);
                    // Cancel only dismisses the dialog and sends nothing back through the
                    // callback.
                    TextView dialog_tv_cancel = (TextView) dialogview.findViewById(R.id.dialog_tv_cancel);
                    dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    LinearLayout dialog_ll = (LinearLayout) dialogview.findViewById(R.id.dialog_ll);
                    // These flags record which header rows were inserted. The button loop uses
                    // them to shift button positions past those rows.
                    boolean isTitleShow = false;
                    boolean isContentShow = false;
                    View childView = null;
                    if (!StringUtil.isBlank(qcjsRequestBean.getTitle()))
                    {
                        // The title row takes the top-row background and hides its divider, since
                        // isShowLine is false.
                        childView = createDialogItemView(qcjsRequestBean.getTitle(), qcjsapiInterface.getContext(), dialog_ll, qcjsapiInterface.getContext().getResources().getDrawable(R.drawable.dialog_first_title), false);
                        isTitleShow = true;
                        dialog_ll.addView(childView, 0);
                    }
                    if (!StringUtil.isBlank(qcjsRequestBean.getContent()))
                    {
                        // Without a title, the content becomes the top row at index 0 with the top
                        // background. Otherwise it goes to index 1, under the title, with the
                        // middle background.
                        if (!isTitleShow)
                        {
                            childView = createDialogItemView(qcjsRequestBean.getContent(), qcjsapiInterface.getContext(), dialog_ll, qcjsapiInterface.getContext().getResources().getDrawable(R.drawable.dialog_first_title), true);
                            dialog_ll.addView(childView, 0);
                        } else {
                            childView = createDialogItemView(qcjsRequestBean.getContent(), qcjsapiInterface.getContext(), dialog_ll, qcjsapiInterface.getContext().getResources().getDrawable(R.drawable.dialog_middle_content), true);
                            dialog_ll.addView(childView, 1);
                        }
                        isContentShow = true;
                    }
                    if (qcjsRequestBean.getButtons() != null && qcjsRequestBean.getButtons().size() > 0)
                    {
                        // all counts the header rows so that button i is inserted at i + all. With
                        // a title, content and 3 buttons, all becomes 2 on the first pass, giving
                        // indices 2, 3 and 4. Children the layout already had in dialog_ll end up
                        // after the buttons.
                        int all = 0;
                        for (int i = 0; i < qcjsRequestBean.getButtons().size(); i++)
                        {
                            childView = null;
                            // The first and middle buttons use the middle selector and the last
                            // uses the last selector. With a single button, both the i == 0 and
                            // the last-index checks match, and the later assignment wins, so that
                            // button gets the last selector.
                            if (i == 0)
                            {
                                childView = createDialogItemView(qcjsRequestBean.getButtons().get(i).getText(), qcjsapiInterface.getContext(), dialog_ll, qcjsapiInterface.getContext().getResources().getDrawable(R.drawable.dialog_middle_selector), true);
                            }
                            if (i == qcjsRequestBean.getButtons().size() - 1)
                            {
                                childView = createDialogItemView(qcjsRequestBean.getButtons().get(i).getText(), qcjsapiInterface.getContext(), dialog_ll, qcjsapiInterface.getContext().getResources().getDrawable(R.drawable.dialog_last_selector), true);
                            }
                            if (i > 0 && i < qcjsRequestBean.getButtons().size() - 1)
                            {
                                childView = createDialogItemView(qcjsRequestBean.getButtons().get(i).getText(), qcjsapiInterface.getContext(), dialog_ll, qcjsapiInterface.getContext().getResources().getDrawable(R.drawable.dialog_middle_selector), true);
                            }
                            // Each flag is cleared after it is counted once, so all reaches its
                            // final value during the first iteration and stays fixed.
                            if (isTitleShow)
                            {
                                isTitleShow = false;
                                all ++;
                            }
                            if (isContentShow)
                            {
                                isContentShow = false;
                                all ++;
                            }
                            if (childView != null)
                            {
                                // The loop index is copied into a final variable for the listener,
                                // which reads the button list at click time.
                                final int finalI = i;
                                childView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        QCJSResponseBean qcjsResponseBean = new QCJSResponseBean();
                                        qcjsResponseBean.setKey(qcjsRequestBean.getButtons().get(finalI).getKey());
                                        qcjsResponseBean.setText(qcjsRequestBean.getButtons().get(finalI).getText());
                                        // The result is reported before the dialog is dismissed.
                                        callback(qcjsCallBack, qcjsResponseBean);
                                        dialog.dismiss();
                                    }
                                });
                            }
                            dialog_ll.addView(childView, i + all);
                        }
                    }
                    dialog.setContentView(dialogview);
                    Window dialogWindow = dialog.getWindow();
                    // With bottom gravity, lp.y is an offset in pixels up from the bottom edge.
                    // MATCH_PARENT makes the sheet span the full window width.
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.y = 20;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(lp);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Inflates a row with parentView supplying layout params but without attaching it, so the
     * caller chooses the insert index. When isShowLine is false, the divider is made INVISIBLE, so
     * it still takes up its space. The text and background are applied to the returned row.
     */
    private View createDialogItemView(String text, Context context, ViewGroup parentView, Drawable drawable, boolean isShowLine)
    {
        View childView = LayoutInflater.from(context).inflate(R.layout.dialog_item, parentView, false);
        if (childView != null && !isShowLine)
        {
            childView.findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
        }
        if (childView != null)
        {
            ((TextView)childView.findViewById(R.id.dialog_tv)).setText(text);
            childView.setBackground(drawable);
        }
        return childView;
    }

    /**
     * Wraps the chosen button in a SUCCESS result carrying the standard success message and
     * delivers it through the callback.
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
