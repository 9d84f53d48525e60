package com.webview.webviewlib.framework;

import java.util.HashMap;
import java.util.Map;

/** The actions a web view offers its pages, by name; registerMethod() names them. */
public abstract class QCJSActionRegister {

    protected final QCWebView webView;
    private final Map<String, QCJSAction> actions = new HashMap<>();

    public QCJSActionRegister(QCWebView webView) {
        this.webView = webView;
    }

    public abstract void registerMethod();

    protected void resigsterAction(String name, QCJSAction action) {
        actions.put(name, action);
    }

    public QCJSAction getAction(String name) {
        return actions.get(name);
    }
}
