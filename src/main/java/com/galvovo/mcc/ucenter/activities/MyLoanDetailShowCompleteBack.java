package com.galvovo.mcc.ucenter.activities;

import android.content.Intent;
import android.view.View;

import com.galvovo.mcc.MainActivity;

/** 返回 at the end of applying for a loan: back to the main screen, the pages above it closed. */
class MyLoanDetailShowCompleteBack implements View.OnClickListener {

    private final MyLoanDetailActivity activity;

    MyLoanDetailShowCompleteBack(MyLoanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
