package com.galvovo.mcc.repay.activities;

import android.view.View;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.repay.bean.RepayRecordResponseBean;
import com.galvovo.utils.ConvertUtil;

/** A page of repayable orders: the first page replaces the rows (none checked), later ones are added. */
class RecordPageHttpCallback extends HttpCallback {

    private final MyRepayRecordActivity activity;
    private final int page;

    RecordPageHttpCallback(MyRepayRecordActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        activity.listView.onFinishRefresh();
        RepayRecordResponseBean records = ConvertUtil.toObject(result, RepayRecordResponseBean.class);
        if (page == 1) {
            activity.adapter.setData(records.getItem());
            activity.bottomLayout.setVisibility(View.GONE);
        } else {
            activity.adapter.addData(records.getItem());
        }
        activity.listView.setPullLoadEnable(records.getItem() != null && records.getItem().size() >= activity.pageSize);
    }

    @Override
    public void onFailed(HttpError error) {
        activity.listView.onFinishRefresh();
        activity.handleError(error, "还款订单加载失败");
    }
}
