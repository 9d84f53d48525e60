package com.galvovo.mcc.ucenter.activities;

import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.ucenter.bean.GetMyLoanResponseBean;
import com.galvovo.utils.ConvertUtil;

/**
 * A page of my loans: the first page replaces the rows, later ones are added; loading more stays
 * on while a page comes back full.
 */
class MyLoanHttpCallback extends HttpCallback {

    private final MyLoanActivity activity;

    MyLoanHttpCallback(MyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.listView.onFinishRefresh();
        activity.responseBean = ConvertUtil.toObject(result, GetMyLoanResponseBean.class);
        if (activity.pageNum == 1) {
            activity.loanItems.clear();
        }
        int size = 0;
        if (activity.responseBean.getItem() != null) {
            size = activity.responseBean.getItem().size();
            activity.loanItems.addAll(activity.responseBean.getItem());
        }
        activity.listView.setPullLoadEnable(size >= activity.pageSize);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(HttpError error) {
        activity.listView.onFinishRefresh();
        activity.handleResponse(error, "借款记录加载失败");
    }
}
