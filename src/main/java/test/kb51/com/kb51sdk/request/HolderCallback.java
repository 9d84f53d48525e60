/*
 * Adapter used by ApiRequests.uploadIdCard. wrap keeps the caller's callback, and run receives the
 * code and parsed ConfigReader from ApiClient's message delivery, casts both and forwards them to
 * ApiRequests.deliverHolderBean.
 */
package test.kb51.com.kb51sdk.request;

import test.kb51.com.kb51sdk.util.common.BiCallback;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

/**
 * 身份证上传回调
 */
final class HolderCallback implements BiCallback {
    private final BiCallback callback;

    private HolderCallback(BiCallback callback) {
        this.callback = callback;
    }

    public static BiCallback wrap(BiCallback callback) {
        return new HolderCallback(callback);
    }

    @Override
    public void run(Object arg1, Object arg2) {
        ApiRequests.deliverHolderBean(this.callback, (Integer) arg1, (ConfigReader) arg2);
    }
}
