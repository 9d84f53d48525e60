package com.galvovo.mcc.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.events.UploadPicEvent;
import com.galvovo.mcc.files.listener.BaseProgressListener;
import com.galvovo.mcc.files.listener.ProgressListener;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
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
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.greenrobot.eventbus.EventBus;

/**
 * Uploads files to the app's server.
 */
public class FileUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * System property: when set, the ID-card recognition (upIDCardLoadFile) posts here instead of
     * the service URL the caller names; runs and tests point it at the stand-in server.
     */
    public static final String OCR_URL_SETTING = "mcc.ocr.url";

    /** A file to upload: the form key it goes under, its path and the other form fields. */
    public static class FileBean {
        private String upLoadKey;
        private String fileSrc;
        private final Map<String, String> extraParms = new LinkedHashMap<>();
        /** The picture's tile in a picture list, or -1. */
        private int pos = -1;

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setUpLoadKey(String upLoadKey) {
            this.upLoadKey = upLoadKey;
        }

        public void setFileSrc(String fileSrc) {
            this.fileSrc = fileSrc;
        }

        public void addExtraParms(String key, String value) {
            extraParms.put(key, value);
        }
    }

    /**
     * POSTs the file as a multipart form to url, with the session as the app's session cookie.
     * The listener hears the progress, then onSuccess for an HTTP 2xx answer (its body unread) or
     * onFailed, on the network thread. A file of a picture list (a position set) also posts an
     * UploadPicEvent for its tile first: failed (type 1) unless the server answered code 0.
     */
    public static void upLoadFile(String url, String sessionid, final FileBean bean, final ProgressListener listener) {
        File file = new File(bean.fileSrc);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : bean.extraParms.entrySet()) {
            form.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        form.addFormDataPart(bean.upLoadKey, file.getName(),
                new ProgressBody(RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file), listener));
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (!StringUtil.isBlank(sessionid)) {
            request.header("Cookie", BaseRequestBean.SESSION_COOKIE + "=" + sessionid);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tile(bean, 1, e.getMessage());
                listener.onFailed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (bean.pos >= 0) {
                        JSONObject answer = null;
                        try {
                            answer = JSON.parseObject(response.peekBody(1 << 20).string());
                        } catch (IOException | RuntimeException e) {
                            // not the server's envelope: the upload failed
                        }
                        tile(bean, answer != null && answer.getIntValue("code") == 0 ? 0 : 1,
                                answer == null ? "上传失败" : answer.getString("message"));
                    }
                    listener.onSuccess(call, response);
                } else {
                    response.close();
                    tile(bean, 1, "HTTP " + response.code());
                    listener.onFailed(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    private static void tile(FileBean bean, int type, String message) {
        if (bean.pos >= 0) {
            EventBus.getDefault().post(new UploadPicEvent(bean.pos, type, message));
        }
    }

    /** An ID-card picture for recognition: the file, its form field, and extra form fields. */
    public static class OCRRequestBean extends FileBean {
    }

    /**
     * Posts the picture and the extra fields to url (or where OCR_URL_SETTING says); the listener
     * gets the answer's body.
     */
    public static void upIDCardLoadFile(String url, OCRRequestBean ocr, final BaseProgressListener listener) {
        if (!StringUtil.isBlank(System.getProperty(OCR_URL_SETTING))) {
            url = System.getProperty(OCR_URL_SETTING);
        }
        FileBean bean = ocr;
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> parm : bean.extraParms.entrySet()) {
            form.addFormDataPart(parm.getKey(), parm.getValue() == null ? "" : parm.getValue());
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
                listener.onSuccess(call, response, body);
            }
        });
    }

    /** A request body that tells the listener how much of it has been written. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final ProgressListener listener;

        ProgressBody(RequestBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            long total = buffer.size();
            long written = 0;
            Source source = Okio.source(buffer.inputStream());
            Buffer chunk = new Buffer();
            long read;
            while ((read = source.read(chunk, 8192)) != -1) {
                sink.write(chunk, read);
                written += read;
                listener.onProgress(written, total, written == total);
            }
            source.close();
        }
    }
}
