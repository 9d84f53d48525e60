/*
 * Bridges a WebView's JavaScript to the SDK's request encoding. getEncryptParams adds location,
 * device, key and time fields to a JSON request body, XOR-encrypts it with AppConfig.appKey and
 * pairs it with a key from ApiClient.buildCacheFileName. decodeResponse reverses the XorCipher
 * step on a response. Both methods read the shared static AppConfig values, so those must be set
 * before the page calls them.
 */
package test.kb51.com.kb51sdk.models;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import test.kb51.com.kb51sdk.request.ApiClient;
import test.kb51.com.kb51sdk.request.AppConfig;
import test.kb51.com.kb51sdk.util.common.DeviceIdProvider;
import test.kb51.com.kb51sdk.util.UrlUtil2;
import test.kb51.com.kb51sdk.util.XorCipher;

public class Kb51JsObject {

    private Context mContext;
    public Kb51JsObject(Context context){
        mContext=context;
    }

    @JavascriptInterface
    public String getEncryptParams(String json,String url) {
        String params = "";
        try {
            JSONObject root = new JSONObject(json.toString());
            // g_lat is written here unconditionally and again below only when non-empty, so it
            // ends up holding AppConfig.latitude either way.
            root.put("g_lat", AppConfig.latitude);

            if (!UrlUtil2.isEmpty(AppConfig.latitude))
                root.put("g_lat", AppConfig.latitude);
            // This check guards only the g_lng put; the device id, geo key, encode flag and time
            // below are always added.
            if (!UrlUtil2.isEmpty(AppConfig.longitude))
                root.put("g_lng", AppConfig.longitude);
                root.put("g_udid", DeviceIdProvider.getDeviceId());
                root.put("g_lkey", AppConfig.geoKey);
                root.put("g_encode", "1");
                // Seconds, truncated: for example, 12,345,678 ms becomes 12,345 s.
                long timestamp = System.currentTimeMillis() / 1000L;
                root.put("g_time", timestamp);

                String bodyString = root.toString();
                // The key is computed from the plain JSON body, before encryption.
                String generatedKey = ApiClient.buildCacheFileName(mContext, url, bodyString);
                String encryptedPayload = bodyString;
                try {
                    // The cipher output is URL-encoded as UTF-8 so it can travel as a form or
                    // query value.
                    encryptedPayload = URLEncoder.encode(XorCipher.encrypt(bodyString, AppConfig.appKey), "UTF-8");
                } catch (Exception e) {
                    // on failure the plain body is sent
                }
                JSONObject wrapper = new JSONObject();
                wrapper.put("p", encryptedPayload);
                wrapper.put("k", generatedKey);
                params += wrapper.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @JavascriptInterface
    public String decodeResponse(String responseString){
        String decrypted = "";
        try {
            // Returns "" if decryption throws; XorCipher.decrypt also yields "" for input that is
            // not Base64.
            decrypted = XorCipher.decrypt(responseString,AppConfig.appKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }
}
