package com.webview.webviewlib.framework;

/** Decides whether the page at url may call the method. */
public interface QCJSInterceptor {

    boolean interceptor(String url, String method);
}
