package com.dalnevel.android.tracking.sdk;

/**
 * Network success handler.
 */
public interface NetworkSuccessHandler {

    /**
     * A enumeration of the success runtime type of the handler.
     */
    static enum SuccessHandlerType {
        /**
         * Mirrors ErrorHandlerType name for name. HttpStatus below arrives as a String, not an
         * int.
         */
        activation,
        createAccount,
        login,
        transaction,
        updateAccouont,
        logout,
        customizeEvent,
        all,
    }



    /**
     * @param type        success handler type
     * @param HttpStatus  HTTP status
     * @param HttpMessage HTTP message
     */
    void getNetworkFeedback(SuccessHandlerType type, String HttpStatus, String HttpMessage);
}
