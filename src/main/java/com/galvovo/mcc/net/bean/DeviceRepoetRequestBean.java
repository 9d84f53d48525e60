package com.galvovo.mcc.net.bean;

/** Reports the phone of a logged-in user. */
public class DeviceRepoetRequestBean extends BaseRequestBean {

    private String device_id;
    private String installed_time;
    private String identifyID;
    private String uid;
    private String username;
    private String net_type;

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setInstalled_time(String installed_time) {
        this.installed_time = installed_time;
    }

    public void setIdentifyID(String identifyID) {
        this.identifyID = identifyID;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }
}
