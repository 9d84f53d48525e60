package com.dalnevel.android.tracking.common;

/**
 * Argument checks for the tracking records' builders.
 */
public class Preconditions {

    private Preconditions() {
    }

    /** Returns ref, or throws NullPointerException with the message's text when it is null. */
    public static <T> T checkNotNull(T ref, Object errorMessage) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return ref;
    }
}
