package com.galvovo.mcc.maincard.event;

/** A verification step (or one of its choices) tapped on the main card. */
public class MainCardAuthItemEvent {

    private String authName;
    private String status;

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
