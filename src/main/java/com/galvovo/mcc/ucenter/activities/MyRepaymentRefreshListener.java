package com.galvovo.mcc.ucenter.activities;

import com.galvovo.mcc.repay.bean.RepayRecordRequestBean;
import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;

/** Pulled down: the first page of instalments again; pulled up: the next page. */
class MyRepaymentRefreshListener implements OnPullToRefreshEvent {

    private final MyRepaymentActivity activity;

    MyRepaymentRefreshListener(MyRepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.pageNum = 1;
        request();
    }

    @Override
    public void onPullUpLoad() {
        activity.pageNum++;
        request();
    }

    private void request() {
        RepayRecordRequestBean params = new RepayRecordRequestBean();
        params.setPage(activity.pageNum);
        params.setPagsize(activity.pageSize);
        activity.requestList(params);
    }
}
