/*
 * Sends SDK requests to the gateway and turns raw HTTP replies into ConfigReader results on the
 * main thread. postSigned adds common device, time and location fields, derives a cache key and
 * posts an encrypted form. postJson posts plain JSON to the secure gateway, and postMap posts a
 * form to a URL the caller gives. Each path wraps the caller's callback in an adapter whose run
 * passes the status and body string to one of the deliver methods, which choose the code and
 * object handed on. The server choice comes from the static flags in SdkConfig.
 */
package test.kb51.com.kb51sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import test.kb51.com.kb51sdk.SdkConfig;
import test.kb51.com.kb51sdk.util.Logger;
import test.kb51.com.kb51sdk.util.Sha1Util;
import test.kb51.com.kb51sdk.util.HttpClientUtil;
import test.kb51.com.kb51sdk.util.UrlUtil2;
import test.kb51.com.kb51sdk.util.XorCipher;
import test.kb51.com.kb51sdk.util.common.BiCallback;
import test.kb51.com.kb51sdk.util.common.DeviceIdProvider;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

/**
 * Api网关访问封装
 */
public class ApiClient{

    /**
     * API网关基础URL地址
     */
    public static String getBaseUrl(){
        // The system property named by SdkConfig.BASE_URL_SETTING overrides the result in every
        // branch; only the defaults differ. The test flag is checked first, so it wins when both
        // flags are set.
        if (SdkConfig.useTestServer) {
            // 测试环境
            return System.getProperty(SdkConfig.BASE_URL_SETTING, "http://api-test.example/");
        }
        if (SdkConfig.useDevServer) {
            // 开发环境
            return System.getProperty(SdkConfig.BASE_URL_SETTING, "");
        }
        // 生产环境
        return System.getProperty(SdkConfig.BASE_URL_SETTING, "");
    }

    /**
     * The result has the form appId.cacheVersion.key.json, where key is Sha1Util.sha1Hex of
     * api#args#appKey. For example, api "a", args "{}" and the initial cacheVersion of 100 give
     * appId + ".100." + digest + ".json". The name therefore changes whenever the api, the
     * arguments or the app key change.
     */
    public static String buildCacheFileName(Context context, String api, String args){
        StringBuilder sb = new StringBuilder();
        sb.append(api).append("#").append(args).append("#").append(AppConfig.appKey);
        String key = Sha1Util.sha1Hex(sb.toString());

        sb = new StringBuilder();
        sb.append(AppConfig.appId).append(".").append(SdkConfig.cacheVersion).append(".").append(key).append(".json");
        return sb.toString();
    }

    public static void postMap(Context context, String api, HashMap<String, Object> paramMap, BiCallback<Integer, ConfigReader> callback) {
        // A null map is replaced by an empty one, so the HTTP layer always gets a map. The api
        // string is used as the URL as given, without getBaseUrl, and the reply is parsed by
        // deliverCodeResult.
        HashMap<String, Object> args = (paramMap == null)? new HashMap(): paramMap;

        // 发起api请求
        HttpClientUtil.postForm(null, api, args, CodeResultCallback.wrap(callback));
    }

    /**
     * The target is getBaseUrl() + "CMD/" + api, and the reply reaches the callback through
     * deliverMessageResult.
     */
    public static void postSigned(Context context, String api, ConfigReader paramMap, BiCallback<Integer, ConfigReader> callback) {
        // 处理gapi地址
        String gapi = getBaseUrl() + "CMD/" + api;

        // 参数字典处理，如果空的情况下也应该传递一个空数格
        if (paramMap == null){
            // Null params become an empty ConfigReader, so the common fields below are still sent.
            paramMap = new ConfigReader();
        }

        // 附加定位（如果有）、设备、时间与平台等公共参数
        if (!UrlUtil2.isEmpty(AppConfig.latitude)){ // 经纬度不为空
            // Location is optional: an empty latitude or longitude leaves its key out.
            paramMap.put("g_lat", AppConfig.latitude);
        }
        if (!UrlUtil2.isEmpty(AppConfig.longitude)){
            paramMap.put("g_lng", AppConfig.longitude);
        }
        // These fields are put into the caller's own ConfigReader, so the passed object carries
        // them afterwards. They are added before serialising, so they become part of both the
        // cache key and the encrypted payload.
        paramMap.put("g_udid", DeviceIdProvider.getDeviceId());
        paramMap.put("g_lkey", AppConfig.geoKey);
        paramMap.put("g_encode", "1"); // 是否对上传后值进行编码
        // g_time is in whole seconds; for example, 1234567 ms becomes 1234.
        paramMap.put("g_time", System.currentTimeMillis() / 1000);
        paramMap.put("g_platform", "android");

        HashMap<String, Object> map = new HashMap<String, Object>();

        // 参数字典，json_encode处理
        String eap = (paramMap != null) ? paramMap.toJsonString() : "";


            // 缓存Key：api#参数#appKey 经摘要生成
            String cacheKey = buildCacheFileName(context, api, eap);

            // 用appKey加密参数后再urlencode编码，失败时使用原文
            String secData;
            // If encryption or URL encoding throws, the plain JSON string is sent as p instead.
            try {
                secData = URLEncoder.encode(XorCipher.encrypt(eap,AppConfig.appKey), "UTF-8");
            } catch (Exception e) {
                secData = eap;
            }




        // The form has two fields: p holds the encoded parameters and k holds the cache file name
        // from buildCacheFileName.
        map.put("p", secData);
        map.put("k", cacheKey);

        JSONObject json = new JSONObject();
        try {
            json.put("p", secData);
            json.put("k", cacheKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Logger.log("url:"+gapi);
        Logger.log(""+eap);
        Logger.log(""+secData);
        Logger.log(""+cacheKey);

        // 发起api请求
        HttpClientUtil.postForm(null,gapi,map,MessageResultCallback.wrap(callback));
    }

    /**
     * Posts the parameters as a raw JSON body to getSecureBaseUrl() + api and routes the reply
     * through deliverIdResult. It adds method, version and a timestamp in milliseconds rather than
     * the g_ fields, and it does not encrypt.
     */
    public static void postJson(String api, ConfigReader paramMap, BiCallback<Integer, ConfigReader> callback) {
        // 处理gapi地址
        String gapi = getSecureBaseUrl();

        // 参数字典处理，如果空的情况下也应该传递一个空数格
        if (paramMap == null){
            paramMap = new ConfigReader();
        }

        try {
            paramMap.put("method", api);
            paramMap.put("version", "1.0");
            paramMap.put("timestamp", System.currentTimeMillis());

            Log.i("city_tag", "" + (paramMap != null ? paramMap.toJsonString() : "{}"));
            Map<String, String> map = new HashMap<>();
            map.put("Charset", "UTF-8");
            // replaceAll strips every ":8080" from the joined URL, so a base whose host carries
            // port 8080 is posted without it. The built-in secure defaults contain no ":8080" and
            // pass through unchanged.
            HttpClientUtil.postRaw(map, (gapi + api).replaceAll(":8080", ""), paramMap.toJsonString(), IdResultCallback.wrap(callback));
        } catch (Exception e) {
            // An exception in this block is only printed; this method does not report it to the
            // callback.
            e.printStackTrace();
        }
    }

    /**
     * Uses the same override rule as getBaseUrl, choosing between the test and production defaults
     * by useTestServer alone.
     */
    private static String getSecureBaseUrl(){
        if (SdkConfig.useTestServer) {
            // 测试环境
            return System.getProperty(SdkConfig.BASE_URL_SETTING, "https://gateway-test.example:40443/");
        }
        // 生产环境
        return System.getProperty(SdkConfig.BASE_URL_SETTING, "https://gateway.example/");
    }

    /**
     * 统一处理网络返回事件
     *
     * @param callback
     * @param code
     * @param fullBody 注意是渲染成字符串的
     */
    static void deliverIdResult(BiCallback callback, Integer code, String fullBody) {
        // Posting through a Handler on the main Looper makes the callback run later on the UI
        // thread, even when this method is called from the main thread.
        Handler main = new Handler(Looper.getMainLooper());

        main.post(new Runnable() {
            @Override
            public void run() { // 在主线程中执行
                // A null callback drops the result.
                if (callback == null) {
                    return;
                }

                // 这里缺省都渲染成ConfigReader给业务层
                ConfigReader json;
                int resultCode = -1;

                // 解析结果
                String errStr = "{\"respCode\":\"-1\",\"respDesc\":\"系统错误\"}";

                // This fallback object, with respCode -1, is handed over whenever the body can't
                // be used.
                json = ConfigReader.parse(errStr);
                Log.i("net_result", String.valueOf(fullBody));

                // A missing body, or one starting with '<' as an HTML page would, passes the
                // transport code unchanged together with the fallback object.
                if (fullBody == null) { // 空数据
                    callback.run(code, json);
                } else if (fullBody.startsWith("<")) { // 页面
                    callback.run(code, json);
                } else {
                    ConfigReader result = ConfigReader.parse(fullBody);

                    if (result == null) {
                        callback.run(-1, json);
                    } else {
                        try {
                            // If reading respCode throws, resultCode stays -1 but the parsed
                            // object is still delivered. For example, {"respCode":"0"} delivers
                            // (0, result).
                            resultCode = result.get("respCode").asInt();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.run(resultCode, result);
                    }
                }

            }
        });
    }

    /**
     * 统一处理网络返回事件
     *
     * @param callback
     * @param code
     * @param fullBody 注意是渲染成字符串的
     */
    static void deliverCodeResult(BiCallback callback, Integer code, String fullBody) {
        // Same main-thread delivery as deliverIdResult, but it reads a "code" field. The fallback
        // object has code 0, and an unparseable body reports 0.
        Handler main = new Handler(Looper.getMainLooper());

        main.post(new Runnable() {
            @Override
            public void run() { // 在主线程中执行
                if (callback == null) {
                    return;
                }

                // 这里缺省都渲染成ConfigReader给业务层
                ConfigReader json;

                // 解析结果
                String errStr = "{\"code\":\"0\",\"msg\":\"系统错误\"}";

                json = ConfigReader.parse(errStr);
                Logger.log(fullBody);

                if (fullBody == null) { // 空数据
                    callback.run(code, json);
                } else if (fullBody.startsWith("<")) { // 页面
                    callback.run(code, json);
                } else {
                    ConfigReader result = ConfigReader.parse(fullBody);

                    if (result == null) {
                        callback.run(0, json);
                    } else {
                        // 110与129返回空对象
                        int resultCode = result.get("code").asInt();
                        // Codes 110 and 129 replace the reply with an empty ConfigReader, so
                        // callers see the code but none of the reply's fields. Any other code, for
                        // example 1, passes (1, result) with the parsed object.
                        if (resultCode == 110) {
                            callback.run(resultCode, ConfigReader.parse("{}"));
                        } else if (resultCode == 129) {
                            result.get("msg").asText();
                            callback.run(resultCode, ConfigReader.parse("{}"));
                        } else {
                            callback.run(resultCode, result);
                        }
                    }
                }

            }
        });
    }


    /**
     * postSigned's replies arrive here. The handling matches deliverCodeResult step for step,
     * including the fallback with code 0 and the empty object for codes 110 and 129.
     */
    static void deliverMessageResult(BiCallback callback, Integer code, String fullBody) {
        Handler main = new Handler(Looper.getMainLooper());

        main.post(new Runnable() {
            @Override
            public void run() { // 在主线程中执行
                if (callback == null) {
                    return;
                }

                // 这里缺省都渲染成ConfigReader给业务层
                ConfigReader json;

                // 解析结果
                String errStr = "{\"code\":\"0\",\"msg\":\"系统错误\"}";

                json = ConfigReader.parse(errStr);
                Logger.log(fullBody);

                if (fullBody == null) { // 空数据
                    callback.run(code, json);
                } else if (fullBody.startsWith("<")) { // 页面
                    callback.run(code, json);
                } else {
                    ConfigReader result = ConfigReader.parse(fullBody);

                    if (result == null) {
                        callback.run(0, json);
                    } else {
                        // 110与129返回空对象
                        int resultCode = result.get("code").asInt();
                        if (resultCode == 110) {
                            callback.run(resultCode, ConfigReader.parse("{}"));
                        } else if (resultCode == 129) {
                            result.get("msg").asText();
                            callback.run(resultCode, ConfigReader.parse("{}"));
                        } else {
                            callback.run(resultCode, result);
                        }
                    }
                }

            }
        });
    }
}
