package com.webview.webviewlib.lib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The tags under which a screen is opened by a koudaikj:// link (the link's last path segment). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface QCActivityTAG {
    String[] value();
}
