/*
 * Stand-in for the Tongdun device-fingerprint SDK, which cannot be had. Written from the calls
 * this project makes: nothing is gathered or sent; the "black box" handed back is an opaque id
 * made once per process.
 */
package cn.tongdun.android.shell;

import android.app.Activity;
import android.content.Context;

import cn.tongdun.android.shell.exception.FMException;

import java.util.UUID;

public class FMAgent {

    private static final String BLACK_BOX = UUID.randomUUID().toString().replace("-", "");
    private static boolean started;

    /** env is "sandbox" or "production"; only remembers that it was started. */
    public static void init(Context context, String env) throws FMException {
        if (context == null) {
            throw new FMException("no context");
        }
        started = true;
    }

    /** The device's black box; init must have run first. */
    public static String onEvent(Activity activity) throws FMException {
        if (!started) {
            throw new FMException("FMAgent not initialised");
        }
        return BLACK_BOX;
    }
}
