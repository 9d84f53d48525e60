package com.galvovo.mcc.ucenter.activities;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.repay.bean.MyLoanDetailResponseBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.ViewUtil;

/** The loan's detail: the page by the loan's status; a failure, the server's message. */
class MyLoanDetailHttpCallback extends HttpCallback {

    private final MyLoanDetailActivity activity;

    MyLoanDetailHttpCallback(MyLoanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ViewUtil.hideLoading();
        activity.detailBean = ConvertUtil.toObject(result, MyLoanDetailResponseBean.class);
        activity.showFragment(activity.detailBean.getItem().getStatus());
    }

    @Override
    public void onFailed(HttpError error) {
        ViewUtil.hideLoading();
        activity.showToast(error.getErrMessage());
    }
}
