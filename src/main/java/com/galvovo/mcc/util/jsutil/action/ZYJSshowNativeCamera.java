package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;

import com.galvovo.mcc.util.ActivityForResult;
import com.galvovo.mcc.util.ActivityForResultIml;
import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.galvovo.mcc.util.jsutil.ZYJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 原生相机: takes a photo with the system camera and answers {image: "data:image/jpeg;base64,..."}.
 * cameraDevice "front" (or "1") asks the camera for its front lens; compressSize in (0, 1] is the
 * JPEG quality of the answer (1 = full quality, also for any other value). 1002 when the camera
 * cannot be opened or the user takes no photo.
 */
public class ZYJSshowNativeCamera extends QCJSAction implements ActivityForResult {

    private static final int REQUEST_CAMERA = 10123;

    private QCJSCallBack qcjsCallBack;
    private File photo;
    private int quality;

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        if (!(jsapi.getContext() instanceof Activity)) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        ZYJSRequestBean bean;
        try {
            bean = ConvertUtil.toObject(data, ZYJSRequestBean.class);
        } catch (RuntimeException e) {
            normalCallBack(qcjsCallBack, QCJSError.PARAMS_ERROR);
            return;
        }
        Activity activity = (Activity) jsapi.getContext();
        this.qcjsCallBack = qcjsCallBack;
        float compress = bean == null ? 0 : bean.getCompressSize();
        quality = compress > 0 && compress <= 1 ? Math.round(compress * 100) : 100;
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        photo = new File(dir, "ZYjs_camera.jpg");
        photo.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (bean != null && ("front".equalsIgnoreCase(bean.getCameraDevice()) || "1".equals(bean.getCameraDevice()))) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        }
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.setClipData(ClipData.newRawUri("", uri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                normalCallBack(qcjsCallBack, QCJSError.FAILED, "无法打开系统相机");
                return;
            }
            activity.startActivityForResult(intent, REQUEST_CAMERA);
            ActivityForResultIml.setActivityForResult(this);
        } catch (RuntimeException e) {
            // no file provider, or the camera permission is declared and not granted
            normalCallBack(qcjsCallBack, QCJSError.FAILED, "无法打开系统相机");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || !photo.exists()) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    bitmap.recycle();
                    QCJSResponseBean responseBean = new QCJSResponseBean();
                    responseBean.setImage("data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                    QCJSDataBean bean = new QCJSDataBean();
                    bean.setCode(QCJSError.SUCCESS);
                    bean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                    bean.setData(responseBean);
                    callBack(qcjsCallBack, bean);
                } catch (RuntimeException | OutOfMemoryError e) {
                    normalCallBack(qcjsCallBack, QCJSError.FAILED);
                } finally {
                    photo.delete();
                }
            }
        }).start();
    }
}
