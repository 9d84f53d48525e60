package com.galvovo.mcc.ucenter.activities;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.utils.ViewUtil;

/** Saved: the real name is kept (preference Rname) and the page closes; refused: the server's message. */
class AuthIdCardVerifyCallback extends HttpCallback {

    private final AuthIDCardActivity activity;
    private final String name;

    AuthIdCardVerifyCallback(AuthIDCardActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onSuccess(String result) {
        ViewUtil.hideLoading();
        SharePreferenceUtil.getInstance(activity).setData("Rname", name);
        activity.showToast("保存成功");
        activity.finish();
    }

    @Override
    public void onFailed(HttpError error) {
        ViewUtil.hideLoading();
        activity.showToast(error.getErrMessage());
    }
}
