package com.galvovo.mcc.lend.bean.megvii_face;

/** The ID-card scan's answer: the path of the card's picture. */
public class IdCardResultBean {

    /** The text of the result, shown to the user. */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private String idcardImg;

    public String getIdcardImg() {
        return idcardImg;
    }

    public void setIdcardImg(String idcardImg) {
        this.idcardImg = idcardImg;
    }
}
