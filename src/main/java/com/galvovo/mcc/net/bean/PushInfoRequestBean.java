package com.galvovo.mcc.net.bean;

/**
 * Binds or unbinds the push account (KOA upload-jpush): nick_name, plate_name (the push service),
 * is_bind ("1" bind, "0" unbind).
 */
public class PushInfoRequestBean extends BaseRequestBean {

    private String nick_name;
    private String plate_name;
    private String is_bind;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPlate_name() {
        return plate_name;
    }

    public void setPlate_name(String plate_name) {
        this.plate_name = plate_name;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }
}
