package com.galvovo.mcc.repay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvovo.mcc.MainActivity;

/** 完成: back to the main screen, the pages above it closed. */
class UnderProcessCompleteListener implements View.OnClickListener {

    private final UnderProcessFragment fragment;

    UnderProcessCompleteListener(UnderProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
