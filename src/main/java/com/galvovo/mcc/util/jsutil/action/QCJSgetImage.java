/*
 * Lets a web page get an image from the device camera or gallery and returns it to the page as a
 * base64 data URL. action parses the JSON request and starts a system camera or picker activity
 * with request code 10118 or 10119. It then registers this object through ActivityForResultIml so
 * the result can be forwarded to onActivityResult. The callback and activity are kept in fields
 * because the reply is sent later, from that second method. Camera results are read from a fixed
 * file on a background thread by getTakePhotoBase64Img, which polls until the file appears;
 * gallery results are resolved through a content query and encoded on the calling thread.
 */
package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.ucenter.view.SDCardFileUtils;
import com.galvovo.mcc.util.ActivityForResult;
import com.galvovo.mcc.util.ActivityForResultIml;
import com.galvovo.mcc.util.Base64Utils;
import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

import java.io.File;

/**
 * 相机相册
 */
public class QCJSgetImage extends QCJSAction implements ActivityForResult{
    /**
     * Callback from the latest action call; both result paths reply through it, so a newer request
     * replaces the target of any reply still pending.
     */
    QCJSCallBack qcjsCallBack;
    Activity activity;

    @Override
    public void action(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
        this.qcjsCallBack = qcjsCallBack;
        // Only an Activity can launch the camera or picker and receive results; other contexts
        // fall through without calling the callback.
        if(jsapi.getContext() != null && jsapi.getContext() instanceof Activity){
            activity = (Activity) jsapi.getContext();
            JSONObject jsonObject = JSONObject.parseObject(data);
            // Types other than takePhoto and getPhoto match neither branch and produce no
            // callback.
            if("takePhoto".equals(jsonObject.getString("type"))){//拍照
                String mFilePath = SDCardFileUtils.CREDITCARD_PATH + "/IMG";
                String mFileName = "QCjs_getIMG.png";
                File dir = new File(SDCardFileUtils.creatDir2SDCard(mFilePath));
                File file = new File(dir,mFileName);
                // getTakePhotoBase64Img treats the file's existence as the sign that the camera
                // has finished writing, so an old copy must be removed first or it would be sent
                // at once.
                if (file.exists()){
                    file.delete();
                }
                try {
                    //启动拍照Intent
                    Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 将保存图片的路径作为Intent的Extra传入
                    Uri photoUri = FileProvider.getUriForFile(activity, "com.galvovo.mcc.fileprovider", new File(mFilePath + "/" + mFileName));
                    // The camera writes to this content URI rather than returning the image in the
                    // result Intent, which is why onActivityResult ignores data for request code
                    // 10118.
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // 判断是否有Activity可以处理该Intent
                    if (takePhotoIntent.resolveActivity(activity.getPackageManager()) == null) {
                        qcjsCallBack.normalCallback(QCJSError.FAILED, "无法打开系统相机");
                    }else{
                        // 10118 selects the camera branch in onActivityResult; registering right
                        // after the launch lets the forwarded result reach this object.
                        activity.startActivityForResult(takePhotoIntent, 10118);
                        ActivityForResultIml.setActivityForResult(this);
                    }
                } catch (ActivityNotFoundException e){
                    // The failure reply goes out before the dialog is shown, so the page hears of
                    // it whether or not the user then opens settings.
                    qcjsCallBack.normalCallback(QCJSError.FAILED, "无相机权限");
                    // Clears the registration so nothing receives a result for this failed launch.
                    ActivityForResultIml.setActivityForResult(null);
                    new AlertDialog(activity).builder().setCancelable(false).setMsg("请设置相机权限").setPositiveBold()
                            .setPositiveButton("去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A package: URI opens this app's own details screen in system
                                    // settings, where the camera permission can be granted.
                                    Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    activity.startActivity(intent);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 仅关闭对话框
                        }
                    }).show();
                }
            }else if("getPhoto".equals(jsonObject.getString("type"))){//相册
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 10119 selects the gallery branch; the picker returns the chosen image as a
                // content URI in the result Intent.
                activity.startActivityForResult(intent,10119);
                ActivityForResultIml.setActivityForResult(this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must match the folder and file name built in action, because that is where the camera
        // saved its output.
        final String mFilePath = SDCardFileUtils.CREDITCARD_PATH + "/IMG/" + "QCjs_getIMG.png";
        // Cancelled or failed activity results send nothing back to the page.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 10118){//相机
                // Runs off the calling thread because getTakePhotoBase64Img may sleep for up to
                // about three seconds while it waits for the file.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getTakePhotoBase64Img(mFilePath);
                    }
                }).start();

            }else if(requestCode == 10119){//相册
                //从相册中取出图片
                Uri selectedImage = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                //获取选中图片的路径
                Cursor c = activity.getContentResolver().query(selectedImage,
                        filePathColumns, null, null, null);
                try {
                    // A null or empty cursor means the selected URI did not resolve to a row, so
                    // the page gets FAILED.
                    if (c == null || !c.moveToFirst()) {
                        qcjsCallBack.normalCallback(QCJSError.FAILED);
                        return;
                    }
                    // The DATA column holds a file system path, which Base64Utils.encodeFile reads
                    // directly.
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);
                    // The prefix always says png, whatever the format of the picked file.
                    String img = "data:image/png;base64," + Base64Utils.encodeFile(imagePath);
                    QCJSResponseBean dataBean = new QCJSResponseBean();
                    dataBean.setImage(img);
                    QCJSDataBean response = new QCJSDataBean();
                    response.setCode(QCJSError.SUCCESS);
                    response.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                    response.setData(dataBean);
                    qcjsCallBack.callback(response);
                }catch (Exception e){
                    qcjsCallBack.normalCallback(QCJSError.FAILED);
                }finally {
                    // Runs on every path, including the early return when the cursor is empty.
                    if (c != null) {
                        c.close();
                    }
                }
            }
        }
    }

    /**
     * path 路径转码成base64
     * @param mFilePath
     */
    public void getTakePhotoBase64Img(String mFilePath){
        // With no stored callback there is no one to reply to, so no waiting is done.
        if(qcjsCallBack == null){
            return;
        }
        //最多检查6次，每次间隔500ms，等待照片文件写入
        for (int i = 0 ; i < 6 ; i++){
            File mfile = new File(mFilePath);
            // Example: the file appears during the third sleep; passes 0 to 2 sleep 1.5 seconds in
            // total, and pass 3 encodes the file and returns.
            if(!mfile.exists()){
                try {
                    Thread.sleep(500);
                }catch (InterruptedException e){
                    qcjsCallBack.normalCallback(QCJSError.FAILED);
                    return;
                }
            }else {
                try {
                    String img = "data:image/png;base64," + Base64Utils.encodeFile(mFilePath);
                    QCJSResponseBean dataBean = new QCJSResponseBean();
                    dataBean.setImage(img);
                    QCJSDataBean response = new QCJSDataBean();
                    response.setCode(QCJSError.SUCCESS);
                    response.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                    response.setData(dataBean);
                    qcjsCallBack.callback(response);
                }catch (Exception e){
                    qcjsCallBack.normalCallback(QCJSError.FAILED);
                }
                // Returns after a single encode attempt, success or failure, so this path sends
                // exactly one reply.
                return;
            }
        }
        // Reached only when all six checks found no file, after about three seconds of waiting.
        qcjsCallBack.normalCallback(QCJSError.FAILED);
    }
}
