package com.galvovo.mcc.repay.activities;

import android.view.View;

/** 返回: leaves the page. */
class TitleBarBackListener implements View.OnClickListener {

    private final MyRepayDetailActivity activity;

    TitleBarBackListener(MyRepayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
