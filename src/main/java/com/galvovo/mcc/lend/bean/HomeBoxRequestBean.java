package com.galvovo.mcc.lend.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * Reports that a home box was acted on (creditAppActiveShow): the card type it was for.
 */
public class HomeBoxRequestBean extends BaseRequestBean {

    private int card_type;

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

}
