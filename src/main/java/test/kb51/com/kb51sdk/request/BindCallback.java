/*
 * Adapter used by ApiRequests.bindBankCard. wrap keeps the caller's callback, and run receives the
 * code and parsed ConfigReader from ApiClient's message delivery, casts both and forwards them to
 * ApiRequests.deliverBindBean.
 */
package test.kb51.com.kb51sdk.request;

import test.kb51.com.kb51sdk.util.common.BiCallback;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

/**
 * 绑定银行卡回调
 */
final class BindCallback implements BiCallback {
    private final BiCallback callback;

    private BindCallback(BiCallback callback) {
        this.callback = callback;
    }

    public static BiCallback wrap(BiCallback callback) {
        return new BindCallback(callback);
    }

    @Override
    public void run(Object arg1, Object arg2) {
        ApiRequests.deliverBindBean(this.callback, (Integer) arg1, (ConfigReader) arg2);
    }
}
