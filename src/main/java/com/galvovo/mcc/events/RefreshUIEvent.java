package com.galvovo.mcc.events;

/** Asks the open screens to refresh: type 4, the trade password was set; 2, back to the main screen. */
public class RefreshUIEvent extends BaseEvent {

    private int type;

    public RefreshUIEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
