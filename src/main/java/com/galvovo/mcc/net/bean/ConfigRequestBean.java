package com.galvovo.mcc.net.bean;

/** Asks for the config; configVersion is the app's version. */
public class ConfigRequestBean extends BaseRequestBean {

    private String configVersion;

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }
}
