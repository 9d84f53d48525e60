/*
 * Stand-in for the Rong360 crawler SDK's status callback, which cannot be had.
 */
package com.rong360.app.crawler;

public interface CrawlerCallBack {

    void onStatus(CrawlerStatus status);
}
