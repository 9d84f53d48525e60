package com.galvovo.mcc.certification_center.bean.AuthBean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** Asks for the recommend list of a scene ("main" on the credit tab). */
public class AuthRListRequestBean extends BaseRequestBean {

    private String scene;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
