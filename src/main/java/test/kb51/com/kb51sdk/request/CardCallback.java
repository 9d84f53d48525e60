/*
 * Adapter used by ApiRequests.verifyBankCard. wrap keeps the caller's callback, and run receives
 * the code and parsed ConfigReader from ApiClient's message delivery, casts both and forwards them
 * to ApiRequests.deliverCardBean.
 */
package test.kb51.com.kb51sdk.request;

import test.kb51.com.kb51sdk.util.common.BiCallback;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

/**
 * 验证银行卡信息回调
 */
final class CardCallback implements BiCallback {
    private final BiCallback callback;

    private CardCallback(BiCallback callback) {
        this.callback = callback;
    }

    public static BiCallback wrap(BiCallback callback) {
        return new CardCallback(callback);
    }

    @Override
    public void run(Object arg1, Object arg2) {
        ApiRequests.deliverCardBean(this.callback, (Integer) arg1, (ConfigReader) arg2);
    }
}
