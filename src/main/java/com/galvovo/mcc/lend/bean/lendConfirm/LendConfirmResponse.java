package com.galvovo.mcc.lend.bean.lendConfirm;

import com.galvovo.mcc.util.jsutil.ParamBean;

import java.util.List;

/**
 * The loan-confirm page (getAppLoanConfirm): page params to send back, an alert to show, the
 * closable tip at the top, the amount box, the rows (data_list, each with its key), the button,
 * the fund (is_send_flag 1: its escrow account must be opened with an SMS code first) and the tip
 * shown after that step. srvAuthCode is the client's: what the code sending answered.
 */
public class LendConfirmResponse {

    private List<ParamBean> params;
    private AlertBean alert;
    private HeadTipBean head_tip;
    private BoxBean box;
    private List<Object> data_list;
    private ButtonBean button;
    private FundBean fund;
    private int fund_id;
    private String srvAuthCode;
    private String tip_msg;
    private Object is_fast_debit;

    /** A dialog: title, message, its button and an optional cancel, each a title and a link. */
    public static class AlertBean {
        private String title;
        private String message;
        private LinkBean button;
        private LinkBean cancel;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public LinkBean getButton() {
            return button;
        }

        public void setButton(LinkBean button) {
            this.button = button;
        }

        public LinkBean getCancel() {
            return cancel;
        }

        public void setCancel(LinkBean cancel) {
            this.cancel = cancel;
        }
    }

    public static class LinkBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class HeadTipBean {
        private String text;
        private String icon_url;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }

    public static class BoxBean {
        private String money;
        private String title;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** The button: its text, an optional confirm box, and 1 when the user has a trade password. */
    public static class ButtonBean {
        private String text;
        private MsgBoxBean msg_box;
        private int real_pay_pwd_status;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public MsgBoxBean getMsg_box() {
            return msg_box;
        }

        public void setMsg_box(MsgBoxBean msg_box) {
            this.msg_box = msg_box;
        }

        public int getReal_pay_pwd_status() {
            return real_pay_pwd_status;
        }

        public void setReal_pay_pwd_status(int real_pay_pwd_status) {
            this.real_pay_pwd_status = real_pay_pwd_status;
        }
    }

    public static class MsgBoxBean {
        private String title;
        private String message;
        private String button;
        private String fee_tag;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getFee_tag() {
            return fee_tag;
        }

        public void setFee_tag(String fee_tag) {
            this.fee_tag = fee_tag;
        }
    }

    public static class FundBean {
        private int is_send_flag;
        private int fund_id;
        private String box_msg;
        private String alert_msg;

        public int getIs_send_flag() {
            return is_send_flag;
        }

        public void setIs_send_flag(int is_send_flag) {
            this.is_send_flag = is_send_flag;
        }

        public int getFund_id() {
            return fund_id;
        }

        public void setFund_id(int fund_id) {
            this.fund_id = fund_id;
        }

        public String getBox_msg() {
            return box_msg;
        }

        public void setBox_msg(String box_msg) {
            this.box_msg = box_msg;
        }

        public String getAlert_msg() {
            return alert_msg;
        }

        public void setAlert_msg(String alert_msg) {
            this.alert_msg = alert_msg;
        }
    }

    public List<ParamBean> getParams() {
        return params;
    }

    public void setParams(List<ParamBean> params) {
        this.params = params;
    }

    public AlertBean getAlert() {
        return alert;
    }

    public void setAlert(AlertBean alert) {
        this.alert = alert;
    }

    public HeadTipBean getHead_tip() {
        return head_tip;
    }

    public void setHead_tip(HeadTipBean head_tip) {
        this.head_tip = head_tip;
    }

    public BoxBean getBox() {
        return box;
    }

    public void setBox(BoxBean box) {
        this.box = box;
    }

    public List<Object> getData_list() {
        return data_list;
    }

    public void setData_list(List<Object> data_list) {
        this.data_list = data_list;
    }

    public ButtonBean getButton() {
        return button;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public FundBean getFund() {
        return fund;
    }

    public void setFund(FundBean fund) {
        this.fund = fund;
    }

    public int getFund_id() {
        return fund_id;
    }

    public void setFund_id(int fund_id) {
        this.fund_id = fund_id;
    }

    public String getSrvAuthCode() {
        return srvAuthCode;
    }

    public void setSrvAuthCode(String srvAuthCode) {
        this.srvAuthCode = srvAuthCode;
    }

    public String getTip_msg() {
        return tip_msg;
    }

    public void setTip_msg(String tip_msg) {
        this.tip_msg = tip_msg;
    }

    public Object getIs_fast_debit() {
        return is_fast_debit;
    }

    public void setIs_fast_debit(Object is_fast_debit) {
        this.is_fast_debit = is_fast_debit;
    }
}
