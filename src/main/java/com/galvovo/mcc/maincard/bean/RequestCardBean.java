package com.galvovo.mcc.maincard.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** The card detail and verify list requests: the card type asked for. */
public class RequestCardBean extends BaseRequestBean {

    private int card_type;

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }
}
