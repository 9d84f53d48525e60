package com.galvovo.mcc.lend.bean.megvii_face;

/** What the ID-card recognition read on the card. */
public class OCRResponseBean {

    private String name;
    private String id_card_number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public void setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
    }
}
