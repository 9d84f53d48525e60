package com.galvovo.mcc.maincard.bean.maincardbean;

import java.util.List;

/** A "maincard_days" row: one entry per step shown. */
public class MainCardDaysBean extends MainCardBean {

    private List<MainCardDaysBodyBean> item;

    public List<MainCardDaysBodyBean> getItem() {
        return item;
    }

    public void setItem(List<MainCardDaysBodyBean> item) {
        this.item = item;
    }

    /** One entry; the row binds nothing of it. */
    public static class MainCardDaysBodyBean {
    }
}
