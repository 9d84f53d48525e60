package com.galvovo.mcc.ucenter.activities;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.utils.ViewUtil;

/** Saved: the page closes; refused: the server's message. */
class AuthCompanySaveCallback extends HttpCallback {

    private final AuthCompanyActivity activity;

    AuthCompanySaveCallback(AuthCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ViewUtil.hideLoading();
        activity.showToast("保存成功");
        activity.finish();
    }

    @Override
    public void onFailed(HttpError error) {
        ViewUtil.hideLoading();
        activity.showToast(error.getErrMessage());
    }
}
