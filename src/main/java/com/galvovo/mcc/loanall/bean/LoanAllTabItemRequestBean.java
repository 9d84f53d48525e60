/*
 * Request body for one loan-list tab, holding the tab key, filter tags and paging offset, all as
 * strings with plain accessors on top of BaseRequestBean.
 */
package com.galvovo.mcc.loanall.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * 请求贷款大全 分类，列表 Bean
 */

public class LoanAllTabItemRequestBean extends BaseRequestBean {
    private String tabkey;//标签key
    private String filters;//额度和分类筛选标签
    private String offset;//偏移量

    public String getTabkey() {
        return tabkey;
    }

    public void setTabkey(String tabkey) {
        this.tabkey = tabkey;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
