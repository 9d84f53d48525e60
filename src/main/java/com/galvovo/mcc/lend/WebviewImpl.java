package com.galvovo.mcc.lend;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * One hidden web view for the app (made on the application context), where pages that only need
 * to run, such as the escrow account's form, are loaded. The event set last hears when a page has
 * finished loading.
 */
public class WebviewImpl {

    public interface WebViewEvent {
        void onPageFinished(WebView webView);
    }

    private static WebviewImpl instance;

    private final WebView webview;
    private WebViewEvent event;

    private WebviewImpl(Context context) {
        webview = new WebView(context.getApplicationContext());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (event != null) {
                    event.onPageFinished(view);
                }
            }
        });
    }

    public static synchronized WebviewImpl getInstance(Context context) {
        if (instance == null) {
            instance = new WebviewImpl(context);
        }
        return instance;
    }

    public void setEvent(WebViewEvent event) {
        this.event = event;
    }

    public WebView getWebview() {
        return webview;
    }
}
