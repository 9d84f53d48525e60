/*
 * Starts Moxie authentication for a function name by first asking the creditGetOpenId service for
 * an open id. A loading indicator shows while the request runs, and both callbacks hide it. A
 * matching success reply launches the Moxie flow through MyApplication.toMoxie. A mismatched reply
 * shows a toast, and a failed request shows a dialog. startAuth returns before any of this
 * completes.
 */
package com.galvovo.mcc.auth.auth_type;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.bean.MoXieRequestBean;
import com.galvovo.mcc.lend.bean.MoXieStartResultBean;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.ViewUtil;
import com.moxie.client.model.MxParam;

public class Moxie implements authType {

    /**
     * fun_name is sent in the request and later compared with the reply, and fun_name.equals is
     * called on it, so it must not be null.
     */
    private void auth(Activity activity, String fun_name) {
        String url = MyApplication.getConfig().getServiceUrl("creditGetOpenId");
        MoXieRequestBean requestBean = new MoXieRequestBean();
        requestBean.setFun_name(fun_name);
        MyApplication.loadingDefault(activity);
        MyApplication.getHttp().onGetRequest(url, requestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                MoXieStartResultBean bean = ConvertUtil.toObject(result, MoXieStartResultBean.class);
                // Only type "1" with the same fun_name echoed back proceeds; for example, type "0"
                // or another function name shows the toast instead.
                if ("1".equals(bean.getType()) && fun_name.equals(bean.getFun_name())) {
                    MxParam mxParam = new MxParam();
                    mxParam.setUserId(bean.getOpen_id());
                    mxParam.setFunction(bean.getFun_name());
                    mxParam.setQuitOnFail("YES");
                    MyApplication.toMoxie(activity, mxParam);
                } else {
                    Toast.makeText(activity, "网络出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // The dialog cannot be cancelled, so the user must press the positive button,
                // whose listener does nothing itself.
                new AlertDialog(activity).builder().setCancelable(false)
                        .setMsg("" + error.getErrMessage())
                        .setPositiveBold().setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
    }

    @Override
    public void startAuth(Activity activity, String params) {
        auth(activity, params);
    }
}
