package com.galvovo.mcc.loanall.bean;

import java.util.List;

/**
 * 贷款大全 当前筛选条件 row (key loan_condition): the conditions shown in it.
 */
public class LoanAllConditionBean {

    private String key;
    private List<LoanAllConditionBodyBean> condition;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<LoanAllConditionBodyBean> getCondition() {
        return condition;
    }

    public void setCondition(List<LoanAllConditionBodyBean> condition) {
        this.condition = condition;
    }

    public class LoanAllConditionBodyBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
