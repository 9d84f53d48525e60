package com.galvovo.mcc.more.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * One page of the loan records of one card type.
 */
public class TransactionRequestBean extends BaseRequestBean {

    private int card_type;
    private int page;
    private int pagsize;

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagsize() {
        return pagsize;
    }

    public void setPagsize(int pagsize) {
        this.pagsize = pagsize;
    }

}
