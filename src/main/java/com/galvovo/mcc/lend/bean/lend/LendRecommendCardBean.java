package com.galvovo.mcc.lend.bean.lend;

/**
 * A recommend group of the home page ("recommend_list" or "recommend_card", drawn as "recommend_title"): its header.
 */
public class LendRecommendCardBean {

    private int margin_top;
    private OtherCardTitleBean other_card_title;

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public OtherCardTitleBean getOther_card_title() {
        return other_card_title;
    }

    public void setOther_card_title(OtherCardTitleBean other_card_title) {
        this.other_card_title = other_card_title;
    }

    /** The group's title, subtitle and its "more" link. */
    public static class OtherCardTitleBean {
        private String title;
        private String sub_title;
        private String link_title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getLink_title() {
            return link_title;
        }

        public void setLink_title(String link_title) {
            this.link_title = link_title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

    }
}
