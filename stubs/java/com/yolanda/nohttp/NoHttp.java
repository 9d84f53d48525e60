/*
 * Stand-in for the NoHttp library (not served by any registry), written from the calls that
 * com.galvovo.framework.nohttp makes. Requests run over okhttp3; results arrive on the main thread.
 */
package com.yolanda.nohttp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yolanda.nohttp.cache.DBCacheStore;
import com.yolanda.nohttp.cookie.DBCookieStore;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

public class NoHttp {

    private static OkHttpClient client;

    public static void initialize(Context context, Config config) {
        client = config.executor.createClient(config.connectTimeout, config.readTimeout);
    }

    public static RequestQueue newRequestQueue() {
        if (client == null) {
            client = new OkHttpNetworkExecutor().createClient(10000, 10000);
        }
        return new RequestQueue(client);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            protected String parse(byte[] body) {
                return new String(body, StandardCharsets.UTF_8);
            }
        };
    }

    public static Request<Bitmap> createImageRequest(String url, RequestMethod method) {
        return new Request<Bitmap>(url, method) {
            @Override
            protected Bitmap parse(byte[] body) {
                return BitmapFactory.decodeByteArray(body, 0, body.length);
            }
        };
    }

    public static class Config {
        int connectTimeout = 10000;
        int readTimeout = 10000;
        OkHttpNetworkExecutor executor = new OkHttpNetworkExecutor();

        public Config setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public Config setReadTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        /** The app switches caching off; no store is kept. */
        public Config setCacheStore(DBCacheStore store) {
            return this;
        }

        /** The app switches cookies off; no store is kept. */
        public Config setCookieStore(DBCookieStore store) {
            return this;
        }

        public Config setNetworkExecutor(OkHttpNetworkExecutor executor) {
            this.executor = executor;
            return this;
        }
    }
}
