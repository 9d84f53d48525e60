package com.galvovo.mcc.lend.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** Asks for the open id of a data authorisation (fun_name: mobile, alipay, taobao...). */
public class MoXieRequestBean extends BaseRequestBean {

    private String fun_name;

    public String getFun_name() {
        return fun_name;
    }

    public void setFun_name(String fun_name) {
        this.fun_name = fun_name;
    }
}
