package com.galvovo.mcc.repay.activities;

import android.content.Intent;
import android.view.View;

import com.galvovo.mcc.repay.bean.RePayListItemBean;

/** 下一步: the repay detail of the order checked, with its repay button. */
class RecordRepayClickListener implements View.OnClickListener {

    private final MyRepayRecordActivity activity;

    RecordRepayClickListener(MyRepayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RePayListItemBean item = activity.adapter.getCheckedItem();
        if (item == null) {
            activity.showToast("请选择要还款的订单");
            return;
        }
        Intent intent = new Intent(activity, MyRepayDetailActivity.class);
        intent.putExtra("orderId", item.getOrder_id());
        intent.putExtra("PAYMENTID", item.getRepayment_id());
        intent.putExtra("periodId", item.getRepayment_period_id());
        intent.putExtra("payMonet", item.getTotal_money());
        intent.putExtra("isShowRepayBtn", true);
        activity.startActivity(intent);
    }
}
