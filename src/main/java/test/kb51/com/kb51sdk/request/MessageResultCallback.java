/*
 * Adapter that postSigned hands to HttpClientUtil. run casts the status to Integer and the body to
 * String, then passes them with the wrapped callback to ApiClient.deliverMessageResult for parsing
 * on the main thread.
 */
package test.kb51.com.kb51sdk.request;

import test.kb51.com.kb51sdk.util.common.BiCallback;

final class MessageResultCallback implements BiCallback {
    private final BiCallback callback;

    private MessageResultCallback(BiCallback callback) {
        this.callback = callback;
    }

    public static BiCallback wrap(BiCallback callback) {
        return new MessageResultCallback(callback);
    }



    @Override
    public void run(Object arg1, Object arg2) {
        ApiClient.deliverMessageResult(this.callback, (Integer) arg1, (String) arg2);
    }

}
