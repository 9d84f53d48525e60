package com.galvovo.mcc.ucenter.activities;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.utils.ViewUtil;

/** Changed: the page closes; refused (a wrong old password): the message, and the old password again. */
class ModifyTradePwdResponseCallback extends HttpCallback {

    private final ModifyTradePwdActivity activity;

    ModifyTradePwdResponseCallback(ModifyTradePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ViewUtil.hideLoading();
        activity.showToast("交易密码修改成功");
        activity.finish();
    }

    @Override
    public void onFailed(HttpError error) {
        ViewUtil.hideLoading();
        activity.showToast(error.getErrMessage());
        activity.resetToOldPwdStage();
    }
}
