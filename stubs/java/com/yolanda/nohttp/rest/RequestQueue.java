/*
 * Stand-in for the NoHttp library (not served by any registry), written from the calls that
 * com.galvovo.framework.nohttp makes. Requests run over okhttp3; results arrive on the main thread.
 */
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.ServerError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * Runs requests on okhttp's threads and hands each result to its listener on the main thread. Any
 * answer below HTTP 500 is a result; a canceled request reports nothing.
 */
public class RequestQueue {

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Request<?>> pending = new ArrayList<>();

    public RequestQueue(OkHttpClient client) {
        this.client = client;
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        listener.onStart(what);
        okhttp3.Request okRequest;
        try {
            okRequest = request.toOkHttp();
        } catch (IllegalArgumentException | NullPointerException e) {
            // No URL (a service the config does not name yet) or one that is no URL.
            deliver(what, request, listener, new Response<T>(null, new URLError(e.getMessage(), e)));
            return;
        }
        synchronized (pending) {
            pending.add(request);
        }
        client.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Exception error = e instanceof SocketTimeoutException
                        ? new TimeoutError(e.getMessage(), e) : new NetworkError(e.getMessage(), e);
                deliver(what, request, listener, new Response<T>(null, error));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                byte[] body = response.body().bytes();
                if (response.code() >= 500) {
                    Exception error = new ServerError("HTTP " + response.code() + " " + response.message(), null);
                    deliver(what, request, listener, new Response<T>(null, error));
                    return;
                }
                T result;
                try {
                    result = request.parse(body);
                } catch (RuntimeException e) {
                    deliver(what, request, listener, new Response<T>(null, new ServerError(e.getMessage(), e)));
                    return;
                }
                deliver(what, request, listener, new Response<T>(result, null, new Headers(response.headers())));
            }
        });
    }

    /** Cancels every pending request whose cancel sign equals the given one. */
    public void cancelBySign(Object sign) {
        synchronized (pending) {
            for (Request<?> request : pending) {
                if (sign.equals(request.getCancelSign())) {
                    request.cancel();
                }
            }
        }
    }

    private <T> void deliver(final int what, final Request<T> request, final OnResponseListener<T> listener,
                             final Response<T> response) {
        synchronized (pending) {
            pending.remove(request);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    return;
                }
                if (response.getException() == null) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            }
        });
    }
}
