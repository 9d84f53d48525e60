/*
 * Carries an authorization list, stored as inner AuthItem entries, alongside the inherited
 * MainCardBean fields.
 */
package com.galvovo.mcc.maincard.bean.maincardbean;

import java.util.List;

/**
 * 授权列表
 */
public class MainCardAuth extends MainCardBean {

    private List<AuthItem> item;

    public List<AuthItem> getItem() {
        return item;
    }

    public void setItem(List<AuthItem> item) {
        this.item = item;
    }

    public class AuthItem{



    }
}
