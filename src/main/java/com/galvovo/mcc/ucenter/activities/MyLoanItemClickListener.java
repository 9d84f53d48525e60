package com.galvovo.mcc.ucenter.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvovo.mcc.ucenter.myloan.bean.MyLoanItemBean;

/** A loan tapped: its detail, by order id. */
class MyLoanItemClickListener implements AdapterView.OnItemClickListener {

    private final MyLoanActivity activity;

    MyLoanItemClickListener(MyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLoanItemBean item = (MyLoanItemBean) parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(activity, MyLoanDetailActivity.class);
        intent.putExtra("orderId", item.getId());
        activity.startActivity(intent);
    }
}
