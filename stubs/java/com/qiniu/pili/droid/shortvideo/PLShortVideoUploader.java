package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the Qiniu short-video SDK's uploader, which cannot be had: a form upload (multipart
 * POST of token and file) to the upload setting's host, with no key, so the host names the file.
 * The host's JSON answer, or the failure, arrives on the main looper.
 */
public class PLShortVideoUploader {

    private final PLUploadSetting setting;
    private final Handler main = new Handler(Looper.getMainLooper());
    private PLUploadResultListener listener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
        this.setting = setting;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        this.listener = listener;
    }

    public void startUpload(final String filePath, final String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file))
                        .build();
                Request request = new Request.Builder().url(setting.getUploadUrl()).post(form).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    String body = response.body().string();
                    if (response.code() == 200) {
                        answer(new JSONObject(body), 200, null);
                    } else {
                        answer(null, response.code(), body);
                    }
                } catch (Exception e) {
                    answer(null, -1, String.valueOf(e.getMessage()));
                }
            }
        }, "PLShortVideoUploader").start();
    }

    private void answer(final JSONObject response, final int statusCode, final String error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (response != null) {
                    listener.onUploadVideoSuccess(response);
                } else {
                    listener.onUploadVideoFailed(statusCode, error);
                }
            }
        });
    }
}
