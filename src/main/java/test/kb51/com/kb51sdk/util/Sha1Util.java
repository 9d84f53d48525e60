/*
 * Computes the SHA-1 digest of a string's UTF-8 bytes as 40 lowercase hex characters; null or
 * empty input, or an unavailable algorithm, yields "".
 */
package test.kb51.com.kb51sdk.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Util {
    public static String sha1Hex(String str) {
        String result = "";
        if (str != null && str.length() != 0) {
            char hexDigits[] = {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                    'c', 'd', 'e', 'f' };
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                digest.update(str.getBytes("UTF-8"));

                byte[] md = digest.digest();
                // Each of the 20 digest bytes becomes two characters.
                int j = md.length;
                char hexString[] = new char[j * 2];
                int k = 0;
                for (int i = 0; i < j; i++) {
                    byte byte0 = md[i];
                    // The byte is sign-extended to int, but masking with 0xf after the shift keeps
                    // only the high nibble: byte 0xAB (-85) gives 'a' here and 'b' on the next
                    // line.
                    hexString[k++] = hexDigits[byte0 >>> 4 & 0xf];
                    hexString[k++] = hexDigits[byte0 & 0xf];
                }
                result = new String(hexString);
                return result;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
