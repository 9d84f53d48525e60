/*
 * Runs the identity-verification screen for a loan flow. It loads a list of verification items
 * from the server and lets the user capture a face liveness image, the ID card front and back
 * through a scanner screen, or a hand-held ID photo through the system camera. Each image is
 * uploaded to the server. loadData parses the reply twice: idVerifyRuquestBean keeps the server
 * state, and newIdVerifyRuquestBean takes each new local picture and is rebound to the list. When
 * a step fails, the item's picture is copied back from the first bean. A tap sets the shared
 * changedPosition, which every later result, upload and rollback path uses as the item index.
 * Scanner steps first fetch a license on a worker thread, then post to mHandler to start the
 * scanner, and onActivityResult handles what comes back.
 */
package com.galvovo.mcc.lend;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.controls.ImageHintDialog;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.files.listener.BaseProgressListener;
import com.galvovo.mcc.files.listener.ProgressListener;
import com.galvovo.mcc.lend.adapter.IdCardAdapter;
import com.galvovo.mcc.lend.bean.EnterTimeAndSalaryBean;
import com.galvovo.mcc.lend.bean.GetPersonalDetailBean;
import com.galvovo.mcc.lend.bean.IdVerifyRuquestBean;
import com.galvovo.mcc.lend.bean.IdVerifyRuquestBean.ItemBean;
import com.galvovo.mcc.lend.bean.city.Province;
import com.galvovo.mcc.lend.bean.megvii_face.FaceResultBean;
import com.galvovo.mcc.lend.bean.megvii_face.IdCardResultBean;
import com.galvovo.mcc.lend.bean.megvii_face.OCRResponseBean;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.FileUtil;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.PermissionUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ViewUtil;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 身份证验证
 */
public class PersonalIdCardActivity extends MyBaseActivity {

    /**
     * The upload's "ocrtype" parameter uses these two values. Scanner and liveness results are
     * sent with "1" and camera photos with "2", and the call sites pass those literals directly.
     */
    public static final String TYPE_OCR = "1";
    public static final String TYPE_UNOCR = "2";

    private TitleView title;
    private ListView lv;

    /**
     * Both beans are parsed separately from the same JSON. Only newIdVerifyRuquestBean gets local
     * pictures, so the first bean stays a source for restoring an item's picture after a failure.
     */
    public IdVerifyRuquestBean idVerifyRuquestBean, newIdVerifyRuquestBean;
    /**
     * initFilePath sets these just before the camera opens. saveFile reads them later to find the
     * photo the camera wrote, so a second camera launch in between changes which file is read.
     */
    public String imgPath, imgFileName, imgFileUri;

    /**
     * Request codes for startActivityForResult. PAGE_INTO_HANDWITH is also the request code of the
     * system camera intent and the type passed to saveFile.
     */
    private final static int PAGE_INTO_LIVENESS = 100;
    private final static int INTO_IDCARDSCAN_PAGE = 101;
    private final static int INTO_IDCARDSCAN_PAGE_BACK = 102;
    private final static int PAGE_INTO_HANDWITH = 103;

    /**
     * Message codes for mHandler. toIdCrad posts FAONT and BACK directly as its index argument,
     * and saveFile compares its type against these values.
     */
    private static final int HANDLER_WHAT_IDCARD_FAONT = 1;
    private static final int HANDLER_WHAT_IDCARD_BACK = 2;
    private static final int HANDLER_WHAT_IDCARD_FACE = 3;
    private static final int HANDLER_WHAT_IDCARD_NET_ERR = 4;
    private static final int HANDLER_WHAT_IDCARD_OCR_ERR = 5;

    private static final int TAKE_PHOTO_FACE = 1;
    private static final int TAKE_PHOTO_IDCARD = 2;
    private static final int TAKE_PHOTO_IDCARD_BACK = 3;
    private static final int TAKE_PHOTO_IDCARD_HAND = 4;

    private String idcardPic1, idcardPic2, facePic, handPic;

    /**
     * Written on the OCR callback thread and read inside the runOnUiThread block that compares it
     * with the stored name and ID number.
     */
    private OCRResponseBean ocrBean;

    public String AppKey = "";
    public String AppSecret = "";

    private boolean isChange;

    /**
     * Index into the item list of the item last tapped. Result handlers, upload-failure rollbacks
     * and the OCR-error message all read it at the moment they run, not at the moment their step
     * started.
     */
    public int changedPosition;

    private GetPersonalDetailBean bean;
    private int degree;
    private List<EnterTimeAndSalaryBean> degree_list;
    private int degree_pos;
    private int focusView;
    private KDLCImageView iv_face_img;
    private KDLCImageView iv_idcard_img1;
    private KDLCImageView iv_idcard_img2;
    private LinearLayout layout_choose_degree;
    private LinearLayout layout_choose_home_area;
    private LinearLayout layout_choose_live_time;
    private LinearLayout layout_choose_marriage;
    private LinearLayout layout_choose_profession;
    private LinearLayout layout_choose_salary;
    private LinearLayout layout_choose_work_type;
    private LinearLayout layout_choose_working_seniority;
    private int live_time;
    private List<EnterTimeAndSalaryBean> live_time_list;
    private int live_time_pos;
    private View llCustomerKb;
    private int marriage;
    private List<EnterTimeAndSalaryBean> marriage_list;
    private int marriage_pos;
    private int photo_status;
    private PoiItem poiItem;
    private int profession;
    private List<EnterTimeAndSalaryBean> profession_list;
    private int profession_pos;
    private int realVerifyStatus;
    private int salary;
    private List<EnterTimeAndSalaryBean> salary_list;
    private int salary_pos;
    private TextView tv_degree;
    private TextView tv_home_area;
    private TextView tv_live_time;
    private TextView tv_marriage;
    private TextView tv_profession;
    private TextView tv_salary;
    private TextView tv_save;
    private TextView tv_work_type;
    private TextView tv_working_seniority;
    private int work_type;
    private int work_type_id;
    private List<EnterTimeAndSalaryBean> work_type_list;
    private int work_type_pos;
    private int working_seniority;
    private List<EnterTimeAndSalaryBean> working_seniority_list;
    private int working_seniority_pos;
    private List<Province> cityJson = null;

    /**
     * Sets the layout, a transparent status bar and the title bar. The right "保存" text is only
     * given a click listener later, by showSaveBtn.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_idcard);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.transparent, true);

        title = (TitleView) findViewById(R.id.layout_title);
        title.setTitle("验证身份证");
        title.setLeftImageButton(R.drawable.ic_back_blue);
        title.setRightTextButton("保存");
        lv = (ListView) findViewById(R.id.lv);
    }


    /**
     * Builds a new adapter on every call and replaces the list's adapter, so each picture change
     * or rollback redraws the whole list from the given bean. A null bean leaves the list
     * unchanged, for example when parsing failed.
     */
    private void initAdapter(IdVerifyRuquestBean bean) {
        if (bean != null) {
            final IdCardAdapter adapter = new IdCardAdapter(context, bean.getItem());
            lv.setAdapter(adapter);
            adapter.setOnItemSelectEvent(new MyBaseAdapter.OnItemSelectEvent<ItemBean>() {

                @Override
                public void selected(ItemBean iBean, int pos) {
                    // The "authCostTime" timer starts on every tap, even for items that do
                    // nothing. upLoadPic later reports an event under the same name.
                    SensorsDataAPI.sharedInstance(context).trackTimerBegin("authCostTime");
                    changedPosition = pos;
                    // Only items with status 0 start a capture. Tags 10, 11, 12 and 14 match the
                    // upload type strings used later, and any other tag is ignored.
                    if (iBean.getStatus() == 0) {
                        switch (iBean.getTag()) {
                            case 10:
                                // 人脸
                                toFace();
                                break;
                            case 11:
                                // 身份证正面
                                toIdCrad(HANDLER_WHAT_IDCARD_FAONT);
                                break;
                            case 12:
                                //身份证反面
                                toIdCrad(HANDLER_WHAT_IDCARD_BACK);
                                break;
                            case 14:
                                // 手持身份证
                                showMessageDialog(PAGE_INTO_HANDWITH);
                                break;
                        }
                    }
                }

            });
        }
    }

    @Override
    public void initLisenter() {
        title.showLeftButton(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Posts an empty base request to the "edebitAppIdentityVerify" service URL. The loading
     * indicator is hidden on both outcomes, and success fills both beans and binds the list.
     */
    @Override
    public void loadData() {
        String url = MyApplication.getConfig().getServiceUrl("edebitAppIdentityVerify");
        BaseRequestBean bean = new BaseRequestBean();
        getHttp().onPostRequest(url, bean, new HttpResultInterface() {

            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                idVerifyRuquestBean = ConvertUtil.toObject(result, IdVerifyRuquestBean.class);
                newIdVerifyRuquestBean = ConvertUtil.toObject(result, IdVerifyRuquestBean.class);
                initAdapter(idVerifyRuquestBean);
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
            }
        });
    }

    @Override
    public void handleMEssage(Message msg) {

    }

    /**
     * Scanner and liveness results arrive with an Intent carrying a "result" JSON extra, so those
     * branches need data to be non-null. The hand-held camera branch at the end sits outside that
     * check, because the system camera may return no Intent when it was given EXTRA_OUTPUT.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // 人脸
            if (requestCode == PAGE_INTO_LIVENESS) {
                if (resultCode == RESULT_OK) {
                    String json = data.getStringExtra("result");
                    FaceResultBean bean = ConvertUtil.toObject(json, FaceResultBean.class);
                    // Needs at least one image. The result code is compared with the
                    // R.string.verify_success resource id, and only on a match is the first image
                    // used as the face picture.
                    if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                        showToast(bean.getResult());
                        if (bean.getResultcode() == R.string.verify_success) {
                            facePic = "file://" + bean.getImgs().get(0);

                            newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(facePic);
                            initAdapter(newIdVerifyRuquestBean);

                            // Face uploads are sent with ocrtype "1" and type "10".
                            upLoadPic("1", "10", facePic, updateImgEvent("10"));
                            showSaveBtn();
                        }
                    } else {
                        showToast("图片获取失败");
                    }
                }
            }
            if (requestCode == INTO_IDCARDSCAN_PAGE) {
                if (resultCode == RESULT_OK) {
                    String json = data.getStringExtra("result");
                    IdCardResultBean bean = ConvertUtil.toObject(json, IdCardResultBean.class);

                    if(bean != null){
                        showToast(bean.getResult());

                        // The front picture is shown in the list at once, before the OCR check. If
                        // the check fails, the OCR-error message or the mismatch branch puts the
                        // stored picture back.
                        idcardPic1 = "file://" + bean.getIdcardImg();

                        newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(idcardPic1);
                        initAdapter(newIdVerifyRuquestBean);

                        FileUtil.OCRRequestBean requestBean = new FileUtil.OCRRequestBean();
                        // The OCR request takes its key and secret from the face_account in the
                        // original server response. It also needs that response to contain the
                        // user's ID number and name for the comparison below.
                        requestBean.addExtraParms("api_key", idVerifyRuquestBean.getFace_account().getFace_key());
                        requestBean.addExtraParms("api_secret", idVerifyRuquestBean.getFace_account().getFace_sec());
                        Uri uri = Uri.parse(idcardPic1);
                        requestBean.setFileSrc(uri.getPath());
                        requestBean.setUpLoadKey("image");

                        // The loading indicator shown here is hidden by the three-argument
                        // onSuccess or by the OCR-error handler message.
                        MyApplication.loadingDefault(this);
                        FileUtil.upIDCardLoadFile("https://api.faceid.com/faceid/v1/ocridcard", requestBean, new BaseProgressListener() {

                            @Override
                            public void onSuccess(Call call, Response response) {
                            }

                            @Override
                            public void onFailed(Call call, Exception e) {
                                // Runs off the main thread, so the rollback and toast go through
                                // mHandler instead of touching views here.
                                mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_OCR_ERR);
                            }

                            @Override
                            public void onSuccess(Call call, Response response, String result) {
                                // Loading is hidden here and shown again by upLoadPic if the card
                                // matches.
                                ViewUtil.hideLoading();
                                ocrBean = ConvertUtil.toObject(result, OCRResponseBean.class);
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Both the ID number and the name from OCR must equal the
                                        // stored values exactly, using String.equals with no
                                        // trimming or case folding. Only then is the front image
                                        // uploaded as type "11".
                                        if (ocrBean.getId_card_number().equals(idVerifyRuquestBean.getId_number())
                                                    && ocrBean.getName().equals(idVerifyRuquestBean.getName())) {
                                            upLoadPic("1", "11", idcardPic1, updateImgEvent("11"));
                                        } else {
                                            // 将 newIdVerifyRuquestBean 的 item 恢复初始值
                                            newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(idVerifyRuquestBean.getItem().get(changedPosition).getPic());
                                            initAdapter(newIdVerifyRuquestBean);

                                            // The dialog's button always restarts the front-side
                                            // scan.
                                            tipDialog("温馨提示", "您的身份扫描信息和您输入的身份证不符，请重新上传", "重新扫描");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onProgress(long currentBytes, long contentLength, boolean done) {

                            }
                        });

                        // Called as soon as the OCR request starts, so the save button appears
                        // even if the OCR check later fails.
                        showSaveBtn();
                    } else {
                        showToast("图片获取失败");
                    }
                }
            }
            // Unlike the front side, the back side is uploaded without any OCR comparison.
            if (requestCode == INTO_IDCARDSCAN_PAGE_BACK) {
                if (resultCode == RESULT_OK) {
                    String json = data.getStringExtra("result");
                    IdCardResultBean bean = ConvertUtil.toObject(json, IdCardResultBean.class);

                    if(bean != null) {
                        showToast(bean.getResult());

                        idcardPic2 = "file://" + bean.getIdcardImg();

                        newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(idcardPic2);
                        initAdapter(newIdVerifyRuquestBean);

                        upLoadPic("1", "12", idcardPic2, updateImgEvent("12"));
                        showSaveBtn();
                    } else {
                        showToast("图片获取失败");
                    }
                }
            }

            // When the hand-held result carries a "result" extra, it is uploaded with ocrtype "1"
            // and the list item is not updated. The branch below also runs for the same request
            // code when the result is OK.
            if (requestCode == PAGE_INTO_HANDWITH && data.hasExtra("result")) {
                if (resultCode == RESULT_OK) {
                    String json = data.getStringExtra("result");
                    IdCardResultBean bean = ConvertUtil.toObject(json, IdCardResultBean.class);

                    if(bean != null){
                        showToast(bean.getResult());

                        handPic = "file://" + bean.getIdcardImg();
                        upLoadPic("1", "14", handPic, updateImgEvent("14"));
                    } else {
                        showToast("图片获取失败");
                    }
                }
            }
        }

        // Hand-held photos come from the system camera, which writes to imgPath + imgFileName.
        // saveFile then waits for that file, fixes its rotation and uploads it.
        if (requestCode == PAGE_INTO_HANDWITH) {
            if (resultCode == RESULT_OK) {
                saveFile(requestCode);
            }
        }
    }

    private void initFilePath() {
        imgPath = ViewUtil.getSdCardPath() + "/" + getApplicationInfo().packageName + "/img/";
        File file = new File(imgPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        imgFileName = System.currentTimeMillis() + ".jpg";
        imgFileUri = "file://" + imgPath + imgFileName;
    }

    /**
     * The dialog can be cancelled. Whatever title and text are passed in, its button always
     * restarts the front-side scan through toIdCrad.
     */
    public void tipDialog(String titleS, String textS, String btnText) {
        AlertDialog alertDialog = new AlertDialog(activity).builder().setCancelable(true);
        alertDialog.setTitle(titleS).setMsg(textS).setPositiveButton(btnText, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toIdCrad(HANDLER_WHAT_IDCARD_FAONT);
            }
        }).show();
    }

    /**
     * The dialog shows a hand-held sample image and closes on an outside tap. Its button passes
     * type on to camera, where it becomes the request code.
     */
    public void showMessageDialog(final int type) {
        new ImageHintDialog.Builder(this, getResources().getString(R.string.string_hint_idcard_inhand), R.drawable.with_hand)
                .setOutsideClose(true)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        camera(type);
                    }
                })
                .create().show();
    }

    /**
     * The camera opens only when PermissionUtil reports the camera available and external storage
     * is mounted. Otherwise a dialog offers the app's system settings page, or checkSD shows its
     * toast. Output goes to the file chosen by initFilePath.
     */
    public void camera(int type) {
        boolean aviable = PermissionUtil.isCamareAviable(this);
        if(aviable){
            boolean isSdexists = checkSD();
            if (isSdexists) {
                try {
                    initFilePath();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(imgFileUri));
                    // resolveActivity returns null when no app handles image capture. In that case
                    // a toast is shown instead of starting an activity that could not be resolved.
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        Toast.makeText(this, "无法打开系统相机", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivityForResult(intent, type);
                    }
                } catch (ActivityNotFoundException ex) {
                    new AlertDialog(this).builder().setCancelable(false).setMsg("请设置相机权限").setPositiveBold().setPositiveButton("去设置", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }


            }
        }else{
            new AlertDialog(this).builder().setCancelable(false).setMsg("请设置相机权限").setPositiveBold().setPositiveButton("设置", new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                }
            }).setNegativeButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }


    /**
     * Returns true only for MEDIA_MOUNTED. Any other state, including mounted read-only, shows a
     * toast and returns false.
     */
    private boolean checkSD() {
        String status = Environment.getExternalStorageState();
        boolean isSdexists = false;
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            isSdexists = true;
        } else {
            Toast.makeText(this, "SD卡不存在！", Toast.LENGTH_SHORT).show();
        }

        return isSdexists;
    }

    /**
     * Runs on a worker thread because it polls for the file and decodes and rewrites a bitmap. All
     * view changes and uploads are sent back with runOnUiThread. The type must be one of FAONT,
     * BACK, FACE or PAGE_INTO_HANDWITH, and any other value saves the file but does nothing more.
     */
    private void saveFile(final int type) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (imgPath != null) {
                    boolean isHad = false;
                    // 等待相机写入图片，最多约 3 秒
                    for (int i = 0; i < 6; i++) {
                        if (new File(imgPath) != null && new File(imgPath).exists()) {
                            if (new File(imgPath + imgFileName).exists()) {
                                isHad = true;
                                break;
                            }
                        }
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {

                        }
                    }
                    if (!isHad) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(PersonalIdCardActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }

                    // The EXIF rotation is read before compressing. For example, a degree of 90
                    // rotates the bitmap upright, while 0 leaves it as it is.
                    int degree = ConvertUtil.getBitmapDegree(imgPath + imgFileName);
                    Bitmap bitmap = ConvertUtil.getCompressedBmp(imgPath + imgFileName);
                    if (degree > 0) {
                        bitmap = ConvertUtil.rotateBitmapByDegree(bitmap, degree);
                    }
                    // Overwrites the camera's file, so the upload sends the compressed, rotated
                    // image. The bitmap is recycled only after it has been saved.
                    ConvertUtil.saveBitmap(imgPath + imgFileName, bitmap);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (type == HANDLER_WHAT_IDCARD_FAONT) {
                                idcardPic1 = "file://" + imgPath + imgFileName;

                                newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(idcardPic1);
                                initAdapter(newIdVerifyRuquestBean);

                                // Camera photos are uploaded with ocrtype "2", while scanner
                                // results use "1".
                                upLoadPic("2", "11", idcardPic1, updateImgEvent("11"));
                                showSaveBtn();
                            } else if (type == HANDLER_WHAT_IDCARD_BACK) {
                                idcardPic2 = "file://" + imgPath + imgFileName;

                                newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(idcardPic2);
                                initAdapter(newIdVerifyRuquestBean);

                                upLoadPic("2", "12", idcardPic2, updateImgEvent("12"));
                                showSaveBtn();
                            } else if (type == HANDLER_WHAT_IDCARD_FACE) {
                                facePic = "file://" + imgPath + imgFileName;

                                newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(facePic);
                                initAdapter(newIdVerifyRuquestBean);

                                upLoadPic("2", "10", facePic, updateImgEvent("10"));
                                showSaveBtn();
                            } else if (type == PAGE_INTO_HANDWITH) {
                                handPic = "file://" + imgPath + imgFileName;

                                newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(handPic);
                                initAdapter(newIdVerifyRuquestBean);

                                upLoadPic("2", "14", handPic, updateImgEvent("14"));
                                showSaveBtn();
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(PersonalIdCardActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Marks the screen as changed and attaches a listener to the right title button. The button
     * only goes back, because each image was already uploaded when it was captured.
     */
    private void showSaveBtn() {
        isChange = true;
        title.showRightButton(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View arg0) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds one upload listener for each image type. Both callbacks switch to the UI thread to
     * hide loading. Success shows a toast for that type. The failure rollback reads
     * changedPosition when the failure arrives, so it applies to whichever item was tapped last.
     */
    private ProgressListener updateImgEvent(final String type) {
        ProgressListener listener = new ProgressListener() {

            @Override
            public void onSuccess(Call call, Response response) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ViewUtil.hideLoading();
                        if (type.equals("10")) {
                            showToast("人脸识别上传成功");
                        }
                        if (type.equals("11")) {
                            showToast("身份证正面上传成功");
                        }
                        if (type.equals("12")) {
                            showToast("身份证背面上传成功");
                        }
                        if (type.equals("14")) {
                            showToast("手持身份证上传成功");
                        }
                    }
                });
            }

            @Override
            public void onProgress(long currentBytes, long contentLength, boolean done) {

            }

            @Override
            public void onFailed(Call call, final Exception excption) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ViewUtil.hideLoading();
                        // On failure, types 10, 11, 12 and 14 put the item back to its stored pic.
                        // Each also shows the error message.
                        if (type.equals("10")) {
                            showToast(excption.getMessage());
                            // 将 newIdVerifyRuquestBean 的 item 恢复初始值
                            newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(idVerifyRuquestBean.getItem().get(changedPosition).getPic());
                            initAdapter(newIdVerifyRuquestBean);
                        }
                        if (type.equals("11")) {
                            showToast(excption.getMessage());
                            // 将 newIdVerifyRuquestBean 的 item 恢复初始值
                            newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(idVerifyRuquestBean.getItem().get(changedPosition).getPic());
                            initAdapter(newIdVerifyRuquestBean);
                        }
                        if (type.equals("12") || type.equals("14")) {
                            showToast(excption.getMessage());
                            // 将 newIdVerifyRuquestBean 的 item 恢复初始值
                            newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(idVerifyRuquestBean.getItem().get(changedPosition).getPic());
                            initAdapter(newIdVerifyRuquestBean);
                        }
                    }
                });
            }
        };
        return listener;
    }

    /**
     * Started from worker threads (license checks and OCR failure), this runs on the main thread
     * to start scanner activities and change the list. Front and back use the same scanner with
     * "side" set to 0 or 1.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_WHAT_IDCARD_FAONT:
                    Intent intent = new Intent(PersonalIdCardActivity.this, IDCardScanActivity.class);
                    intent.putExtra("side", 0);
                    intent.putExtra("isvertical", false);
                    startActivityForResult(intent, INTO_IDCARDSCAN_PAGE);
                    break;

                case HANDLER_WHAT_IDCARD_BACK:
                    Intent intentB = new Intent(PersonalIdCardActivity.this, IDCardScanActivity.class);
                    intentB.putExtra("side", 1);
                    intentB.putExtra("isvertical", false);
                    startActivityForResult(intentB, INTO_IDCARDSCAN_PAGE_BACK);
                    break;

                case HANDLER_WHAT_IDCARD_FACE:
                    Intent intentF = new Intent(PersonalIdCardActivity.this, LivenessActivity.class);
                    startActivityForResult(intentF, PAGE_INTO_LIVENESS);
                    break;

                case HANDLER_WHAT_IDCARD_NET_ERR:
                    showToast("联网授权失败，请检查网络！");
                    break;

                // Hides the loading shown before the OCR request, restores the tapped item's
                // stored picture and tells the user that recognition failed.
                case HANDLER_WHAT_IDCARD_OCR_ERR:
                    ViewUtil.hideLoading();
                    newIdVerifyRuquestBean.getItem().get(changedPosition).setPic(idVerifyRuquestBean.getItem().get(changedPosition).getPic());
                    initAdapter(newIdVerifyRuquestBean);
                    showToast("身份证识别失败");
                    break;
            }
        }
    };

    /**
     * The license is fetched over the network on a worker thread, using the device UUID. index
     * must be FAONT or BACK, because it is posted unchanged as the handler code that starts the
     * matching scanner side.
     */
    private void toIdCrad(final int index) {
        final String uuid = ConUtil.getUUIDString(this);
        new Thread(new Runnable() {

            @Override
            public void run() {
                Manager manager = new Manager(PersonalIdCardActivity.this);
                IDCardQualityLicenseManager idcardLicenseManager = new IDCardQualityLicenseManager(PersonalIdCardActivity.this);
                manager.registerLicenseManager(idcardLicenseManager);
                manager.takeLicenseFromNetwork(uuid);

                // A positive value from checkCachedLicense allows the scan. Zero or less posts the
                // network-error toast, and the scanner does not open.
                if (idcardLicenseManager.checkCachedLicense() > 0) {
                    mHandler.sendEmptyMessage(index);
                } else {
                    mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_NET_ERR);
                }
            }
        }).start();
    }

    /**
     * Same license flow as toIdCrad, but with the liveness license. On success it posts FACE,
     * which starts the liveness activity.
     */
    private void toFace() {
        final String uuid = ConUtil.getUUIDString(this);
        new Thread(new Runnable() {

            @Override
            public void run() {
                Manager manager = new Manager(PersonalIdCardActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(PersonalIdCardActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(uuid);

                if (licenseManager.checkCachedLicense() > 0) {
                    mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_FACE);
                } else {
                    mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_NET_ERR);
                }
            }
        }).start();
    }

    private void upLoadPic(String ocrType, String type, String imgUrl, ProgressListener listener) {
        MyApplication.loadingDefault(this);
        String url = MyApplication.getConfig().getServiceUrl("creditPictureUploadImage");
        FileUtil.FileBean bean = new FileUtil.FileBean();
        bean.setUpLoadKey("attach");
        bean.addExtraParms("type", type);
        bean.addExtraParms("ocrtype", ocrType);
        Uri uri = Uri.parse(imgUrl);
        bean.setFileSrc(uri.getPath());

        try {
            String sessionid = SharePreferenceUtil.getInstance(MyApplication.app.getApplicationContext()).getData("sessionid");
            FileUtil.upLoadFile(url, sessionid, bean, listener);

            //大数据埋点(人脸验证:人脸，身份证:身份证正面  身份证反面，手持身份证)
            String eventType = null;
            switch (type) {
                case "10":
                    eventType = "face";
                    break;
                case "11":
                    eventType = "identityCardCover";    //身份证正面
                    break;
                case "12":
                    eventType = "identityCardBack";     //身份证反面
                    break;
                case "14":
                    eventType = "identityCardHandWith"; //手持身份证
                    break;
                default:
                    eventType = type;
                    break;
            }

            Map params = new HashMap();
            params.put("eventType", eventType);
            ScUtil.sensorDataClickReportWithTime(context, "authCostTime", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
