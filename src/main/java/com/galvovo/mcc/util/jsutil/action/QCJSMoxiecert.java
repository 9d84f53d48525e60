/*
 * Launches a data-collection task screen through MyApplication.toMoxie and reports back whether
 * the task succeeded. action stores the callback and activity in fields, builds an MxParam from
 * the request, launches it, and then registers the instance itself as the ActivityForResult
 * handler. onActivityResult later reads those fields. Because this state lives on the instance, a
 * second action call before the result arrives replaces the callback that will be answered.
 */
package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.bean.MoXieResultBean;
import com.galvovo.mcc.util.ActivityForResult;
import com.galvovo.mcc.util.ActivityForResultIml;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.moxie.client.model.MxParam;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

import java.util.HashMap;

public class QCJSMoxiecert extends QCJSAction implements ActivityForResult {
    QCJSCallBack qcjsCallBack;
    Activity activity;

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {

        this.qcjsCallBack = qcjsCallBack;
        // Only an Activity context is used to launch the task screen.
        if (jsapi.getContext() != null && jsapi.getContext() instanceof Activity) {
            activity = (Activity) jsapi.getContext();
            QCJSRequestBean requestBean = ConvertUtil.toObject(data, QCJSRequestBean.class);
            if (requestBean != null) {
                // open_id and tasktype must both be non-blank, even for the email flow, which does
                // not use tasktype; otherwise the answer is PARAMS_ERROR.
                if (!StringUtil.isBlank(requestBean.getOpen_id())
                        && !StringUtil.isBlank(requestBean.getTasktype())) {
                    // A blank type selects the task flow, where tasktype becomes the function and
                    // the task is set to quit on failure. A non-blank type selects the email flow
                    // and is passed as the login_code connect parameter.
                    if (StringUtil.isBlank(requestBean.getType())) {
                        Log.e("Moxiecert-", "openid:" + requestBean.getOpen_id() + "tasktype:" + requestBean.getTasktype());
                        MxParam mxParam = new MxParam();
                        mxParam.setUserId(requestBean.getOpen_id());
                        mxParam.setFunction(requestBean.getTasktype());
                        mxParam.setQuitOnFail("YES");
                        MyApplication.toMoxie(activity, mxParam);
                        ActivityForResultIml.setActivityForResult(this);
                    } else {
                        Log.e("Moxiecert-mail", "openid:" + requestBean.getOpen_id() + "type:" + requestBean.getType());
                        MxParam mxParam = new MxParam();
                        HashMap<String, String> connectParams = new HashMap<>();
                        connectParams.put("login_code", requestBean.getType());
                        mxParam.setFunction("email");
                        mxParam.setUserId(requestBean.getOpen_id());
                        mxParam.setLoginCustom(connectParams);
                        MyApplication.toMoxie(activity, mxParam);
                        ActivityForResultIml.setActivityForResult(this);
                    }
                } else {
                    normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10001 with RESULT_OK is answered. The result JSON's code 1 or 2 maps
        // to result 1, and any other code maps to 0. The response code itself is always SUCCESS,
        // so the page reads the outcome from result; for example, code 2 gives 1 and code -1 gives
        // 0.
        if (10001 == requestCode && resultCode == Activity.RESULT_OK) {
            Bundle extra = data.getExtras();
            MoXieResultBean moXieResultBean = ConvertUtil.toObject(extra.getString("result"), MoXieResultBean.class);
            QCJSResponseBean dataBean = new QCJSResponseBean();
            if (moXieResultBean.getCode() == 1 || moXieResultBean.getCode() == 2) {
                dataBean.setResult(1);
            } else {
                dataBean.setResult(0);
            }
            QCJSDataBean response =  new QCJSDataBean();
            response.setCode(QCJSError.SUCCESS);
            response.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
            response.setData(dataBean);
            qcjsCallBack.callback(response);
        }
    }

}
