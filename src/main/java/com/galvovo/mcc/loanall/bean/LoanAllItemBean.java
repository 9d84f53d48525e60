package com.galvovo.mcc.loanall.bean;

import java.util.List;

/**
 * 贷款大全 列表 (getAppFindList): one page of a tab's products.
 */
public class LoanAllItemBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String icon;
        private String title;
        private String oper_tag;
        private String interest;
        private String loan_term;
        private String quota;
        private String explain;
        private String subtitle;
        private String applytitle;
        /** 0: the product cannot be applied for. */
        private int status;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOper_tag() {
            return oper_tag;
        }

        public void setOper_tag(String oper_tag) {
            this.oper_tag = oper_tag;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getLoan_term() {
            return loan_term;
        }

        public void setLoan_term(String loan_term) {
            this.loan_term = loan_term;
        }

        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getApplytitle() {
            return applytitle;
        }

        public void setApplytitle(String applytitle) {
            this.applytitle = applytitle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
