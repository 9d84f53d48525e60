package com.galvovo.framework.http.callback;

import com.galvovo.framework.http.interfaces.HttpResultInterface;

/**
 * The answer of a request made with HttpProxy.request: onSuccess with the body, or onFailed with
 * the error (the server's code and message when it refused).
 */
public abstract class HttpCallback implements HttpResultInterface {
}
