package com.galvovo.mcc.events;

/**
 * The activation flow ended: type 0 done or skipped, 1 left the activation result by back, 2 left
 * the basic verification steps by back.
 */
public class ActivateMoneyEvent extends BaseEvent {

    private int type;

    public ActivateMoneyEvent() {
    }

    public ActivateMoneyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
