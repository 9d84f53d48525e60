/*
 * Downloads images over HTTP into Bitmaps. downloadBitmap works on the calling thread, while
 * loadAsync uses a shared pool of three threads and wraps the request in a BitmapTask that calls
 * back into fetchAndDeliver. The callback receives the bitmap or null and runs on the pool thread.
 */
package test.kb51.com.kb51sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import test.kb51.com.kb51sdk.util.common.SingleCallback;

public class ImageLoader2 {
    /**
     * At most three downloads run at once; further tasks wait in the pool's queue.
     */
    public static ExecutorService executor= Executors .newFixedThreadPool(3);

    public static Bitmap downloadBitmap(String url){
        Bitmap bitmap = null;
        try {
            URL imageUrl = new URL(url);
            URLConnection ucon = imageUrl.openConnection();
            // The cast to HttpURLConnection fails for non-HTTP URLs; that exception, like any
            // other, is caught and null is returned.
            int lenghtOfFile = ((HttpURLConnection) ucon).getContentLength();

            ucon.connect();
            InputStream is = ucon.getInputStream();
            // content length is -1 when the server does not send it
            BufferedInputStream bis = lenghtOfFile > 0
                    ? new BufferedInputStream(is, lenghtOfFile)
                    : new BufferedInputStream(is);

            // decodeStream returns null when the data is not a decodable image.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static void loadAsync(Context context,String url,SingleCallback<Bitmap> callback){
        executor.execute(BitmapTask.create(url,callback));
    }

    static void fetchAndDeliver(String url,SingleCallback callback){
        callback.run(downloadBitmap(url));
    }
}
