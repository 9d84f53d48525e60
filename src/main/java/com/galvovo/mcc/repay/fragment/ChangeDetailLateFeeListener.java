package com.galvovo.mcc.repay.fragment;

import android.view.View;

/** The late-fee icon tapped: how the late fee came about. */
class ChangeDetailLateFeeListener implements View.OnClickListener {

    private final ChangeDetailFragment fragment;

    ChangeDetailLateFeeListener(ChangeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLateFeePopup();
    }
}
