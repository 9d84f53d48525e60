/*
 * Stand-in for the NoHttp library (not served by any registry), written from the calls that
 * the app makes. Requests run over okhttp3; results arrive on the main thread.
 */
package com.yolanda.nohttp;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/** An answer's headers. */
public class Headers {

    private final okhttp3.Headers headers;

    public Headers(okhttp3.Headers headers) {
        this.headers = headers;
    }

    /** The cookies the answer sets (its Set-Cookie headers). */
    public List<HttpCookie> getCookies() {
        List<HttpCookie> cookies = new ArrayList<>();
        for (String header : headers.values("Set-Cookie")) {
            cookies.addAll(HttpCookie.parse(header));
        }
        return cookies;
    }
}
