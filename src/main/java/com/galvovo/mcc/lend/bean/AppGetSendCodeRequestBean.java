package com.galvovo.mcc.lend.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** Asks for the SMS code of the fund's escrow account (creditAppGetSendCode), for the loan given. */
public class AppGetSendCodeRequestBean extends BaseRequestBean {

    private int fund_id;
    private int card_type;
    private String money;
    private String period;

    public void setFund_id(int fund_id) {
        this.fund_id = fund_id;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
