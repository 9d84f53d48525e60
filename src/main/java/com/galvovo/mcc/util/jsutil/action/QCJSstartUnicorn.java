/*
 * Opens the native customer-service chat of the Qiyu Unicorn SDK for a web page. action parses the
 * JSON payload and answers the callback with SUCCESS before anything is opened. startNativeUnicorn
 * then logs out a previous chat user when needed, sets user info built from the uid, real name,
 * user name and origin, and opens the service activity. A missing context gives FAILED, and an
 * unparseable payload gives PARAMS_ERROR.
 */
package com.galvovo.mcc.util.jsutil.action;

import android.content.Context;

import com.galvovo.mcc.util.Constant;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

public class QCJSstartUnicorn extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface qcjsapiInterface, String jsonStr, QCJSCallBack qcjsCallBack) {
        if (qcjsapiInterface.getContext() != null) {
            QCJSRequestBean qcjsRequestBean = ConvertUtil.toObject(jsonStr, QCJSRequestBean.class);
            if (qcjsRequestBean != null) {  //返回数据不为空
                // SUCCESS only means the request was accepted; it is sent even if the service
                // later turns out to be unavailable and nothing opens.
                normalCallBack(qcjsCallBack, QCJSError.SUCCESS);
                startNativeUnicorn(qcjsapiInterface.getContext(), qcjsRequestBean.getUid(), qcjsRequestBean.getRealName(), qcjsRequestBean.getUserName(), qcjsRequestBean.getOrigin());
            } else {    //返回数据对应的bean为空
                normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            }
        } else {    //上下文为空
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
        }
    }

    /**
     * 启动原生七鱼客服
     */
    private void startNativeUnicorn(Context context, String uid, String realName, String userName, String origin) {
        // Logout happens only when a stored chat uid exists, differs from the incoming uid, and
        // WANGYI_BOOLEAN is set. The flag is then cleared, so later calls skip logout until it is
        // set again.
        if (!StringUtil.isBlank(Constant.WANGYI_CHAT_UID) && !Constant.WANGYI_CHAT_UID.equals(uid) && Constant.WANGYI_BOOLEAN) {
            Unicorn.logout();
        }
        Constant.WANGYI_BOOLEAN = false;
        String title = "现金卡客服";
        ConsultSource source = new ConsultSource("", "", "");
        SessionLifeCycleOptions sessionLifeCycleOptions = new SessionLifeCycleOptions();
        sessionLifeCycleOptions.setCanCloseSession(true).setCanQuitQueue(true);
        source.sessionLifeCycleOptions = sessionLifeCycleOptions;
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = uid;
        userInfo.authToken = "auth-token-from-user-server";
        // User data is a hand-built list of key/value entries in single quotes; the user name is
        // sent under mobile_phone, and origin also carries index 3 and a display label.
        userInfo.data = "[{'key':'real_name','value':'" + realName + "'},{'key':'mobile_phone','value':'" + userName + "'},{'index':3,'key':'origin','label':'来源','value':'" + origin + "'}]";
        Unicorn.setUserInfo(userInfo);
        // If the SDK reports the service unavailable, nothing is shown and no further callback is
        // sent.
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(context, title, source);
        }
    }
}
