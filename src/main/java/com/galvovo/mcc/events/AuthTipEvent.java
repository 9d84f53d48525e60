/*
 * Event object that carries a type string, set once at construction.
 */
package com.galvovo.mcc.events;

public class AuthTipEvent extends BaseEvent {
    private String type;

    public AuthTipEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
