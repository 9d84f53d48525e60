/*
 * Stand-in for the Qiyu customer-service SDK's visitor source, which cannot be had. Written from
 * the calls this project makes: it only holds what the caller gives it.
 */
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

public class ConsultSource {

    public String sourceUri;
    public String sourceTitle;
    public String custom;

    /** What the visitor may do with the session; null when not set. */
    public SessionLifeCycleOptions sessionLifeCycleOptions;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
