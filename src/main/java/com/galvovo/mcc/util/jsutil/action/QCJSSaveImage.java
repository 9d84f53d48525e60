package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.galvovo.mcc.util.Base64Utils;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.ToastUtil;
import com.galvovo.utils.ViewUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QCJSSaveImage extends QCJSAction{
    Activity activity ;

    @Override
    public void action(QCJSAPIInterface jsapi, String data, final QCJSCallBack qcjsCallBack) {
        if (jsapi.getContext() != null && jsapi.getContext() instanceof Activity) {
            activity = (Activity) jsapi.getContext();
            final QCJSRequestBean bean = ConvertUtil.toObject(data, QCJSRequestBean.class);
            if (bean != null && bean.getSource() != null) {
                if (bean.getSource().startsWith("http://")|| bean.getSource().startsWith("https://")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                URL url = new URL(bean.getSource());
                                OkHttpClient client = new OkHttpClient();
                                Request request = new Request.Builder().get().url(url).build();
                                Response response = client.newCall(request).execute();
                                if (response.isSuccessful()) {
                                    byte[] data = response.body().bytes();
                                    Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                                    if (bmp != null) {
                                        saveImageToGallery(bmp,qcjsCallBack);
                                    } else {
                                        normalCallBack(qcjsCallBack, QCJSError.FAILED);
                                    }
                                } else {
                                    response.close();
                                    normalCallBack(qcjsCallBack, QCJSError.FAILED);
                                }
                            } catch (IOException e) {
                                normalCallBack(qcjsCallBack, QCJSError.FAILED);
                            }
                        }
                    }).start();
                } else {
                    String base64Image ;
                    if (bean.getSource().contains("data:image/png;base64,")) {
                        base64Image = bean.getSource().replace("data:image/png;base64,", "");
                    }else{
                        base64Image = bean.getSource();
                    }
                    try {
                        byte[] imageData = Base64Utils.decode(base64Image);
                        //使用decodeByteArray方法，把字节数组转化为Bitmap对象
                        Bitmap bmp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                        saveImageToGallery(bmp,qcjsCallBack);
                    } catch (Exception e) {
                        normalCallBack(qcjsCallBack, QCJSError.FAILED);
                    }
                }
            }
        } else {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
        }
    }


    public void saveImageToGallery(final Bitmap bmp,final QCJSCallBack qcjsCallBack){
        // 首先保存图片

        if (ViewUtil.externalMemoryAvailable()){
            File appDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/camera");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            String fileName = "xjk" + System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }

                // 其次把文件插入到系统图库
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(activity, "图片保存成功");
                        normalCallBack(qcjsCallBack, QCJSError.SUCCESS);
                    }
                });
            } catch (FileNotFoundException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(activity, "图片保存失败");
                        normalCallBack(qcjsCallBack, QCJSError.FAILED);
                    }
                });
            } catch (IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(activity, "图片保存失败");
                        normalCallBack(qcjsCallBack, QCJSError.FAILED);
                    }
                });

            }
        } else{
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(activity, "SD卡不存在");
                    normalCallBack(qcjsCallBack, QCJSError.FAILED);
                }
            });
        }



    }
}
