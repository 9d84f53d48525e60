package com.galvovo.mcc.lend.bean;

/** The answer of creditCardGetPersonInfo. */
public class GetPersonalDetailResponseBean {

    private GetPersonalDetailBean item;

    public GetPersonalDetailBean getItem() {
        return item;
    }

    public void setItem(GetPersonalDetailBean item) {
        this.item = item;
    }
}
