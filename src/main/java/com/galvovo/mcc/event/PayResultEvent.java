package com.galvovo.mcc.event;

import com.galvovo.mcc.repay.bean.RepayDetailBean;

/**
 * The outcome of a repayment, posted on EventBus 2: type "PAY_RESULT_REPAY_SUCCESS" or
 * "PAY_RESULT_REPAY_FAILED", with the repay detail as it stands after the attempt.
 */
public class PayResultEvent {

    private final String type;
    private final RepayDetailBean repayDetail;

    public PayResultEvent(String type, RepayDetailBean repayDetail) {
        this.type = type;
        this.repayDetail = repayDetail;
    }

    public String getType() {
        return type;
    }

    public RepayDetailBean getRepayDetail() {
        return repayDetail;
    }
}
