package com.galvovo.mcc.lend.bean.lend;

import java.util.List;

/**
 * A recommend group of the home page with its products; each product row is parsed as a ListBean.
 */
public class LendRecommendListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One product: texts, logo, whether it can be applied for now (card_is_activate 1) and its link, its card type (-1 none), and the text shown when it cannot. */
    public static class ListBean {
        private String card_button;
        private String card_logo;
        private String card_title;
        private String card_subtitle;
        private String amount_title;
        private String card_text_one;
        private int card_is_activate;
        private String card_active_url;
        private int card_type;
        private String card_click_text;

        public String getCard_button() {
            return card_button;
        }

        public void setCard_button(String card_button) {
            this.card_button = card_button;
        }

        public String getCard_logo() {
            return card_logo;
        }

        public void setCard_logo(String card_logo) {
            this.card_logo = card_logo;
        }

        public String getCard_title() {
            return card_title;
        }

        public void setCard_title(String card_title) {
            this.card_title = card_title;
        }

        public String getCard_subtitle() {
            return card_subtitle;
        }

        public void setCard_subtitle(String card_subtitle) {
            this.card_subtitle = card_subtitle;
        }

        public String getAmount_title() {
            return amount_title;
        }

        public void setAmount_title(String amount_title) {
            this.amount_title = amount_title;
        }

        public String getCard_text_one() {
            return card_text_one;
        }

        public void setCard_text_one(String card_text_one) {
            this.card_text_one = card_text_one;
        }

        public int getCard_is_activate() {
            return card_is_activate;
        }

        public void setCard_is_activate(int card_is_activate) {
            this.card_is_activate = card_is_activate;
        }

        public String getCard_active_url() {
            return card_active_url;
        }

        public void setCard_active_url(String card_active_url) {
            this.card_active_url = card_active_url;
        }

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }

        public String getCard_click_text() {
            return card_click_text;
        }

        public void setCard_click_text(String card_click_text) {
            this.card_click_text = card_click_text;
        }

    }
}
