/*
 * Converts strings to and from single-line Base64; XorCipher uses both directions.
 */
package test.kb51.com.kb51sdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Util {
    public static String encodeBase64(String str) {
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    public static String decodeBase64(String str) {
        String result = "";
        try {
            // Decoding uses the platform default charset on both sides; malformed input makes
            // Base64.decode throw, and the method then returns "".
            byte[] bytes = Base64.decode(str.getBytes(), Base64.NO_WRAP);
            result = new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
