package com.galvovo.mcc.lend.bean;

/** What the Moxie import answers: code 1 or 2 when the data were imported. */
public class MoXieResultBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
