/*
 * Sends asynchronous HTTP POSTs through one shared OkHttp client with 60-second connect, read and
 * write timeouts. postRaw sends a JSON body and postForm a form-encoded one. Both copy the given
 * headers, enqueue the call and report through a BiCallback whose integer is -1 for postRaw and 0
 * for postForm, on success and failure alike. postForm can also decrypt the response with
 * XorCipher and AppConfig.appKey before delivering it. Callbacks run on OkHttp's worker threads,
 * except when postForm rejects the URL.
 */
package test.kb51.com.kb51sdk.util;

import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import test.kb51.com.kb51sdk.request.AppConfig;
import test.kb51.com.kb51sdk.util.common.BiCallback;

public class HttpClientUtil {
    /**
     * Built once in the static block and shared by every request, so connections and threads are
     * pooled across calls.
     */
    private static final OkHttpClient client;

    public static final MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("text/x-markdown; charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON
            = MediaType.parse("application/json; charset=utf-8");

    static {
        // newBuilder keeps the base client's settings and shares its pools, while overriding the
        // three timeouts.
        client = createClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    private static OkHttpClient createClient() {
        // Platform default certificate and hostname verification
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = builder.build();
        return okHttpClient;
    }

    /**
     * headers may be null or empty; postJson becomes the body with the JSON media type.
     */
    public static void postRaw(
            Map<String,String> headers,
            String fullUrl,String postJson,final BiCallback<Integer,String> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        FormBody.Builder formbuilder = new FormBody.Builder();
        if (headers != null && headers.size() > 0) {
            Iterator it = headers.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = headers.get(key);
                requestBuilder.addHeader(key, value);
            }
        }
        RequestBody requestBody=RequestBody.create(MEDIA_TYPE_JSON,postJson);
        Request request = requestBuilder.url(fullUrl).post(requestBody).build();
        final Call call = client.newCall(request);
        // enqueue returns at once; the outcome arrives later through one of the two methods below.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // I/O failures, including timeouts, reach the callback as -1 with a fixed JSON
                // body whose respCode is "-1".
                callback.run(-1,"{\"respCode\":\"-1\",\"respDesc\":\""+"网络连接超时"+"\"}");
                Log.i("kb51",e.getMessage()+"");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is not examined: a 500 response's body reaches the callback the
                // same way as a 200 one, still tagged -1.
                final String jsonString = response.body().string();
                callback.run(-1,jsonString);
            }
        });
    }

    /**
     * Shorthand for postForm with decode set to true.
     */
    public static void postForm(
            Map<String,String> headers,
            String fullUrl, Map<String,?> params
           ,final BiCallback<Integer,String> callback) {
        postForm(headers,fullUrl,params,true,callback);
    }

    public static void postForm(
            Map<String,String> headers,
            String fullUrl, Map<String,?> params,boolean decode
            ,final BiCallback<Integer,String> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        FormBody.Builder formbuilder = new FormBody.Builder();
        if (headers != null && headers.size() > 0) {
            Iterator it = headers.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = headers.get(key);
                requestBuilder.addHeader(key, value);
            }
        }
        // Each value becomes text by string concatenation, so a null value is sent as "null" and
        // an Integer 5 as "5".
        if(params!=null&&params.size()>0){
            Iterator it=params.keySet().iterator();
            while (it.hasNext()){
                String key=(String)it.next();
                String value=""+params.get(key);
                formbuilder.add(key,value);
            }
        }
        RequestBody requestBody=formbuilder.build();
        Request request;
        try {
            // OkHttp throws IllegalArgumentException for text it cannot parse as an http or https
            // URL; in that case the callback runs synchronously on the calling thread.
            request = requestBuilder.url(fullUrl).post(requestBody).build();
        } catch (IllegalArgumentException e) {
            // no server address (the production URLs are blank): answered as a failed connection
            callback.run(0,"{\"code\":\"0\",\"msg\":\""+"网络连接超时"+"\"}");
            return;
        }
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures report 0 with a fixed JSON body whose code is "0", the same shape as
                // the URL rejection above.
                callback.run(0,"{\"code\":\"0\",\"msg\":\""+"网络连接超时"+"\"}");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String jsonString = response.body().string();
                // With decode set, the body is treated as XorCipher output; text that is not
                // Base64 decrypts to "".
                if(decode)
                    callback.run(0, XorCipher.decrypt(jsonString, AppConfig.appKey));
                else
                    callback.run(0,jsonString);
            }
        });
    }

}
