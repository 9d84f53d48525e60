package com.galvovo.mcc.util;

/** The config URL the older server picker chose. */
public class AppConfig {

    public static String configUrl;
}
