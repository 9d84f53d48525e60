package com.galvovo.mcc.certification_center.bean.AuthBean;

import java.util.List;

/** The credit tab's tool grid (key ToolAuth); login 1 marks a tool that needs a logged-in user. */
public class AuthToolBean {

    private String key;
    private List<AuthToolBaseBean> tool;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<AuthToolBaseBean> getTool() {
        return tool;
    }

    public void setTool(List<AuthToolBaseBean> tool) {
        this.tool = tool;
    }

    public class AuthToolBaseBean {

        private String desc;
        private String imgurl;
        private String url;
        private int login;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getLogin() {
            return login;
        }

        public void setLogin(int login) {
            this.login = login;
        }
    }
}
