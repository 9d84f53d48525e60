package test.kb51.com.kb51sdk.util.common;

import android.util.Base64;

/**
 * Turns a compressed image into the file gateway's fileContent: its bytes in Base64.
 */
public class ImageParamBuilder {
    public String build(byte[] image) {
        return Base64.encodeToString(image, Base64.NO_WRAP);
    }
}
