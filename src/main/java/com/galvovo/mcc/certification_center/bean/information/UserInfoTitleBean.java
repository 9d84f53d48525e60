package com.galvovo.mcc.certification_center.bean.information;

/** My-information header row (key title): completion in percent, real-name state, name and mobile. */
public class UserInfoTitleBean {

    private int completion;
    private int is_realname;
    private String name;
    private String mobile;

    public int getCompletion() {
        return completion;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public int getIs_realname() {
        return is_realname;
    }

    public void setIs_realname(int is_realname) {
        this.is_realname = is_realname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
