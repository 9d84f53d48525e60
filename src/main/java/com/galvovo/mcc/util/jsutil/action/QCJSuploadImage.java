package com.galvovo.mcc.util.jsutil.action;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.files.listener.ProgressListener;
import com.galvovo.mcc.util.FileUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传图片: {source: the picture in base64 (a data URI too), type: the picture's type} goes up to
 * "creditPictureUploadImage" as the upload screens send theirs (form key "attach" and "type"); the
 * answer is the server's reply.
 */
public class QCJSuploadImage extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (jsapi.getContext() == null) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        QCJSRequestBean bean;
        byte[] image;
        try {
            bean = ConvertUtil.toObject(data, QCJSRequestBean.class);
            String source = bean.getSource();
            image = Base64.decode(source.substring(source.indexOf(',') + 1), Base64.DEFAULT);
        } catch (RuntimeException e) {
            normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            return;
        }
        if (image.length == 0) {
            normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            return;
        }
        File file = new File(jsapi.getContext().getCacheDir(), "QCjs_upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        } catch (IOException e) {
            file.delete();
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        upload(file, bean.getType(), qcjsCallBack);
    }

    /** Uploads the picture file and answers the page with the server's reply; the file is then deleted. */
    static void upload(final File file, String type, final QCJSCallBack qcjsCallBack) {
        String url = MyApplication.getConfig().getServiceUrl("creditPictureUploadImage");
        FileUtil.FileBean fileBean = new FileUtil.FileBean();
        fileBean.setUpLoadKey("attach");
        fileBean.addExtraParms("type", type);
        fileBean.setFileSrc(file.getPath());
        Context app = MyApplication.app.getApplicationContext();
        String sessionid = SharePreferenceUtil.getInstance(app).getData("sessionid");
        try {
            FileUtil.upLoadFile(url, sessionid, fileBean, new ProgressListener() {
                @Override
                public void onSuccess(Call call, Response response) {
                    file.delete();
                    try {
                        JSONObject body = JSONObject.parseObject(response.body().string());
                        if (body.getIntValue("code") == 0) {
                            QCJSDataBean bean = new QCJSDataBean();
                            bean.setCode(QCJSError.SUCCESS);
                            bean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                            bean.setData(body);
                            qcjsCallBack.callback(bean);
                        } else {
                            String message = body.getString("message");
                            qcjsCallBack.normalCallback(QCJSError.FAILED, StringUtil.isBlank(message) ? QCJSError.getJSMessage(QCJSError.FAILED) : message);
                        }
                    } catch (IOException | RuntimeException e) {
                        qcjsCallBack.normalCallback(QCJSError.FAILED);
                    } finally {
                        response.close();
                    }
                }

                @Override
                public void onProgress(long progress, long download, boolean done) {
                }

                @Override
                public void onFailed(Call call, Exception e) {
                    file.delete();
                    qcjsCallBack.normalCallback(QCJSError.FAILED);
                }
            });
        } catch (RuntimeException e) {
            file.delete();
            qcjsCallBack.normalCallback(QCJSError.FAILED);
        }
    }
}
