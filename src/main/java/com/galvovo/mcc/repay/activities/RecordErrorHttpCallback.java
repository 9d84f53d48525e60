package com.galvovo.mcc.repay.activities;

import com.galvovo.framework.http.HttpError;
import com.galvovo.mcc.util.HttpRequestHelper;

/** A page that failed to load is asked for again by the next pull-up. */
class RecordErrorHttpCallback implements HttpRequestHelper.ErrorCallback {

    private final MyRepayRecordActivity activity;

    RecordErrorHttpCallback(MyRepayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
    }
}
