package com.galvovo.mcc.lend.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.utils.ConvertUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The loan applied for (getAppLoanApp): the confirm page's terms and choices (pick: JSON of picker
 * tag to choice), the fund, the trade password, the device fingerprints and the place. It travels
 * to the password screen as an extra, with the page params (returnMap) sent beside the fields.
 */
public class LendRequestBean extends BaseRequestBean implements Serializable {

    private int money;
    private String showUserMoney;
    private int period;
    private int card_type;
    private String pick;
    private int fund_id;
    private String fee_tag;
    private String title;
    private String gps_longitude;
    private String gps_latitude;
    private String gps_address;
    private String pay_password;
    private String tongdun_device_id;
    private String baiqishi_device_id;
    private HashMap<String, String> returnMap;

    public void setReturnMap(Map<String, String> returnMap) {
        this.returnMap = new HashMap<>(returnMap);
    }

    /** The fields and the page params; null (the fields alone) when there are no page params. */
    @Override
    public HashMap<String, Object> getParams() {
        if (returnMap == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>(returnMap);
        params.putAll(ConvertUtil.getMyParams(this));
        params.remove("returnMap");
        return params;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setShowUserMoney(String showUserMoney) {
        this.showUserMoney = showUserMoney;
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

    public void setPick(String pick) {
        this.pick = pick;
    }

    public void setFund_id(int fund_id) {
        this.fund_id = fund_id;
    }

    public void setFee_tag(String fee_tag) {
        this.fee_tag = fee_tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGps_longitude(String gps_longitude) {
        this.gps_longitude = gps_longitude;
    }

    public void setGps_latitude(String gps_latitude) {
        this.gps_latitude = gps_latitude;
    }

    public void setGps_address(String gps_address) {
        this.gps_address = gps_address;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public void setTongdun_device_id(String tongdun_device_id) {
        this.tongdun_device_id = tongdun_device_id;
    }

    public void setBaiqishi_device_id(String baiqishi_device_id) {
        this.baiqishi_device_id = baiqishi_device_id;
    }
}
