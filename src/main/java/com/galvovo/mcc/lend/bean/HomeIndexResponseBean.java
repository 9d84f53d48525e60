package com.galvovo.mcc.lend.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.galvovo.mcc.lend.bean.lend.PopListBean;

/**
 * The home page's box answer: each key present is one pop-up kind (show_box, alert_box,
 * red_packet_popbox, pop_list); the home tab shows the one with the lowest level.
 */
public class HomeIndexResponseBean {

    private ShowBoxBean show_box;
    private ShowBoxBean alert_box;
    private RedPacketPopbox red_packet_popbox;
    private PopListBean pop_list;

    public ShowBoxBean getShow_box() {
        return show_box;
    }

    public void setShow_box(ShowBoxBean show_box) {
        this.show_box = show_box;
    }

    public ShowBoxBean getAlert_box() {
        return alert_box;
    }

    public void setAlert_box(ShowBoxBean alert_box) {
        this.alert_box = alert_box;
    }

    public RedPacketPopbox getRed_packet_popbox() {
        return red_packet_popbox;
    }

    public void setRed_packet_popbox(RedPacketPopbox red_packet_popbox) {
        this.red_packet_popbox = red_packet_popbox;
    }

    /** The server sends this box under "pop_list". */
    @JSONField(name = "pop_list")
    public PopListBean getPopListBean() {
        return pop_list;
    }

    @JSONField(name = "pop_list")
    public void setPopListBean(PopListBean pop_list) {
        this.pop_list = pop_list;
    }

    /** A message box: title, message, button (and the link or home site it leads to), cancel text, card type. */
    public static class ShowBoxBean {
        private String box_title;
        private String box_message;
        private String box_button;
        private String box_url;
        private String box_site;
        private String box_cancel;
        private int card_type;

        public String getBox_title() {
            return box_title;
        }

        public void setBox_title(String box_title) {
            this.box_title = box_title;
        }

        public String getBox_message() {
            return box_message;
        }

        public void setBox_message(String box_message) {
            this.box_message = box_message;
        }

        public String getBox_button() {
            return box_button;
        }

        public void setBox_button(String box_button) {
            this.box_button = box_button;
        }

        public String getBox_url() {
            return box_url;
        }

        public void setBox_url(String box_url) {
            this.box_url = box_url;
        }

        public String getBox_site() {
            return box_site;
        }

        public void setBox_site(String box_site) {
            this.box_site = box_site;
        }

        public String getBox_cancel() {
            return box_cancel;
        }

        public void setBox_cancel(String box_cancel) {
            this.box_cancel = box_cancel;
        }

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }
    }

    /** A red-packet pop-up: picture, text, button text and its link. */
    public static class RedPacketPopbox {
        private String img_url;
        private String cw;
        private String button_cw;
        private String action_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getCw() {
            return cw;
        }

        public void setCw(String cw) {
            this.cw = cw;
        }

        public String getButton_cw() {
            return button_cw;
        }

        public void setButton_cw(String button_cw) {
            this.button_cw = button_cw;
        }

        public String getAction_url() {
            return action_url;
        }

        public void setAction_url(String action_url) {
            this.action_url = action_url;
        }
    }

    /** One picture of the older banner. */
    public static class PopBoxListBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /** One order hint of the older home page: icon, text and page. */
    public static class OrderList {
        private String icon;
        private String text;
        private String html;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }
}
