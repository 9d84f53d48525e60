package com.dalnevel.android.tracking.sdk;

/**
 * One collected parameter: its text, which may be null, and whether it is sent with events.
 */
class InfoElement {
    private final String info;
    private final boolean valid;

    InfoElement(String info, boolean valid) {
        this.info = info;
        this.valid = valid;
    }

    String getInfo() {
        return info;
    }

    boolean isValid() {
        return valid;
    }
}
