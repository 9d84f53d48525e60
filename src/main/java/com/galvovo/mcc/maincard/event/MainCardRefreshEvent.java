package com.galvovo.mcc.maincard.event;

/** The bottom button row's tap: its type (the row's status) and the service url it names. */
public class MainCardRefreshEvent {

    private final int type;
    private String server_url;

    public MainCardRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }
}
