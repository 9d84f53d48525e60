/*
 * Reports whether the device currently has an active network connection that is marked available.
 */
package test.kb51.com.kb51sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {


    public static boolean isNetworkAvailable(Context context) {
        //检查网络连接
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE); // 获取网络服务
        boolean netAvailable = false;
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // comes first and yields false.
        netAvailable = connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable();
        return netAvailable;
    }
}
