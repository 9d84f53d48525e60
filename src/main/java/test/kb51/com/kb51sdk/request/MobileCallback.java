/*
 * Adapter used by ApiRequests.queryByMobile. wrap keeps the caller's callback, and run receives
 * the code and parsed ConfigReader from ApiClient's message delivery, casts both and forwards them
 * to ApiRequests.deliverMobileBean.
 */
package test.kb51.com.kb51sdk.request;

import test.kb51.com.kb51sdk.util.common.BiCallback;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

/**
 * 按手机号查询结果回调
 */
final class MobileCallback implements BiCallback {
    private final BiCallback callback;

    private MobileCallback(BiCallback callback) {
        this.callback = callback;
    }

    public static BiCallback wrap(BiCallback callback) {
        return new MobileCallback(callback);
    }

    @Override
    public void run(Object arg1, Object arg2) {
        ApiRequests.deliverMobileBean(this.callback, (Integer) arg1, (ConfigReader) arg2);
    }
}
