/*
 * Carries one outgoing event: its identifiers, the tick, the message type, and the attribute map
 * that becomes mxpara. The constructor maps named types such as "login" or "customize" to matching
 * success and error handler types; any other type, including numeric ones like "0", leaves both
 * null. The attribute map is the caller's own instance, so updateTimestamp's rewrite of "message"
 * is seen by every later reader, including the connector's retries and handlers.
 */
package com.dalnevel.android.tracking.sdk;

import java.util.Map;

class TrackingEvents {
    private final String tid_;
    private final String sdkVersion_;
    private final String tick;
    private final Map<String, String> attributes;
    private final String type_;
    private String sessionID;
    private NetworkErrorHandler.ErrorHandlerType errorHandlerType = null;
    private NetworkSuccessHandler.SuccessHandlerType successHandlerType = null;

    TrackingEvents(String tid, String sdkVersion, String tick, String type, Map<String, String> attributes) {
        tid_ = tid;
        sdkVersion_ = sdkVersion;
        // A null tick becomes empty, so the connector's string building and URL encoding always
        // get a value.
        this.tick = tick == null ? "" : tick;
        this.attributes = attributes;
        type_ = type;
        // type must not be null, since each check calls equals on it.
        if (type.equals("create_account")) {
            errorHandlerType = NetworkErrorHandler.ErrorHandlerType.createAccount;
            successHandlerType = NetworkSuccessHandler.SuccessHandlerType.createAccount;
        }
        if (type.equals("active")) {
            errorHandlerType = NetworkErrorHandler.ErrorHandlerType.activation;
            successHandlerType = NetworkSuccessHandler.SuccessHandlerType.activation;
        }
        if (type.equals("login")) {
            errorHandlerType = NetworkErrorHandler.ErrorHandlerType.login;
            successHandlerType = NetworkSuccessHandler.SuccessHandlerType.login;
        }
        if (type.equals("transaction")) {
            errorHandlerType = NetworkErrorHandler.ErrorHandlerType.transaction;
            successHandlerType = NetworkSuccessHandler.SuccessHandlerType.transaction;
        }
        if (type.equals("update_account")) {
            errorHandlerType = NetworkErrorHandler.ErrorHandlerType.updateAccouont;
            successHandlerType = NetworkSuccessHandler.SuccessHandlerType.updateAccouont;
        }
        if (type.equals("logout")) {
            errorHandlerType = NetworkErrorHandler.ErrorHandlerType.logout;
            successHandlerType = NetworkSuccessHandler.SuccessHandlerType.logout;
        }
        if (type.equals("customize")) {
            errorHandlerType = NetworkErrorHandler.ErrorHandlerType.customizeEvent;
            successHandlerType = NetworkSuccessHandler.SuccessHandlerType.customizeEvent;
        }
    }

    String getTick() {
        return tick;
    }

    String getSdkVersion() {
        return sdkVersion_;
    }

    Map<String, String> getAttributes() {
        return attributes;
    }

    /**
     * A message without "__timestamp" (the older reports' plain or empty text) is left as it is.
     * Otherwise the value after the key's colon, up to the next ',' or '}', becomes the current
     * millis, e.g. {"__timestamp":0,"a":1} becomes {"__timestamp":<now>,"a":1}.
     */
    void updateTimestamp() {
        String message_new = attributes.get("message");
        int start = message_new.indexOf("__timestamp");
        if (start < 0) {
            return;
        }
        start = message_new.indexOf(":", start) + 1;

        // Both ends are searched from the value's start, and the nearer one ends the value. In
        // {"o":{"__timestamp":5},"b":1} the '}' comes before the ',', so only the 5 is replaced.
        int machIdx = message_new.indexOf(",", start);
        int damahIdx = message_new.indexOf("}", start);
        // With no comma after the value it is the last key, so the brace marks its end.
        if (machIdx == -1) {
            machIdx = damahIdx;
        }
        int end = Math.min(machIdx, damahIdx);
        message_new = message_new.substring(0, start) + System.currentTimeMillis() + message_new.substring(end, message_new.length());
        attributes.put("message", message_new);
    }

    String getType() {
        return type_;
    }

    String getTid() {
        return tid_;
    }

    String getSessionID() {
        return sessionID;
    }

    void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    NetworkSuccessHandler.SuccessHandlerType getSuccessHandlerType() {
        return successHandlerType;
    }

    NetworkErrorHandler.ErrorHandlerType getErrorHandlerType() {
        return errorHandlerType;
    }
}
