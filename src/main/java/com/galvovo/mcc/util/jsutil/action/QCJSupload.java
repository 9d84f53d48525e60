package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.galvovo.mcc.util.ActivityForResult;
import com.galvovo.mcc.util.ActivityForResultIml;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 上传: {type: the picture's type}; the user picks a picture from the phone's gallery and it goes up
 * to "creditPictureUploadImage" (see QCJSuploadImage); the answer is the server's reply, 1002 when
 * the user picks nothing.
 */
public class QCJSupload extends QCJSAction implements ActivityForResult {

    private static final int REQUEST_PICK = 10122;

    private Activity activity;
    private QCJSCallBack qcjsCallBack;
    private String type;

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (!(jsapi.getContext() instanceof Activity)) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        QCJSRequestBean bean;
        try {
            bean = ConvertUtil.toObject(data, QCJSRequestBean.class);
        } catch (RuntimeException e) {
            bean = null;
        }
        if (bean == null) {
            normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            return;
        }
        this.activity = (Activity) jsapi.getContext();
        this.qcjsCallBack = qcjsCallBack;
        this.type = bean.getType();
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
            ActivityForResultIml.setActivityForResult(this);
        } catch (ActivityNotFoundException e) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        File file = new File(activity.getCacheDir(), "QCjs_upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            file.delete();
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        QCJSuploadImage.upload(file, type, qcjsCallBack);
    }
}
