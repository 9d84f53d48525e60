/*
 * Stand-in for the NoHttp library (not served by any registry), written from the calls that
 * com.galvovo.framework.nohttp makes. Requests run over okhttp3; results arrive on the main thread.
 */
package com.yolanda.nohttp.cookie;

import android.content.Context;

/** The cookie store's switch; the app turns it off and sends its session itself. */
public class DBCookieStore {

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        return this;
    }
}
