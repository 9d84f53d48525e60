package com.galvovo.mcc.lib.util;

/** App-wide flags. */
public class Global {

    /** Whether the runtime permissions the device fingerprint asks for were granted. */
    public static boolean authRuntimePermissions = false;
}
