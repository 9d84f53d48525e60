package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.util.Log;

import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.moxie.client.model.MxParam;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

import java.util.HashMap;

public class QCJSemailcert extends QCJSAction {
    Activity activity ;

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (jsapi.getContext() != null && jsapi.getContext() instanceof Activity){
            activity = (Activity) jsapi.getContext();
            QCJSRequestBean bean = ConvertUtil.toObject(data,QCJSRequestBean.class);
            if (bean != null) {
                Log.e("Tag_qq","openid:"+bean.getOpen_id() + "type:" +bean.getType_id());
            }
            if (bean != null && bean.getOpen_id() != null && bean.getType_id() != null){
                MxParam mxParam = new MxParam();
                HashMap<String, String> loginCustom = new HashMap<>();
                loginCustom.put("login_code", bean.getType_id());
                mxParam.setFunction("email"); //邮箱标识
                mxParam.setUserId(bean.getOpen_id());
                mxParam.setLoginCustom(loginCustom);
                MyApplication.toMoxie(activity,mxParam);
                normalCallBack(qcjsCallBack, QCJSError.SUCCESS);
            }else{
                normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            }
        }
    }
}
