package com.webview.webviewlib.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * A web view whose pages call native actions. The page calls
 * {@code window.QCJSAPI.callNative(method, jsonData, callbackId)}; the action registered under
 * method runs on the main thread, unless the interceptor refuses the page's URL, and answers
 * through {@code window.QCJSAPICallback(callbackId, {code, message, data})}.
 */
public class QCWebView extends WebView implements QCJSAPIInterface {

    public static final String BRIDGE_NAME = "QCJSAPI";

    private QCJSActionRegister register;
    private QCJSInterceptor interceptor;
    private boolean bridgeAdded;

    public QCWebView(Context context) {
        super(context);
    }

    public QCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJSActionRegister(QCJSActionRegister register) {
        this.register = register;
        register.registerMethod();
        initQCJSAPI();
    }

    public void setJSInterceptor(QCJSInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /** JavaScript and storage on, and the app's suffix after the user agent. */
    public void defaultSetting(String userAgentSuffix) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + userAgentSuffix);
    }

    /** Offers the bridge object to the pages (once). */
    public void initQCJSAPI() {
        if (!bridgeAdded) {
            addJavascriptInterface(new Bridge(), BRIDGE_NAME);
            bridgeAdded = true;
        }
    }

    /** Runs a page's call of the named action. */
    void call(String method, String data, String callbackId) {
        QCJSAction action = register == null ? null : register.getAction(method);
        if (action == null || (interceptor != null && !interceptor.interceptor(getUrl() == null ? "" : getUrl(), method))) {
            return;
        }
        action.action(this, data, new QCJSCallBack(this, callbackId));
    }

    @Override
    public QCWebView getWebView() {
        return this;
    }

    /** The object the pages see as window.QCJSAPI. */
    public class Bridge {

        @JavascriptInterface
        public void callNative(final String method, final String data, final String callbackId) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    call(method, data, callbackId);
                }
            });
        }
    }
}
