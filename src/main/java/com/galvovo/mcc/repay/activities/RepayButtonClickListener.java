package com.galvovo.mcc.repay.activities;

import android.content.Intent;
import android.view.View;

import com.galvovo.mcc.repayment.activitys.RepaymentWayActivity;

/** 我要还款: on to choosing how to repay. */
class RepayButtonClickListener implements View.OnClickListener {

    private final MyRepayDetailActivity activity;

    RepayButtonClickListener(MyRepayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RepaymentWayActivity.class));
    }
}
