package com.galvovo.mcc.repay.activities;

import android.view.View;

/** 返回: leaves the page. */
class RecordTitleBackListener implements View.OnClickListener {

    private final MyRepayRecordActivity activity;

    RecordTitleBackListener(MyRepayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
