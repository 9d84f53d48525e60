/*
 * Stand-in for the NoHttp library (not served by any registry), written from the calls that
 * com.galvovo.framework.nohttp makes. Requests run over okhttp3; results arrive on the main thread.
 */
package com.yolanda.nohttp;

public class UserAgent {

    /** The platform's HTTP agent, as Android's own stack sends it. */
    public static String instance() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "Dalvik/2.1.0 (Linux; Android)" : agent;
    }
}
