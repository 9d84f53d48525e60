package com.dalnevel.android.tracking.sdk;

/**
 * Network error handler.
 */
public interface NetworkErrorHandler {
    /**
     * A enumeration of the runtime type of the handler.
     */
    static enum ErrorHandlerType {
        /**
         * These constant names are public API, so renaming one breaks callers. "all" has no
         * handler slot of its own in Constant.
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
	 * @param type          error handler type
	 * @param HttpError     Http error description
	 * @param nativeError   native error description
	 * @param ResponseError response error description
	 */
    void getNetworkFeedback(ErrorHandlerType type,
                         String HttpError,
                         String nativeError,
                         String ResponseError
    );
}
