package com.webview.webviewlib.framework;

import com.tencent.smtt.sdk.WebViewClient;

/** The web view client of the app's pages. */
public class QCWebViewClient extends WebViewClient {
}
