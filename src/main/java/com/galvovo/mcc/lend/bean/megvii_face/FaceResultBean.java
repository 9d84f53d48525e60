package com.galvovo.mcc.lend.bean.megvii_face;

import java.util.List;

/** The liveness scan's answer: its result code and the pictures it took. */
public class FaceResultBean {

    /** The text of the result, shown to the user. */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private int resultcode;
    private List<String> imgs;

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
