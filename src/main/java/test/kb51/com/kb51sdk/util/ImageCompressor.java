/*
 * Shrinks a bitmap to JPEG bytes, lowering the quality in steps of 10 until the size in whole
 * kilobytes is at most 100 or the quality runs out.
 */
package test.kb51.com.kb51sdk.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;

public final class ImageCompressor {

    private static String cacheDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath()+"/kb51/";

    public static byte[] compressBitmap(Bitmap bitmap) {
        byte[] result = new byte[0];
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

        System.out.println("" + os.toByteArray().length);
        int q = 100;
        // The condition bytes/1024 > 100 holds from 103,424 bytes up. The first pass repeats
        // quality 100, then 90 down to 0; after that q is -10, and the last output is returned
        // even if it is still large.
        while (os.toByteArray().length / 1024 > 100 && q >= 0) {
            os.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, os);
            q -= 10;
        }

        result = os.toByteArray();

        return result;
    }
}
