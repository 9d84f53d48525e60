package com.galvovo.mcc.util;

import com.galvovo.mcc.files.listener.BaseProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** File uploads as multipart forms. */
public class FileUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /** An ID-card picture for recognition: the file, its form field, and extra form fields. */
    public static class OCRRequestBean {
        private final Map<String, String> extraParms = new LinkedHashMap<>();
        private String fileSrc;
        private String upLoadKey;

        public void addExtraParms(String key, String value) {
            extraParms.put(key, value);
        }

        public void setFileSrc(String fileSrc) {
            this.fileSrc = fileSrc;
        }

        public void setUpLoadKey(String upLoadKey) {
            this.upLoadKey = upLoadKey;
        }
    }

    /** Posts the picture and the extra fields; the listener gets the answer's body. */
    public static void upIDCardLoadFile(String url, OCRRequestBean bean, final BaseProgressListener listener) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> parm : bean.extraParms.entrySet()) {
            form.addFormDataPart(parm.getKey(), parm.getValue());
        }
        File file = new File(bean.fileSrc);
        form.addFormDataPart(bean.upLoadKey, file.getName(), RequestBody.create(MediaType.get("image/jpeg"), file));
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                listener.onProgress(body.length(), body.length(), true);
                listener.onSuccess(call, response, body);
            }
        });
    }
}
