/*
 * Carries three loosely typed parts of a response: a list of raw JSONObject entries under
 * entry_list, and two JSONObject values, credit_util and amount. Nothing is parsed or checked
 * here. Callers read the JSON fields themselves and must allow for null when a part was never set.
 */
package com.galvovo.mcc.certification_center.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class NewCertificationCenterBean {

    private List<JSONObject> entry_list;
    private JSONObject credit_util;
    private JSONObject amount;

    public JSONObject getAmount() {
        return amount;
    }

    public void setAmount(JSONObject amount) {
        this.amount = amount;
    }

    public JSONObject getCredit_util() {
        return credit_util;
    }

    public void setCredit_util(JSONObject credit_util) {
        this.credit_util = credit_util;
    }

    public List<JSONObject> getEntry_list() {
        return entry_list;
    }

    public void setEntry_list(List<JSONObject> entry_list) {
        this.entry_list = entry_list;
    }
}
