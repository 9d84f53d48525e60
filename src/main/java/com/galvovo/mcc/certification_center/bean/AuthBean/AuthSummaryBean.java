package com.galvovo.mcc.certification_center.bean.AuthBean;

import java.util.List;

/** The credit tab's summary row (key SummaryAuth): one block per entry of the centre's entry_list. */
public class AuthSummaryBean {

    private String key;
    private List<SummaryBodyBean> summary;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<SummaryBodyBean> getSummary() {
        return summary;
    }

    public void setSummary(List<SummaryBodyBean> summary) {
        this.summary = summary;
    }

    public class SummaryBodyBean {

        private String imageurl;
        private String toptext;
        private String bottomtext;
        private String url;
        private String tip;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getToptext() {
            return toptext;
        }

        public void setToptext(String toptext) {
            this.toptext = toptext;
        }

        public String getBottomtext() {
            return bottomtext;
        }

        public void setBottomtext(String bottomtext) {
            this.bottomtext = bottomtext;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
