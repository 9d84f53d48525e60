/*
 * Stand-in for the Rong360 crawler SDK, which cannot be had: the service is unavailable, so every
 * task it is asked to start fails (status 0), reported on the main thread as the SDK reports.
 */
package com.rong360.app.crawler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CrawlerManager {

    private static CrawlerManager instance;

    public static synchronized CrawlerManager getInstance(Context context) {
        if (instance == null) {
            instance = new CrawlerManager();
        }
        return instance;
    }

    public void startCrawlerByType(final CrawlerCallBack callBack, final CrawlerStatus status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                status.status = 0;
                callBack.onStatus(status);
            }
        });
    }
}
