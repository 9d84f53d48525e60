package com.galvovo.mcc.lend.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.utils.ConvertUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A loan asked for: amount, term and card type; the coupon chosen, if any; and the page params
 * (returnMap) the confirm page last handed out, sent back beside the fields.
 */
public class ConfirmLoanRequestBean extends BaseRequestBean {

    private int money;
    private int period;
    private int card_type;
    private String coupon_id;
    private transient Map<String, String> returnMap;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setReturnMap(Map<String, String> returnMap) {
        this.returnMap = returnMap;
    }

    /** The fields and the page params; null (the fields alone) when there are no page params. */
    @Override
    public HashMap<String, Object> getParams() {
        if (returnMap == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>(returnMap);
        params.putAll(ConvertUtil.getMyParams(this));
        return params;
    }
}
