package com.galvovo.mcc.repay.activities;

import android.view.View;

import com.galvovo.mcc.repay.adapter.RepayRecordAdapter;
import com.galvovo.mcc.repay.bean.RePayListItemBean;

/** A row tapped is checked (or unchecked), the only one; the repay bar shows while one is. */
class RecordAdapterItemListener implements RepayRecordAdapter.ItemListener {

    private final MyRepayRecordActivity activity;

    RecordAdapterItemListener(MyRepayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, RePayListItemBean item) {
        boolean check = !item.isChecked();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            activity.adapter.getItem(i).setChecked(false);
        }
        item.setChecked(check);
        activity.adapter.notifyDataSetChanged();
        activity.bottomLayout.setVisibility(check ? View.VISIBLE : View.GONE);
    }
}
