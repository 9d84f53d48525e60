/*
 * Stand-in for the NoHttp library (not served by any registry), written from the calls that
 * com.galvovo.framework.nohttp makes. Requests run over okhttp3; results arrive on the main thread.
 */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** One HTTP request: url, method, headers, and form parameters or a body of its own. */
public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Headers.Builder headers = new Headers.Builder();
    private final Map<String, String> params = new LinkedHashMap<>();
    private byte[] body;
    private String bodyType;
    private Object tag;
    private Object cancelSign;
    private volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    protected abstract T parse(byte[] body);

    public void setUserAgent(String userAgent) {
        setHeader("User-Agent", userAgent);
    }

    /** A mark of the caller's; unlike the cancel sign, cancelBySign does not look at it. */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    public void addHeader(String name, String value) {
        headers.add(name, value);
    }

    public void setHeader(String name, String value) {
        headers.set(name, value);
    }

    public void add(Map<String, String> params) {
        this.params.putAll(params);
    }

    public void setDefineRequestBody(InputStream stream, String contentType) {
        try {
            body = readAll(stream);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        bodyType = contentType;
    }

    Object getCancelSign() {
        return cancelSign;
    }

    void cancel() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }

    /** Parameters go in the query string of a GET, and in a form body of a POST. */
    okhttp3.Request toOkHttp() {
        HttpUrl httpUrl = HttpUrl.get(url);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().headers(headers.build());
        if (method == RequestMethod.GET) {
            HttpUrl.Builder withQuery = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                withQuery.addQueryParameter(param.getKey(), param.getValue());
            }
            return builder.url(withQuery.build()).get().build();
        }
        RequestBody requestBody;
        if (body != null) {
            requestBody = RequestBody.create(MediaType.get(bodyType), body);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            requestBody = form.build();
        }
        return builder.url(httpUrl).post(requestBody).build();
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
