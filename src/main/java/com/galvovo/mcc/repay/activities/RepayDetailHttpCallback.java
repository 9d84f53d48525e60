package com.galvovo.mcc.repay.activities;

import android.view.View;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.repay.bean.RepayResponseBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.ViewUtil;

/** The repay detail: its page, then the repay button when the caller asked for it; a failure, the server's message. */
class RepayDetailHttpCallback extends HttpCallback {

    private final MyRepayDetailActivity activity;

    RepayDetailHttpCallback(MyRepayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ViewUtil.hideLoading();
        activity.repayResponse = ConvertUtil.toObject(result, RepayResponseBean.class);
        activity.showDetailFragment(activity.repayResponse.getItem());
        if (activity.showRepayBtn) {
            activity.repayLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(HttpError error) {
        ViewUtil.hideLoading();
        activity.showToast(error.getErrMessage());
    }
}
