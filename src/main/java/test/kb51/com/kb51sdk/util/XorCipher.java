/*
 * Reversible string encoding. encrypt Base64-encodes the input, XORs those bytes with the key's
 * UTF-8 bytes repeated cyclically, and Base64-encodes the result. decrypt runs the same steps in
 * reverse order.
 */
package test.kb51.com.kb51sdk.util;

import java.nio.charset.Charset;

public class XorCipher {

    public static String encrypt(String inputStr, String key) {
        String result = "";
        String base64Str= Base64Util.encodeBase64(inputStr);
        Charset utf8 = Charset.forName("UTF-8");
        byte[] encKeyBytes = base64Str.getBytes(utf8);
        byte[] pwdKeyBytes = key.getBytes(utf8);

        int pwd_len = pwdKeyBytes.length;
        int pwd_j = 0;
        // The key wraps around: with a 3-byte key, input bytes 0 to 4 use key bytes 0, 1, 2, 0, 1.
        // The key must be non-empty whenever the input is, or indexing it throws.
        for (int i = 0; i < encKeyBytes.length; i++) {
            encKeyBytes[i] = (byte) (encKeyBytes[i] ^ pwdKeyBytes[pwd_j]);
            pwd_j++;

            pwd_j %= pwd_len;

        }
        result =new String(encKeyBytes,utf8);
        result=Base64Util.encodeBase64(result);

        return result;
    }

    public static String decrypt(String inputStr, String key) {
        String result = "";
        inputStr=Base64Util.decodeBase64(inputStr);

        Charset utf8 = Charset.forName("UTF-8");
        byte[] encKeyBytes = inputStr.getBytes(utf8);
        byte[] pwdKeyBytes = key.getBytes(utf8);

        int pwd_len = pwdKeyBytes.length;
        int pwd_j = 0;
        for (int i = 0; i < encKeyBytes.length; i++) {
            encKeyBytes[i] = (byte) (encKeyBytes[i] ^ pwdKeyBytes[pwd_j]);
            pwd_j++;

            pwd_j %= pwd_len;

        }
        // Invalid Base64 at either decoding step makes Base64Util return "", so decrypt then
        // returns "" rather than throwing.
        result =new String(encKeyBytes,utf8);
        result=Base64Util.decodeBase64(result);

        return result;
    }
}
