package com.galvovo.mcc.ucenter.activities;

import android.view.View;

/** 返回: leaves the page. */
class MyLoanDetailBack implements View.OnClickListener {

    private final MyLoanDetailActivity activity;

    MyLoanDetailBack(MyLoanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
