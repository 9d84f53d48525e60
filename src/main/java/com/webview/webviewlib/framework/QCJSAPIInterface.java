package com.webview.webviewlib.framework;

import android.content.Context;

/** What an action may use of the page that called it. */
public interface QCJSAPIInterface {

    Context getContext();

    QCWebView getWebView();
}
