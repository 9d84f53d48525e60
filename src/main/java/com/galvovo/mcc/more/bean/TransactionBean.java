package com.galvovo.mcc.more.bean;

import com.galvovo.mcc.repayment.bean.TransactionRecordListBean;
import java.util.List;

/**
 * The loan records answer: the page's records, the tabs (names and card types), the link of tab type 4 and the help link.
 */
public class TransactionBean {

    private List<TransactionRecordListBean> item;
    private List<String> tab_bar;
    private List<Integer> tab_bar_param;
    private String navtive_url;
    private String link_url;

    public List<TransactionRecordListBean> getItem() {
        return item;
    }

    public void setItem(List<TransactionRecordListBean> item) {
        this.item = item;
    }

    public List<String> getTab_bar() {
        return tab_bar;
    }

    public void setTab_bar(List<String> tab_bar) {
        this.tab_bar = tab_bar;
    }

    public List<Integer> getTab_bar_param() {
        return tab_bar_param;
    }

    public void setTab_bar_param(List<Integer> tab_bar_param) {
        this.tab_bar_param = tab_bar_param;
    }

    public String getNavtive_url() {
        return navtive_url;
    }

    public void setNavtive_url(String navtive_url) {
        this.navtive_url = navtive_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

}
