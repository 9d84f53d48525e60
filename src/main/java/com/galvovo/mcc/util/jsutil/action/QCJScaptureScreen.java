package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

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

public class QCJScaptureScreen extends QCJSAction{
    Activity activity ;

    @Override
    public void action(QCJSAPIInterface jsapi, String data, final QCJSCallBack qcjsCallBack) {
        if (jsapi.getContext() != null && jsapi.getContext() instanceof Activity) {
            activity = (Activity) jsapi.getContext();
            WindowManager windowManager = activity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            int w = display.getWidth();
            int h = display.getHeight();
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            //获取当前Activity的顶级view
            View decorview = activity.getWindow().getDecorView();
            //启用cache方式获取当前view对应的bitmap对象
            decorview.setDrawingCacheEnabled(true);
           Bitmap bitmap1= decorview.getDrawingCache();
            saveImageToGallery(bitmap1,qcjsCallBack);
        }else {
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
            String fileName = "xjk" + System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
