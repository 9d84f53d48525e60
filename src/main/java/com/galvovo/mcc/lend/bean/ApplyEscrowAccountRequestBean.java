package com.galvovo.mcc.lend.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * Opens the fund's escrow account (creditLoanApplyEscrowAccount) with the SMS code and the
 * srvAuthCode its sending answered, or skips it (is_skip 1).
 */
public class ApplyEscrowAccountRequestBean extends BaseRequestBean {

    private int fund_id;
    private String sms_code;
    private String srvAuthCode;
    private int is_skip;

    public void setFund_id(int fund_id) {
        this.fund_id = fund_id;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public void setSrvAuthCode(String srvAuthCode) {
        this.srvAuthCode = srvAuthCode;
    }

    public void setIs_skip(int is_skip) {
        this.is_skip = is_skip;
    }
}
