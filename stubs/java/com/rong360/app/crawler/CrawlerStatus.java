/*
 * Stand-in for the Rong360 crawler SDK's task state, which cannot be had. Written from the calls
 * this project makes: the task's keys and type the app fills in, and the status the SDK reports.
 */
package com.rong360.app.crawler;

import java.util.HashMap;

public class CrawlerStatus {

    public String privatekey;
    public String merchant_id;
    public String taskid;
    public String appname;
    public String type;
    public HashMap<String, String> hashMap;
    /** 3 done; 0, 4, 5 failed. */
    public int status;
}
