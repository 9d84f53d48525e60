package com.galvovo.mcc.repay.fragment;

import android.view.View;

/** 查看明细: shows the rows of the periods, or hides them again. */
class SeeDetailClickListener implements View.OnClickListener {

    private final RentDetailFragment fragment;

    SeeDetailClickListener(RentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View periods = fragment.periodContainer;
        periods.setVisibility(periods.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
