/*
 * Wraps one ListBean nested under MainCardAuthBean.MainCardAuthBodyBean, so an authorization list
 * entry can travel as a MainCardBean of its own.
 */
package com.galvovo.mcc.maincard.bean.maincardbean;

public class NewMainCardAuthBean extends MainCardBean {

    private MainCardAuthBean.MainCardAuthBodyBean.ListBean listbean;

    public MainCardAuthBean.MainCardAuthBodyBean.ListBean getListbean() {
        return listbean;
    }

    public void setListbean(MainCardAuthBean.MainCardAuthBodyBean.ListBean listbean) {
        this.listbean = listbean;
    }
}
