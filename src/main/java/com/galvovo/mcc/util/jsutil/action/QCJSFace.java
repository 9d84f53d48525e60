package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.controls.MyAndPermission.MyPermissionUtil;
import com.galvovo.mcc.events.FaceEvent;
import com.galvovo.mcc.files.listener.BaseProgressListener;
import com.galvovo.mcc.lend.bean.megvii_face.FaceResultBean;
import com.galvovo.mcc.lend.bean.megvii_face.IdCardResultBean;
import com.galvovo.mcc.util.ActivityForResult;
import com.galvovo.mcc.util.ActivityForResultIml;
import com.galvovo.mcc.util.Base64Utils;
import com.galvovo.mcc.util.FileUtil;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class QCJSFace extends QCJSAction {
    @Override
    public void action(final QCJSAPIInterface jsapi, final String data, final QCJSCallBack qcjsCallBack) {
        // A missing or non-Activity context cannot host the permission prompt or the capture
        // screens, so it fails at once.
        if (jsapi.getContext() != null && jsapi.getContext() instanceof Activity) {
            final Activity activity = (Activity) jsapi.getContext();
            // When the camera permission is absent it is requested under request code 1001, and
            // the flow continues only from the listener callbacks below.
            if (!AndPermission.hasPermission(activity, MyPermissionUtil.CAMERA)) {
                AndPermission.with(activity)
                        .requestCode(REQUEST_PERMISSION_CAMERA)
                        .permission(MyPermissionUtil.CAMERA)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                // Both callbacks re-check the real permission state instead of
                                // trusting which callback fired, so a grant that lands in onFailed
                                // still proceeds and a missing grant in onSucceed still stops.
                                if (!AndPermission.hasPermission(activity, MyPermissionUtil.CAMERA)) {
                                    // Without the permission a settings dialog is shown; here only
                                    // its cancel button answers the page, with FAILED.
                                    AndPermission.defaultSettingDialog(activity, REQUEST_PERMISSION_CAMERA)
                                            .setMessage("请先开启相机权限")
                                            .setPositiveButton("去设置")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    qcjsCallBack.normalCallback(QCJSError.FAILED);
                                                }
                                            })
                                            .show();
                                } else {
                                    toDoAction(jsapi, data, qcjsCallBack);
                                }
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                // Same check and dialog as in onSucceed, applied to the denied
                                // path.
                                if (!AndPermission.hasPermission(activity, MyPermissionUtil.CAMERA)) {
                                    AndPermission.defaultSettingDialog(activity, REQUEST_PERMISSION_CAMERA)
                                            .setMessage("请先开启相机权限")
                                            .setPositiveButton("去设置")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    qcjsCallBack.normalCallback(QCJSError.FAILED);
                                                }
                                            })
                                            .show();
                                } else {
                                    toDoAction(jsapi, data, qcjsCallBack);
                                }
                            }
                        })
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                // Shows the library's rationale dialog so the user can go on with
                                // or cancel the pending request.
                                AndPermission.rationaleDialog(activity, rationale).show();
                            }
                        }).start();
            } else {
                // Permission already held, so the action runs straight away.
                toDoAction(jsapi, data, qcjsCallBack);
            }
        } else {
            qcjsCallBack.normalCallback(QCJSError.FAILED);
        }
    }


    /**
     * Request code shared by the camera permission prompt and its settings dialog.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 1001;

    /**
     * Runs once the camera permission is held. data is JSON parsed into QCJSRequestBean, and its
     * type picks the flow: "face" for liveness, "id_card_front" or "id_card_back" for one side of
     * an ID card. Any other type, a blank type or unparsable input gives FAILED.
     */
    private void toDoAction(final QCJSAPIInterface jsapi, final String data, final QCJSCallBack qcjsCallBack) {
        final Activity activity = (Activity) jsapi.getContext();
        final QCJSRequestBean requestBean = ConvertUtil.toObject(data, QCJSRequestBean.class);
        if (requestBean == null || StringUtil.isBlank(requestBean.getType())) {
            qcjsCallBack.normalCallback(QCJSError.FAILED);
        } else {
            // The license fetch from the network and the cache check run on a new thread, not on
            // the caller's.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The license is taken for the device UUID produced by the library's helper.
                    String uuid = ConUtil.getUUIDString(activity);
                    if ("face".equals(requestBean.getType())) {
                        // Posts a FaceEvent carrying the activity on the default EventBus before
                        // the license work starts.
                        EventBus.getDefault().post(new FaceEvent(activity));
                        Manager manager = new Manager(activity);
                        LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(activity);
                        manager.registerLicenseManager(livenessLicenseManager);
                        // The license manager is registered before takeLicenseFromNetwork so the
                        // fetched license is kept for it; checkCachedLicense then reads that
                        // cached license.
                        manager.takeLicenseFromNetwork(uuid);
                        // 用法校验是否成功
                        long checkSucess = livenessLicenseManager.checkCachedLicense();
                        // A positive value means the cached license passed; zero or a negative
                        // value gives FAILED and no capture screen is opened.
                        if (checkSucess > 0) {
                            activity.startActivityForResult(new Intent(activity, LivenessActivity.class),
                                    10112);
                            // Routes the capture result to a handler holding this call's callback;
                            // the handler clears its own registration when the result arrives.
                            ActivityForResultIml.setActivityForResult(new MyActivityForResult(jsapi, data, qcjsCallBack));
                        } else {
                            qcjsCallBack.normalCallback(QCJSError.FAILED);
                        }
                    } else if ("id_card_front".equals(requestBean.getType()) || "id_card_back".equals(requestBean.getType())) {
                        Manager manager = new Manager(activity);
                        IDCardQualityLicenseManager idcardLicenseManager = new IDCardQualityLicenseManager(activity);
                        manager.registerLicenseManager(idcardLicenseManager);
                        manager.takeLicenseFromNetwork(uuid);
                        // 用法校验是否成功
                        long checkSucess = idcardLicenseManager.checkCachedLicense();
                        // Same license rule as the face flow. The side extra then picks the card
                        // face: the front uses side 0 and request code 10113, the back uses side 1
                        // and 10114.
                        if (checkSucess > 0) {
                            if ("id_card_front".equals(requestBean.getType())) {
                                Intent intent = new Intent(activity, IDCardScanActivity.class);
                                intent.putExtra("side", 0); //side=1(背面)，side=0（正面）
                                intent.putExtra("isvertical", false);
                                activity.startActivityForResult(intent, 10113);
                                ActivityForResultIml.setActivityForResult(new MyActivityForResult(jsapi, data, qcjsCallBack));
                            } else if ("id_card_back".equals(requestBean.getType())) {
                                Intent intent = new Intent(activity, IDCardScanActivity.class);
                                intent.putExtra("side", 1); //side=1(背面)，side=0（正面）
                                intent.putExtra("isvertical", false);
                                activity.startActivityForResult(intent, 10114);
                                ActivityForResultIml.setActivityForResult(new MyActivityForResult(jsapi, data, qcjsCallBack));
                            }
                        } else {
                            qcjsCallBack.normalCallback(QCJSError.FAILED);
                        }
                    } else {
                        qcjsCallBack.normalCallback(QCJSError.FAILED);
                    }
                }
            }).start();
        }
    }


    /**
     * One-shot bridge from a capture screen's result back to the page; it keeps the jsapi, the
     * request JSON and the callback of the call that launched the screen.
     */
    class MyActivityForResult implements ActivityForResult {
        QCJSAPIInterface jsapi;
        String data;
        QCJSCallBack qcjsCallBack;

        MyActivityForResult(QCJSAPIInterface jsapi, String data, QCJSCallBack qcjsCallBack) {
            this.jsapi = jsapi;
            this.data = data;
            this.qcjsCallBack = qcjsCallBack;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The registration is cleared first, so each handler answers at most one result and
            // later results are not routed here.
            ActivityForResultIml.setActivityForResult(null);
            // Any non-OK result, such as the user leaving the screen, answers FAILED. An OK result
            // with a request code other than 10112, 10113 or 10114 sends nothing.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 10112) {
                    returnFace(requestCode, resultCode, data);
                } else if (requestCode == 10113 || requestCode == 10114) {
                    returnIDcard(requestCode, resultCode, data);
                }
            } else {
                qcjsCallBack.normalCallback(QCJSError.FAILED);
            }
        }


        /**
         * The screen's "result" extra is JSON. Success needs at least one image path and a result
         * code equal to the verify_success string resource id. The first image file is then read
         * and base64-encoded into a data URI; for example, a file holding the bytes AB becomes
         * "data:image/png;base64,QUI=".
         */
        private void returnFace(int requestCode, int resultCode, Intent data) {
            FaceResultBean faceResultBean = ConvertUtil.toObject(data.getStringExtra("result"), FaceResultBean.class);
            if (faceResultBean.getImgs() != null && faceResultBean.getImgs().size() > 0 && faceResultBean.getResultcode() == R.string.verify_success) {
                try {
                    String image = "data:image/png;base64," + Base64Utils.encodeFile(faceResultBean.getImgs().get(0));


                    QCJSResponseBean responseBean = new QCJSResponseBean();
                    responseBean.setImage(image);

                    QCJSDataBean dataBeans = new QCJSDataBean();
                    dataBeans.setCode(QCJSError.SUCCESS);
                    dataBeans.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                    dataBeans.setData(responseBean);
                    qcjsCallBack.callback(dataBeans);
                } catch (Exception e) {
                    qcjsCallBack.normalCallback(QCJSError.FAILED);
                }
            } else {
                qcjsCallBack.normalCallback(QCJSError.FAILED);
            }

        }

        /**
         * Parses the scanner's result JSON, uploads the card image for OCR, and answers with the
         * image as a data URI plus the OCR response body parsed as JSON.
         */
        private void returnIDcard(int requestCode, int resultCode, Intent data) {
            final IdCardResultBean idCardResultBean = ConvertUtil.toObject(data.getStringExtra("result"), IdCardResultBean.class);
            if (idCardResultBean == null) {
                qcjsCallBack.normalCallback(QCJSError.FAILED);
            } else {
                String s="file://"+idCardResultBean.getIdcardImg();
              FileUtil.OCRRequestBean requestBean = new FileUtil.OCRRequestBean();
                requestBean.addExtraParms("api_key", "YOUR_FACEID_API_KEY");
                requestBean.addExtraParms("api_secret", "YOUR_FACEID_API_SECRET");
                Uri uri = Uri.parse(s);
                requestBean.setFileSrc(uri.getPath());
                requestBean.setUpLoadKey("image");

                FileUtil.upIDCardLoadFile("https://api.faceid.com/faceid/v1/ocridcard", requestBean, new BaseProgressListener(){
                    @Override
                    public void onProgress(long progress, long total, boolean done) {

                    }

                    @Override
                    public void onSuccess(Call call, Response response, String bodyStr) {
                        // The OCR body is parsed with fastjson and sent unchanged under ocr; a
                        // body that is not valid JSON lands in the catch and answers FAILED.
                        try {
                            String image = "data:image/png;base64," + Base64Utils.encodeFile(idCardResultBean.getIdcardImg());

                            QCJSResponseBean responseBean = new QCJSResponseBean();
                            responseBean.setImage(image);
                            responseBean.setOcr(JSONObject.parseObject(bodyStr));
                            QCJSDataBean dataBeans = new QCJSDataBean();
                            dataBeans.setCode(QCJSError.SUCCESS);
                            dataBeans.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                            dataBeans.setData(responseBean);
                            qcjsCallBack.callback(dataBeans);
                        } catch (Exception e) {
                            qcjsCallBack.normalCallback(QCJSError.FAILED);
                        }
                    }
                    @Override
                    public void onSuccess(Call call, Response response) {
                    }

                    @Override
                    public void onFailed(Call call, Exception e) {

                        // When the OCR upload fails the page still gets SUCCESS, carrying the
                        // image and no ocr value, so the page must check ocr to know whether
                        // recognition ran.
                        try {
                            String image = "data:image/png;base64," + Base64Utils.encodeFile(idCardResultBean.getIdcardImg());


                            QCJSResponseBean responseBean = new QCJSResponseBean();
                            responseBean.setImage(image);

                            QCJSDataBean dataBeans = new QCJSDataBean();
                            dataBeans.setCode(QCJSError.SUCCESS);
                            dataBeans.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                            dataBeans.setData(responseBean);
                            qcjsCallBack.callback(dataBeans);
                        } catch (Exception mE) {
                            qcjsCallBack.normalCallback(QCJSError.FAILED);
                        }
                    }
                });
            }
        }

    }

}
