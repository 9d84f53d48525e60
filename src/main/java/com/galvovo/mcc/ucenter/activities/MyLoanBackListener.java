package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 返回: leaves the page. */
class MyLoanBackListener implements View.OnClickListener {

    private final MyLoanActivity activity;

    MyLoanBackListener(MyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
