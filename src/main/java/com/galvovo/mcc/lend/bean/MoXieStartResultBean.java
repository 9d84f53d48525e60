package com.galvovo.mcc.lend.bean;

/** How a data authorisation starts: type "1" through Moxie, "2" through the crawler, for fun_name, with the user's open_id. */
public class MoXieStartResultBean {

    private String type;
    private String fun_name;
    private String open_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFun_name() {
        return fun_name;
    }

    public void setFun_name(String fun_name) {
        this.fun_name = fun_name;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }
}
