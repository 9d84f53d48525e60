/*
 * Stand-in for the NoHttp library (not served by any registry), written from the calls that
 * com.galvovo.framework.nohttp makes. Requests run over okhttp3; results arrive on the main thread.
 */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public class Response<T> {

    private final T result;
    private final Exception exception;
    private final Headers headers;

    Response(T result, Exception exception) {
        this(result, exception, new Headers(okhttp3.Headers.of()));
    }

    Response(T result, Exception exception, Headers headers) {
        this.result = result;
        this.exception = exception;
        this.headers = headers;
    }

    /** The answer's headers (none when no answer came). */
    public Headers getHeaders() {
        return headers;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
