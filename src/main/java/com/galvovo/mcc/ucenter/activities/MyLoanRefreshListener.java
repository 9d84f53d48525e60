package com.galvovo.mcc.ucenter.activities;

import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;

/** Pulled down: the first page again; pulled up: the next page. */
class MyLoanRefreshListener implements OnPullToRefreshEvent {

    private final MyLoanActivity activity;

    MyLoanRefreshListener(MyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.pageNum = 1;
        activity.requestPage(activity.pageNum);
    }

    @Override
    public void onPullUpLoad() {
        activity.pageNum++;
        activity.requestPage(activity.pageNum);
    }
}
