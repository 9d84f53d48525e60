/*
 * A Runnable that carries a URL and a callback into ImageLoader2's executor. Running it downloads
 * the bitmap and hands the result, possibly null, to the callback on the pool thread.
 */
package test.kb51.com.kb51sdk.util;

import test.kb51.com.kb51sdk.util.common.SingleCallback;

final class BitmapTask implements Runnable {
    private final String url;
    private final SingleCallback  callback;

    private BitmapTask(String url, SingleCallback callback){
        this.url = url;
        this.callback = callback;
    }

    public static Runnable create(String url, SingleCallback callback) {
        return new BitmapTask(url, callback);
    }

    @Override public void run() {
        ImageLoader2.fetchAndDeliver(url,callback);
    }
}
