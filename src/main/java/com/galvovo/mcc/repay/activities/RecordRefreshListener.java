package com.galvovo.mcc.repay.activities;

import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;

/** Pulled down: the first page again; pulled up: the next page. */
class RecordRefreshListener implements OnPullToRefreshEvent {

    private final MyRepayRecordActivity activity;

    RecordRefreshListener(MyRepayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.pageIndex = 1;
        activity.loadRecords(activity.pageIndex);
    }

    @Override
    public void onPullUpLoad() {
        activity.pageIndex++;
        activity.loadRecords(activity.pageIndex);
    }
}
