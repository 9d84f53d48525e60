package com.galvovo.mcc.ucenter.activities;

import com.galvovo.framework.http.HttpError;
import com.galvovo.mcc.util.HttpRequestHelper;

/** A page that failed to load is asked for again by the next pull-up. */
class MyLoanErrorCallback implements HttpRequestHelper.ErrorCallback {

    private final MyLoanActivity activity;

    MyLoanErrorCallback(MyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
    }
}
