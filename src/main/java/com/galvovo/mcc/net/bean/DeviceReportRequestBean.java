package com.galvovo.mcc.net.bean;

/**
 * 上报设备信息 (creditAppDeviceReport): why (type: 11 a failed password login, 13 a failed code
 * login), the phone typed, and the device.
 */
public class DeviceReportRequestBean extends BaseRequestBean {

    private int type;
    private String username;
    private String device_id;
    private String device_name;
    private String os_version;

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }
}
