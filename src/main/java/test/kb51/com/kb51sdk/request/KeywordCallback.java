/*
 * Adapter used by ApiRequests.queryCardByKeyword. wrap keeps the caller's callback, and run
 * receives the code and parsed ConfigReader from ApiClient's message delivery, casts both and
 * forwards them to ApiRequests.deliverKeywordBean.
 */
package test.kb51.com.kb51sdk.request;

import test.kb51.com.kb51sdk.util.common.BiCallback;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

/**
 * 根据关键字查询银行卡信息回调
 */
final class KeywordCallback implements BiCallback {
    private final BiCallback callback;

    private KeywordCallback(BiCallback callback) {
        this.callback = callback;
    }

    public static BiCallback wrap(BiCallback callback) {
        return new KeywordCallback(callback);
    }

    @Override
    public void run(Object arg1, Object arg2) {
        ApiRequests.deliverKeywordBean(this.callback, (Integer) arg1, (ConfigReader) arg2);
    }
}
