/*
 * Adapter used by ApiRequests.uploadFile. wrap keeps the caller's callback, and run receives the
 * code and parsed ConfigReader from ApiClient.deliverIdResult, casts both and forwards them to
 * ApiRequests.deliverUploadBean.
 */
package test.kb51.com.kb51sdk.request;

import test.kb51.com.kb51sdk.util.common.BiCallback;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

/**
 * 文件上传回调
 */
final class UploadCallback implements BiCallback {
    private final BiCallback callback;

    private UploadCallback(BiCallback callback) {
        this.callback = callback;
    }

    public static BiCallback wrap(BiCallback callback) {
        return new UploadCallback(callback);
    }

    @Override
    public void run(Object arg1, Object arg2) {
        ApiRequests.deliverUploadBean(this.callback, (Integer) arg1, (ConfigReader) arg2);
    }
}
