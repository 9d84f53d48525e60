package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 返回: leaves the page. */
class MyRepaymentBackListener implements View.OnClickListener {

    private final MyRepaymentActivity activity;

    MyRepaymentBackListener(MyRepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
