/*
 * Writes info messages under the tag "kb51", but only while the static debugEnabled flag is true.
 */
package test.kb51.com.kb51sdk.util;

import android.util.Log;

public class Logger {

    public static boolean debugEnabled = false;

    public static void log(String message) {
        if (debugEnabled) {
            Log.i("kb51",message);
        }
    }
}
