/*
 * Stand-in for the NoHttp library (not served by any registry), written from the calls that
 * com.galvovo.framework.nohttp makes. Requests run over okhttp3; results arrive on the main thread.
 */
package com.yolanda.nohttp.rest;

public class Response<T> {

    private final T result;
    private final Exception exception;

    Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
