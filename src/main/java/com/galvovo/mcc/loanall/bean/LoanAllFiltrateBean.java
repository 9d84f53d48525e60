package com.galvovo.mcc.loanall.bean;

import java.util.List;

/**
 * 贷款大全 筛选 row (key loan_filtrate): the filter entries shown in it.
 */
public class LoanAllFiltrateBean {

    private String key;
    private List<FiltrateBodyBean> filtrate;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<FiltrateBodyBean> getFiltrate() {
        return filtrate;
    }

    public void setFiltrate(List<FiltrateBodyBean> filtrate) {
        this.filtrate = filtrate;
    }

    public class FiltrateBodyBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
