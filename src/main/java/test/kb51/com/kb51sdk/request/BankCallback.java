/*
 * Adapter used by ApiRequests.fetchDefaults. wrap keeps the caller's callback, and run receives
 * the code and parsed ConfigReader from ApiClient's message delivery, casts both and forwards them
 * to ApiRequests.deliverBankBean.
 */
package test.kb51.com.kb51sdk.request;

import test.kb51.com.kb51sdk.util.common.BiCallback;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

/**
 * 获取默认值回调
 */
final class BankCallback implements BiCallback {
    private final BiCallback callback;

    private BankCallback(BiCallback callback) {
        this.callback = callback;
    }

    public static BiCallback wrap(BiCallback callback) {
        return new BankCallback(callback);
    }

    @Override
    public void run(Object arg1, Object arg2) {
        ApiRequests.deliverBankBean(this.callback, (Integer) arg1, (ConfigReader) arg2);
    }
}
