/*
 * Stand-in for the tracking SDK's device-fingerprint generator, which cannot be had. Written from
 * the calls the SDK makes: a device id (one random id per process), an opaque digest of one
 * installed app's details, and the list of packages to look for (none).
 */
package com.dalnevel.android.tracking.separate;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Generator {

    private static final String DEVICE_ID = UUID.randomUUID().toString();

    /** The device id sent as "mcid". */
    public String generate() {
        return DEVICE_ID;
    }

    /** An opaque digest (SHA-256, hex) of one app's package, install time, update time and size. */
    public String generatee(String packageName, String firstInstallTime, String lastUpdateTime, String apkSize) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (packageName + "|" + firstInstallTime + "|" + lastUpdateTime + "|" + apkSize).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The packages to look for besides the launcher apps: none. */
    public String[] generatec() {
        return new String[0];
    }
}
