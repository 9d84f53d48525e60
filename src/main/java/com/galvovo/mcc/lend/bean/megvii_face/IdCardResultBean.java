package com.galvovo.mcc.lend.bean.megvii_face;

/** The ID-card scan's answer: the path of the card's picture. */
public class IdCardResultBean {

    private String idcardImg;

    public String getIdcardImg() {
        return idcardImg;
    }

    public void setIdcardImg(String idcardImg) {
        this.idcardImg = idcardImg;
    }
}
