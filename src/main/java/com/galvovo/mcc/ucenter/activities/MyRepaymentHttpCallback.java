package com.galvovo.mcc.ucenter.activities;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.repay.bean.RepayRecordResponseBean;
import com.galvovo.utils.ConvertUtil;

/** A page of instalments to repay: the first page replaces the rows, later ones are added. */
class MyRepaymentHttpCallback extends HttpCallback {

    private final MyRepaymentActivity activity;

    MyRepaymentHttpCallback(MyRepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.listView.onFinishRefresh();
        RepayRecordResponseBean page = ConvertUtil.toObject(result, RepayRecordResponseBean.class);
        if (activity.pageNum == 1) {
            activity.adapter.setData(page.getItem());
        } else {
            activity.adapter.addData(page.getItem());
        }
        activity.listView.setPullLoadEnable(page.getItem() != null && page.getItem().size() >= activity.pageSize);
    }

    @Override
    public void onFailed(HttpError error) {
        activity.listView.onFinishRefresh();
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        activity.showToast(error.getErrMessage());
    }
}
