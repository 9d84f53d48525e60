/*
 * Shows and edits the personal-details step of an authentication flow. It loads the saved profile
 * from the server, lets the user capture the ID-card front, the ID-card back and a face image, and
 * saves the form. Images come either from the system camera or from the card-scan and liveness SDK
 * activities, which first need a license fetched over the network. Camera files are rotated and
 * rewritten on a worker thread. Every capture path ends in upLoadPic, and the listener built by
 * updateImgEvent updates the form; once both card sides are uploaded, the confirmation activity
 * opens and its result unlocks the remaining fields. Mutable fields shared across callbacks carry
 * the state between steps: picture URIs, the pending camera file name, OCR results, the card-side
 * finish flags and focusView for the picker callback.
 */
package com.galvovo.mcc.lend.fragment.authfragment.allauthfragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.imageloader.interfaces.LoaderImageEvent;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.activity.BaseCertificationActivity;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.PickerActivity;
import com.galvovo.mcc.controls.ImageDetailActivity;
import com.galvovo.mcc.controls.ImageHintDialog;
import com.galvovo.mcc.controls.PopupWindowManager;
import com.galvovo.mcc.controls.SelectorCityPicker;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.controls.keyboard.KeyboardNumberUtil;
import com.galvovo.mcc.files.listener.BaseProgressListener;
import com.galvovo.mcc.files.listener.ProgressListener;
import com.galvovo.mcc.lend.BaseAuthActivity;
import com.galvovo.mcc.lend.PersonalDetailConfirmActivity;
import com.galvovo.mcc.lend.bean.EnterTimeAndSalaryBean;
import com.galvovo.mcc.lend.bean.GetPersonalDetailBean;
import com.galvovo.mcc.lend.bean.GetPersonalDetailResponseBean;
import com.galvovo.mcc.lend.bean.LendWorkDetailsRequestBean;
import com.galvovo.mcc.lend.bean.city.Province;
import com.galvovo.mcc.lend.bean.megvii_face.FaceResultBean;
import com.galvovo.mcc.lend.bean.megvii_face.IdCardResultBean;
import com.galvovo.mcc.lend.bean.megvii_face.OCRResponseBean;
import com.galvovo.mcc.lend.fragment.authfragment.MyAuthBaseFragment;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.FileUtil;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.ActionSheetDialog;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.PermissionUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description:个人信息Fragment
 */

public class PersonalDetailFragment extends MyAuthBaseFragment {

    /**
     * Request codes for the system camera. camera(type) passes the type as the request code, and
     * onActivityResult hands the same value to saveFile, so these must stay distinct from the
     * other request codes. The front and back values also equal HANDLER_WHAT_IDCARD_FAONT and
     * HANDLER_WHAT_IDCARD_BACK, which toIdCrad relies on because it posts the type unchanged as
     * the handler message.
     */
    private static final int TAKE_PHOTO_IDCARD_FRONT = 1;
    private static final int TAKE_PHOTO_IDCARD_BACK = 2;
    private static final int TAKE_PHOTO_FACE = 3;
    /**
     * Request codes for the liveness, confirmation and card-scan activities; each is matched by
     * its own branch in onActivityResult.
     */
    private static final int PAGE_INTO_LIVENESS = 100;          //前往活体检测界面
    private static final int  GOTO_PERSONALDETAL_CONFIRM = 103;
    private static final int INTO_IDCARDSCAN_PAGE = 101;    //身份证扫描将页面
    private static final int INTO_IDCARDSCAN_PAGE_BACK = 102;           //身份证反面扫描界面
    /**
     * Message codes for mHandler. Worker threads and network callbacks post these so that activity
     * launches, dialogs and view changes run on the handler's thread. Values 1 and 2 must keep
     * matching the photo type constants, because toIdCrad sends the photo type as the message
     * code.
     */
    private static final int HANDLER_WHAT_IDCARD_OCR_ERR = 5;       //ocr错误
    private static final int HANDLER_WHAT_IDCARD_NET_ERR = 4;            //联网错误
    private static final int HANDLER_WHAT_IDCARD_FACE = 3;              //人脸识别
    private static final int HANDLER_WHAT_IDCARD_BACK = 2;              //身份证反面
    private static final int HANDLER_WHAT_IDCARD_FAONT = 1;             //身份正面
    private static final int HANDLER_WHAT_RESTORE_ALL_STATES = 6;               //恢复所有界面状态后执行人脸拍摄
    private static final int HANDLER_WHAT_GOTO_IDCARD_BACK = 7;          //拍摄身份证反面
    private static final int HANDLER_WHAT_GOTO_IDCARD_FONT = 8;          //拍摄身份证正面
    private TitleView title;
    private View mContentView;
    private RelativeLayout mRl_HighMoney;
    private TextView mTv_HighMoney;
    private LinearLayout layout_choose_home_area;
    private LinearLayout ll_card_name;
    private LinearLayout ll_card_number;
    private LinearLayout layout_choose_degree;
    private LinearLayout layout_choose_live_time;
    private LinearLayout layout_choose_marriage;
    private LinearLayout layout_choose_work_type;
    private TextView tv_work_type;
    private TextView tv_home_area;
    private TextView tv_live_time;
    private TextView tv_degree;
    private TextView tv_marriage;
    private KDLCImageView iv_idcard_img1;
    private KDLCImageView iv_idcard_img2;
    private KDLCImageView iv_face_img;
    private EditText et_home_address;
    private EditText et_card_name;
    private EditText et_card_number;
    private View llCustomerKb;  //自定义软键盘
    /**
     * Province list parsed from the bundled city asset by getCityJson on a background thread. It
     * stays null until that parse finishes, or for good if the parse fails, and is handed as it
     * stands to the area picker.
     */
    private List<Province> cityJson = null;
    private View mBottomView;//用于显示底部广告、悬浮框及按钮

    /**
     * Option lists from the profile response; the picker shows their names in list order, and an
     * index chosen there maps straight back into the same list.
     */
    private List<EnterTimeAndSalaryBean> marriage_list;
    private List<EnterTimeAndSalaryBean> degree_list;
    private List<EnterTimeAndSalaryBean> live_time_list;
    private List<EnterTimeAndSalaryBean> work_type_list;//工作性质

    /**
     * Index of the current selection in each option list. intentPickerActivity passes it so the
     * picker opens on the current value; loadData sets it by matching stored codes, and the picker
     * callback updates it.
     */
    private int marriage_pos;//婚姻pos
    private int degree_pos;//学历
    private int live_time_pos;//居住时间pos
    private int work_type_pos;//工作类型pos

    /**
     * The single instance handed out by newInstance; being static, it outlives any one activity
     * that hosts it.
     */
    public static PersonalDetailFragment mPersonalDetailFragment;
    /**
     * Location of the most recent camera capture. initFilePath writes these just before the camera
     * starts and saveFile reads them after the result, so a second capture started before the
     * first result arrives replaces them.
     */
    public String imgPath;// 选择的图片存放路径
    public String imgFileName;// 选择的图片图片名称
    public String imgFileUri;// 选择的图片存放路径包括名称

    private String idcardPic1;//身份正面照片
    private String idcardPic2;//身份背面照片
    private String facePic;//手持身份证照片
    /**
     * Raw OCR response text for each side, stored only when that side's OCR request succeeds; save
     * sends the two only as a pair.
     */
    private String front;//身份证正面识别结果
    private String back;//身份证反面识别结果

    /**
     * Option codes sent by save. They start from the server values in loadData and change when the
     * picker callback stores the code of the chosen entry.
     */
    private int degree;
    private int live_time;//居住时间
    private int marriage;

    /**
     * Values for the ocrtype upload parameter: TYPE_UNOCR marks plain camera photos from saveFile,
     * and TYPE_OCR marks images returned by the scan or liveness activities.
     */
    public final static String TYPE_UNOCR = "2";
    public final static String TYPE_OCR = "5";
    /**
     * Profile item from the last successful loadData. check refuses to continue while it is null,
     * save picks its endpoint from it, and the failure paths restore images from its stored
     * pictures.
     */
    private GetPersonalDetailBean bean;
    /**
     * Parsed result of the front-side OCR request. It supplies name and number to the form and to
     * the confirmation screen; the back-side request does not set it.
     */
    private OCRResponseBean ocrBean;
    /**
     * Copied from the profile. Value 1 skips the OCR request after a scan and sends the scan image
     * straight to the backend.
     */
    private int realVerifyStatus;
    /**
     * work_type_id is what save sends as the work type, and the work-type picker opens only while
     * it is 0; work_type is stored next to it but not sent by save.
     */
    private int work_type_id;
    private int work_type;
    private PoiItem poiItem;
    private RelativeLayout auth_rl_bottom_time;
    private KDLCImageView auth_iv_bottom_time;
    private TextView auth_tv_bottom_time;

    /**
     * Set to true when the front or back upload succeeds. updateImgEvent opens the confirmation
     * screen once both are true, otherwise it prompts for the missing side; nothing in this class
     * sets them back to false.
     */
    private boolean isFontFinish;
    private boolean isBackFinish;

    /**
     * 是否修改过信息
     */
    private boolean isChange;
    private int photo_status;//为1时弹出操作菜单，否则直接弹出拍照提示
    /**
     * Tells the shared picker callback which field a selection belongs to: 1 live time, 2 degree,
     * 3 marriage, 4 work type. Each picker click sets it just before the picker opens.
     */
    private int focusView;

    /**
     * Creates the static instance on the first call and returns that same object on every later
     * call.
     */
    public static PersonalDetailFragment newInstance() {
        if (mPersonalDetailFragment == null) {
            mPersonalDetailFragment = new PersonalDetailFragment();
        }
        return mPersonalDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. mContentView must be set before loadBottomButtom and
        // initView, because both look up their views through it.
        mContentView = inflater.inflate(R.layout.fragment_personal_details, null);
        loadBottomButtom();
        initView();
        return mContentView;
    }

    /**
     * 添加底部按钮点击事件
     */
    public void loadBottomButtom(){
        // The bottom bar is a sub-layout; the save button and the promotional bar are found inside
        // it rather than in the main content.
        mBottomView = mContentView.findViewById(R.id.auth_basefragment_bottom);
        mRl_HighMoney = (RelativeLayout) mBottomView.findViewById(R.id.auth_rl_highmoney);
        // The button text comes from the argument under key "1". With no arguments the text is set
        // to null, and setBottomText can replace it later.
        Bundle arguments = getArguments();
        String first_text = null;
        if (arguments != null) {
            first_text = arguments.getString("1");
        }

        mTv_HighMoney = (TextView) mBottomView.findViewById(R.id.auth_tv_highmoney);
        mTv_HighMoney.setText(first_text);

        // The save request is sent only after check passes, so an incomplete form shows one toast
        // and sends nothing.
        mTv_HighMoney.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // 保存提交信息
                if(check()){
                    save();
                }
            }
        });
        // Promotional bar views, filled in loadData only when act_info is present.
        auth_rl_bottom_time = (RelativeLayout) mBottomView.findViewById(R.id.auth_rl_bottom_time);
        auth_iv_bottom_time = (KDLCImageView) mBottomView.findViewById(R.id.auth_iv_bottom_time);
        auth_tv_bottom_time = (TextView) mBottomView.findViewById(R.id.auth_tv_bottom_time);
    }

    /**
     * 设置按钮内容
     */
    public void setBottomText(String first_text){

        // Guards against a call that comes before onCreateView has inflated the bottom bar.
        if(mTv_HighMoney != null){

            mTv_HighMoney.setText(first_text);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up the form views and wires only the two card images. The pickers and text watchers
     * are attached later by initLisenters, once loadData knows which fields may be edited, and the
     * face image is wired only by restoreFocusable. The city list load is started here in the
     * background.
     */
    private void initView() {
        et_home_address = (EditText) mContentView.findViewById(R.id.et_home_address);
        et_card_name = (EditText) mContentView.findViewById(R.id.et_card_name);
        et_card_number = (EditText) mContentView.findViewById(R.id.et_card_number);

        layout_choose_work_type = (LinearLayout) mContentView.findViewById(R.id.layout_choose_work_type);
        layout_choose_home_area = (LinearLayout) mContentView.findViewById(R.id.layout_choose_home_area);
        layout_choose_degree = (LinearLayout) mContentView.findViewById(R.id.layout_choose_degree);
        layout_choose_live_time = (LinearLayout) mContentView.findViewById(R.id.layout_choose_live_time);
        layout_choose_marriage = (LinearLayout) mContentView.findViewById(R.id.layout_choose_marriage);

        tv_work_type = (TextView) mContentView.findViewById(R.id.tv_work_type);
        tv_home_area = (TextView) mContentView.findViewById(R.id.tv_home_area);
        tv_live_time = (TextView) mContentView.findViewById(R.id.tv_live_time);
        tv_degree = (TextView) mContentView.findViewById(R.id.tv_degree);
        tv_marriage = (TextView) mContentView.findViewById(R.id.tv_marriage);

        iv_face_img = (KDLCImageView) mContentView.findViewById(R.id.iv_face_img);
        iv_idcard_img1 = (KDLCImageView) mContentView.findViewById(R.id.iv_idcard_img1);
        iv_idcard_img2 = (KDLCImageView) mContentView.findViewById(R.id.iv_idcard_img2);

        ll_card_name = (LinearLayout) mContentView.findViewById(R.id.ll_card_name);
        ll_card_number = (LinearLayout) mContentView.findViewById(R.id.ll_card_number);

        iv_idcard_img1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Starts the analytics timer that upLoadPic later reports under the same name.
                SensorsDataAPI.sharedInstance(context).trackTimerBegin("authCostTime");
                hideKeyboard();
                // Closes the soft keyboard for whichever view has focus. With nothing focused,
                // getCurrentFocus returns null and the empty catch absorbs the resulting
                // exception.
                InputMethodManager imm= (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){

                }
                // With a picture on file and photo_status 1, the menu with the view-large item is
                // shown. With no picture and photo_status 1, only the capture options are shown.
                // Any other photo_status goes straight to the guided-scan hint.
                if (!StringUtil.isBlank(idcardPic1)) {
                    if (photo_status == 1){
                        imageAction(TAKE_PHOTO_IDCARD_FRONT);
                    }else{
                        showImageHintDialog(TAKE_PHOTO_IDCARD_FRONT);
                    }
                } else {
                    if (photo_status == 1){
                        noImageAction(TAKE_PHOTO_IDCARD_FRONT);
                    }else{
                        showImageHintDialog(TAKE_PHOTO_IDCARD_FRONT);
                    }
                }

            }
        });
        iv_idcard_img2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SensorsDataAPI.sharedInstance(context).trackTimerBegin("authCostTime");
                hideKeyboard();
                InputMethodManager imm= (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){

                }
                // Same decision as for the front image, keyed on the back picture and the back
                // type.
                if (!StringUtil.isBlank(idcardPic2)) {

                    if (photo_status == 1){
                        imageAction(TAKE_PHOTO_IDCARD_BACK);
                    }else{
                        showImageHintDialog(TAKE_PHOTO_IDCARD_BACK);
                    }
                } else {
                    if (photo_status == 1){
                        noImageAction(TAKE_PHOTO_IDCARD_BACK);
                    }else{
                        showImageHintDialog(TAKE_PHOTO_IDCARD_BACK);
                    }
                }
            }
        });

        getCityJson();
    }

    /**
     * Re-enables name, number and address and shows their rows. It also attaches the face image
     * click handler, so face capture becomes reachable only after this has run.
     */
    private void restoreFocusable(){
        openChangeIdCard();
        et_home_address.setEnabled(true);
        ll_card_name.setVisibility(View.VISIBLE);
        ll_card_number.setVisibility(View.VISIBLE);
        iv_face_img.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        SensorsDataAPI.sharedInstance(context).trackTimerBegin("authCostTime");
                        hideKeyboard();
                        InputMethodManager imm= (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        try {
                            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                        }catch (Exception e){

                        }
                        // Same menu choice as for the card images, keyed on the face picture.
                        if (!StringUtil.isBlank(facePic)) {
                            if (photo_status == 1){
                                imageAction(TAKE_PHOTO_FACE);
                            }else{
                                showImageHintDialog(TAKE_PHOTO_FACE);
                            }
                        } else {
                            if (photo_status == 1){
                                noImageAction(TAKE_PHOTO_FACE);
                            }else{
                                showImageHintDialog(TAKE_PHOTO_FACE);
                            }
                        }
                    }
                });
    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as GB2312 and parses it
     * as a JSON array of Province. A failure is reported on the UI thread through the
     * certification activity's static instance, and cityJson then stays null.
     */
    private void getCityJson() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream is = mActivity.getAssets().open("city.txt");
                    int size = is.available();

                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();

                    String str = new String(buffer, "GB2312");
                    cityJson = JSON.parseArray(str, Province.class);

                } catch (Exception e) {
                    // The toast must be shown from the UI thread, since this catch runs on the
                    // loader thread.
                    BaseCertificationActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("获取城市列表失败");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Called from every edit path (text watcher, pickers, captures, area and location selection)
     * to mark the form as changed.
     */
    private void showSaveBtn() {
        isChange = Boolean.TRUE;
    }

    /**
     * OCR credentials. loadData fills them from the profile's face account, and each OCR request
     * sends them as extra parameters.
     */
    public String AppKey = "";
    public String AppSecret = "";

    /**
     * Always attaches the text watchers, the address focus analytics and the ID-number touch
     * handler. The pickers are attached here only when isCanListener is true; otherwise
     * restoreListener attaches them after the confirmation screen returns.
     */
    private void initLisenters(boolean isCanListener) {

        et_home_address.addTextChangedListener(changeText);

        // The timer starts when the address gains focus and is reported with event type address
        // when the field loses focus.
        et_home_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    SensorsDataAPI.sharedInstance(context).trackTimerBegin("authCostTime");
                }else{
                    Map<String,Object> data = new HashMap<String, Object>();
                    data.put("eventType","address");
                    ScUtil.sensorDataClickReportWithTime(context,"authCostTime",data);
                }

            }
        });

        et_card_name.addTextChangedListener(changeText);
        et_card_number.addTextChangedListener(changeText);

        et_card_number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // True when the touch x lies between the width minus the total right padding and
                // the width minus the plain right padding, which is the strip taken by the right
                // compound drawable. Example: width 600, total right padding 80 and padding 20
                // give the band from 520 to 580.
                final boolean touchable = event.getX() > (et_card_number.getWidth()
                        - et_card_number.getTotalPaddingRight())
                        && (event.getX() < ((et_card_number.getWidth() - et_card_number
                        .getPaddingRight())));
                if (touchable) {    //触摸右边的叉叉按钮则清除EditText的内容
                    et_card_number.setText("");
                } else if (!isKeyboardShow()) {
                    // Outside the clear icon, and only while no keyboard is shown, the field takes
                    // focus and the host activity, if it implements onKeyBoardListener, shows the
                    // custom ID-card keyboard.
                    et_card_number.requestFocus();
                    if (mActivity instanceof onKeyBoardListener) {
                        onKeyBoardListener keyBoardListener = (onKeyBoardListener) mActivity;
                        keyBoardListener.showKeyBoard(KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.ID_CARD, et_card_number);
                    }
                }
                // Returning true consumes every touch on the field, so the system keyboard and
                // default cursor handling do not run and input comes only from the custom
                // keyboard.
                return true;
            }
        });

        if(isCanListener){
            restoreListener();
        }
    }

    /**
     * 恢复控件监听事件
     */
    private void restoreListener(){

        // 工作类型选择
        layout_choose_work_type.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hideKeyboard();
                InputMethodManager imm= (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){

                }
                // A nonzero id locks the choice. It starts from the server value, and picking an
                // entry whose id is nonzero locks it from then on.
                if(work_type_id != 0){
                    showToast("此项不可操作，请到工作信息认证中修改");
                }else{
                    focusView = 4;
                    // The picker opens only when the server sent a non-empty list. Names are
                    // copied in list order so that the picked index maps back to the same entry.
                    if(work_type_list != null && work_type_list.size() > 0){
                        ArrayList<CharSequence> list = new ArrayList<>();
                        for (EnterTimeAndSalaryBean list_bean : work_type_list){
                            list.add(list_bean.getName());
                        }
                        intentPickerActivity(work_type_pos,list);
                    }
                }

            }
        });

        // 现居地址选择
        layout_choose_home_area.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SensorsDataAPI.sharedInstance(context).trackTimerBegin("authCostTime");
                hideKeyboard();
                InputMethodManager imm= (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){

                }
                // The picker receives cityJson as it is at click time, which is null until
                // getCityJson has finished.
                SelectorCityPicker menuWindow = new SelectorCityPicker(mActivity, cityJson, "选择地区");
                menuWindow.showAtLocation((View) mContentView.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                menuWindow.setSelectCityEvent(new SelectorCityPicker.SelectCityEvent() {
                    @Override
                    public void onSelectCity(String cityStr) {
                        showSaveBtn();
                        tv_home_area.setText(cityStr);
                    }
                });
            }
        });

        // 居住时间选择
        layout_choose_live_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hideKeyboard();
                InputMethodManager imm= (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){

                }
                // focusView must be set before intentPickerActivity, because the shared callback
                // reads it when the user picks.
                focusView = 1;
                if(live_time_list != null && live_time_list.size() > 0){
                    ArrayList<CharSequence> list = new ArrayList<>();
                    for (EnterTimeAndSalaryBean list_bean : live_time_list){
                        list.add(list_bean.getName());
                    }
                    intentPickerActivity(live_time_pos,list);
                }

            }
        });

        // 学历选择
        layout_choose_degree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hideKeyboard();
                InputMethodManager imm= (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){

                }
                // Degree picker; same pattern as live time, with focusView 2.
                focusView = 2;
                if(degree_list != null && degree_list.size() > 0){
                    ArrayList<CharSequence> list = new ArrayList<>();
                    for (EnterTimeAndSalaryBean list_bean : degree_list){
                        list.add(list_bean.getName());
                    }
                    intentPickerActivity(degree_pos,list);
                }

            }
        });

        // 婚姻状况选择
        layout_choose_marriage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hideKeyboard();
                InputMethodManager imm= (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){

                }
                // Marriage picker; same pattern, with focusView 3.
                focusView = 3;
                if(marriage_list != null && marriage_list.size() > 0){
                    ArrayList<CharSequence> list = new ArrayList<>();
                    for (EnterTimeAndSalaryBean list_bean : marriage_list){
                        list.add(list_bean.getName());
                    }
                    intentPickerActivity(marriage_pos,list);
                }
            }
        });
    }

    /**
     * Shared watcher for address, name and number; any edit marks the form as changed.
     */
    TextWatcher changeText = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            showSaveBtn();
        }
    };

    /**
     * 已有图片时的操作菜单
     * @param type 1身份证正面，2身份证反面，3手持身份证/人脸
     */
    private void imageAction(final int type) {
        // Label for the retake item; it stays null for any type other than the three photo
        // constants.
        String camareStr = null;
        if (type == TAKE_PHOTO_IDCARD_FRONT) {
            camareStr = "拍摄身份证正面照片";
        } else if (type == TAKE_PHOTO_IDCARD_BACK) {
            camareStr = "拍摄身份证反面照片";
        } else if (type == TAKE_PHOTO_FACE) {
            camareStr = "拍摄手持身份证照片";
        }

        // Menu for an existing picture with three items: view it large, start the guided scan or
        // recognition, or retake it with the camera after a tips dialog.
        new ActionSheetDialog(mActivity).builder()
                .setCancelable(true).setCanceledOnTouchOutside(false)
                .addSheetItem("查看大图", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //点击查看大图
                        Intent it = new Intent(mActivity, ImageDetailActivity.class);
                        it.putExtra("position", 0);
                        ArrayList<String> _linkUrlList = new ArrayList<String>();
                        // Exactly one picture is added for a known type and the viewer opens at
                        // index 0; an unknown type adds nothing and no viewer opens.
                        if (type == TAKE_PHOTO_IDCARD_FRONT) {
                            _linkUrlList.add(idcardPic1);
                        }
                        if (type == TAKE_PHOTO_IDCARD_BACK) {
                            _linkUrlList.add(idcardPic2);
                        }
                        if (type == TAKE_PHOTO_FACE) {
                            _linkUrlList.add(facePic);
                        }

                        if (_linkUrlList.size() > 0) {
                            it.putStringArrayListExtra("urls",
                                    _linkUrlList);
                            startActivity(it);
                        }
                    }
                })
                .addSheetItem(type == TAKE_PHOTO_FACE ? "智能识别（优先）" : "智能扫描（优先）", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //开启智能扫描
                        showImageHintDialog(type);
                    }
                }).addSheetItem(camareStr, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Card sides get a text tip and the face gets an illustrated tip; confirming
                // either starts the camera with the same type as the request code.
                if (type == TAKE_PHOTO_IDCARD_FRONT || type == TAKE_PHOTO_IDCARD_BACK) {
                    new AlertDialog(mActivity).builder().setCancelable(true)
                            .setMsg(getResources().getString(R.string.string_hint_idcard_photograph)).setPositiveBold()
                            .setPositiveButton("知道了", new View.OnClickListener() {//拍照
                                @Override
                                public void onClick(View v) {
                                    camera(type);
                                }
                            }).show();
                } else if (type == TAKE_PHOTO_FACE) {
                    new ImageHintDialog.Builder(mActivity,getResources().getString(R.string.string_hint_idcard_inhand),R.drawable.icon_hint_idcard_inhand)
                            .setOutsideClose(true)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    camera(type);
                                }
                            })
                            .create().show();
                }
            }
        }).show();
    }

    /**
     * Same as imageAction but without the view-large item. It is used when there is no picture yet
     * and when the handler prompts for the next capture.
     */
    private void noImageAction(final int type){
        String str = null;
        if (type == TAKE_PHOTO_IDCARD_FRONT) {
            str = "拍摄身份证正面照片";
        } else if (type == TAKE_PHOTO_IDCARD_BACK) {
            str = "拍摄身份证反面照片";
        } else if (type == TAKE_PHOTO_FACE) {
            str = "拍摄手持身份证照片";
        }

        new ActionSheetDialog(mActivity).builder()
                .setCancelable(true).setCanceledOnTouchOutside(false)
                .addSheetItem(type == TAKE_PHOTO_FACE ? "智能识别（优先）" : "智能扫描（优先）", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                //开启智能扫描
                showImageHintDialog(type);
            }
        }).addSheetItem(str, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (type == TAKE_PHOTO_IDCARD_FRONT || type == TAKE_PHOTO_IDCARD_BACK) {
                    new AlertDialog(mActivity).builder().setCancelable(true)
                            .setMsg(getResources().getString(R.string.string_hint_idcard_photograph)).setPositiveBold()
                            .setPositiveButton("知道了", new View.OnClickListener() {//拍照
                                @Override
                                public void onClick(View v) {
                                    camera(type);
                                }
                            }).show();
                } else if (type == TAKE_PHOTO_FACE) {
                    new ImageHintDialog.Builder(mActivity,getResources().getString(R.string.string_hint_idcard_inhand),R.drawable.icon_hint_idcard_inhand)
                            .setOutsideClose(true)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    camera(type);
                                }
                            })
                            .create().show();
                }
            }
        }).show();
    }

    /**
     * 拍照框提示
     * @param type 1身份证正面，2身份证反面，3人脸
     */
    private void showImageHintDialog(final int type ){
        // Picks the tip text and illustration for the type. Confirming starts the license check
        // for the liveness SDK (face) or the card-scan SDK (either side); this path does not start
        // the system camera.
        int res = 0;
        String str = null;

        if(type == TAKE_PHOTO_IDCARD_FRONT){
            str = getResources().getString(R.string.string_hint_idcard_front);
            res = R.drawable.icon_hint_idcard_front;
        }else if(type == TAKE_PHOTO_IDCARD_BACK){
            str = getResources().getString(R.string.string_hint_idcard_opposite);
            res = R.drawable.icon_hint_idcard_opposite;
        }else if(type == TAKE_PHOTO_FACE){
            str = getResources().getString(R.string.string_hint_face);
            res = R.drawable.icon_hint_face;
        }

        new ImageHintDialog.Builder(mActivity,str,res).setOutsideClose(true)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(type == TAKE_PHOTO_FACE){
                            toFace();
                        }else{
                            toIdCrad(type);
                        }
                    }
                })
                .create().show();
    }

    private void initFilePath() {
        //判断图片的存储位置
        imgPath = ViewUtil.getSdCardPath() + "/"
                + mActivity.getApplicationInfo().packageName + "/img/";

        File filePath = new File(imgPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        // 设置图片名称
        imgFileName = System.currentTimeMillis() + ".jpg";
        imgFileUri = "file://" + imgPath + imgFileName;
    }

    /**
     * Needs camera permission and mounted external storage. The file path is chosen first; the
     * capture intent then writes to it and carries the photo type as request code, so
     * onActivityResult can route the result to saveFile. Without permission, or when the launch
     * throws, a dialog leads to the app's settings page.
     */
    public void camera(int type) {
        if (PermissionUtil.isCamareAviable(mActivity)) {
            if (checkSD()) {

                try {
                    initFilePath();
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(imgFileUri));
                    // A null resolveActivity means no camera app can handle the intent, so a toast
                    // replaces the launch.
                    if(intent.resolveActivity(mActivity.getPackageManager()) != null){
                        startActivityForResult(intent, type);
                    }else{
                        Toast.makeText(mActivity,"无法打开系统相机",Toast.LENGTH_SHORT).show();
                    }

                } catch (ActivityNotFoundException e) {
                    new AlertDialog(mActivity)
                            .builder().setCancelable(false)
                            .setMsg("请设置相机权限").setPositiveBold()
                            .setPositiveButton("去设置",  new View.OnClickListener() {//点击事件
                                @Override
                                public void onClick(View view) {
                                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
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
        } else {
            //  弹窗提示相机授权
            new AlertDialog(mActivity)
                    .builder().setCancelable(false)
                    .setMsg("请设置相机权限").setPositiveBold()
                    .setPositiveButton("设置",  new View.OnClickListener() {//点击事件
                        @Override
                        public void onClick(View view) {
                            Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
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

    // 检查是否存在SDCard
    private boolean checkSD() {
        // Returns true only when external storage is mounted; otherwise it shows a toast and
        // returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            Toast.makeText(mActivity, "SD卡不存在！", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * 保存文件
     */
    private void saveFile(final int type) {
        // Runs on a worker thread because it polls the file system and decodes, rotates and
        // rewrites the bitmap. Only the view update and the upload go back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                if (imgPath != null) {
                    boolean flag = false;
                    //等待相机写入图片文件,防止获取不到图片文件
                    for(int i=0;i<6;i++){
                        // Polls up to 6 times with a 500 ms sleep after each miss, so it waits at
                        // most about 3 seconds for the camera to finish writing the file before
                        // reporting failure.
                        if(new File(imgPath) != null && new File(imgPath).exists() && new File(imgPath+imgFileName) != null&& new File(imgPath+imgFileName).exists()){
                            flag = true;
                            break;
                        }else{
                            try{
                                Thread.sleep(500);
                            }catch (Exception ex){

                            }
                        }
                    }
                    if(!flag){
                        BaseCertificationActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("图片保存失败");
                            }
                        });
                        return;
                    }

                    //得到图片的度数，按需旋转后覆盖保存
                    int bitmapDegree = ConvertUtil.getBitmapDegree(imgPath + imgFileName);
                    // The image is compressed, rotated when getBitmapDegree reports more than
                    // zero, and written back over the same file, so the later upload reads the
                    // processed version.
                    Bitmap bitmap = ConvertUtil.getCompressedBmp(imgPath + imgFileName);
                    if (bitmapDegree > 0) {
                        bitmap = ConvertUtil.rotateBitmapByDegree(bitmap, bitmapDegree);
                    }
                    ConvertUtil.saveBitmap(imgPath + imgFileName, bitmap);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    success = true;
                }

                // On the UI thread the picture field for the type gets the new file URI, the image
                // is shown, and the file is uploaded as a plain photo with code 11 (front), 12
                // (back) or 10 (face).
                if (success) {
                    BaseCertificationActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type == TAKE_PHOTO_IDCARD_FRONT) {
                                idcardPic1 = "file://" + imgPath + imgFileName;
                                setImageView(iv_idcard_img1, idcardPic1);
                                //上传图片
                                upLoadPic(TYPE_UNOCR, "11", idcardPic1,
                                        updateImgEvent("11"));
                                showSaveBtn();
                            } else if (type == TAKE_PHOTO_IDCARD_BACK) {
                                idcardPic2 = "file://" + imgPath + imgFileName;
                                setImageView(iv_idcard_img2, idcardPic2);
                                //上传图片
                                upLoadPic(TYPE_UNOCR, "12", idcardPic2,
                                        updateImgEvent("12"));
                                showSaveBtn();
                            } else if (type == TAKE_PHOTO_FACE) {
                                facePic = "file://" + imgPath + imgFileName;
                                setImageView(iv_face_img, facePic);
                                // 上传图片
                                upLoadPic(TYPE_UNOCR, "10", facePic,
                                        updateImgEvent("10"));
                                showSaveBtn();
                            }
                        }
                    });
                } else {
                    BaseCertificationActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("图片保存失败");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Built as a field with the default constructor, so messages run on the looper of the thread
     * that creates the fragment. Worker threads post here instead of touching views or starting
     * activities themselves.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Face starts the liveness activity. The card sides start the scan activity with
                // side 0 for the front or 1 for the back, not vertical, each under its own request
                // code.
                case HANDLER_WHAT_IDCARD_FACE:
                    Intent intent = new Intent(mActivity, LivenessActivity.class);
                    startActivityForResult(intent, PAGE_INTO_LIVENESS);
                    break;
                case HANDLER_WHAT_IDCARD_BACK:
                    //身份证扫描反面
                    Intent inten1 = new Intent(mActivity, IDCardScanActivity.class);
                    inten1.putExtra("side", 1);
                    inten1.putExtra("isvertical", false);
                    startActivityForResult(inten1, INTO_IDCARDSCAN_PAGE_BACK);
                    break;
                case HANDLER_WHAT_IDCARD_FAONT:
                    Intent intent2 = new Intent(mActivity, IDCardScanActivity.class);
                    intent2.putExtra("side", 0);
                    intent2.putExtra("isvertical", false);
                    startActivityForResult(intent2, INTO_IDCARDSCAN_PAGE);
                    break;
                // The license request failed.
                case HANDLER_WHAT_IDCARD_NET_ERR:
                    showToast("联网授权失败，请检查网络！");
                    break;
                case HANDLER_WHAT_IDCARD_OCR_ERR:
                    // This hides the loading shown before the OCR request and resets the image
                    // view of the side that failed.
                    ViewUtil.hideLoading();
                    //识别失败时恢复对应面的图片
                    if(msg.arg1 == HANDLER_WHAT_IDCARD_BACK){
                        // Back failure restores the back picture from the profile when one is
                        // loaded. Front failure restores the profile's front picture, or shows the
                        // default front drawable when no profile is loaded.
                        if(bean != null){
                            idcardPic2 = bean.getId_number_f_picture();
                        }
                        setImageView(iv_idcard_img2, idcardPic2);
                    }else if(bean != null){
                        idcardPic1 = bean.getId_number_z_picture();
                        setImageView(iv_idcard_img1, idcardPic1);
                    }else{
                        iv_idcard_img1.setImageSrc(R.drawable.icon_default_idcard_z);
                    }
                    showToast("身份证识别失败");
                    break;
                // Next-step prompts, posted after a confirmation or after one card side uploads.
                // Each opens the capture menu or the hint for the photo it names, using the same
                // photo_status rule as the click handlers.
                case HANDLER_WHAT_RESTORE_ALL_STATES:
                    if (photo_status == 1){
                        noImageAction(TAKE_PHOTO_FACE);
                    }else{
                        showImageHintDialog(TAKE_PHOTO_FACE);
                    }
                    break;
                case HANDLER_WHAT_GOTO_IDCARD_BACK:
                    if (photo_status == 1){
                        noImageAction(TAKE_PHOTO_IDCARD_BACK);
                    }else{
                        showImageHintDialog(TAKE_PHOTO_IDCARD_BACK);
                    }
                    break;
                case HANDLER_WHAT_GOTO_IDCARD_FONT:
                    if (photo_status == 1){
                        noImageAction(TAKE_PHOTO_IDCARD_FRONT);
                    }else{
                        showImageHintDialog(TAKE_PHOTO_IDCARD_FRONT);
                    }

                    break;
            }
        }
    };

    /**
     * Fetches the card-scan license on a worker thread using the device UUID, then posts the photo
     * type itself as the message: 1 opens the front scan and 2 opens the back scan. A cached
     * license count of zero or less posts the network error instead.
     */
    private void toIdCrad(final int type) {
        final String uuidInfo = ConUtil.getUUIDString(mActivity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(mActivity);
                IDCardQualityLicenseManager idcardManager = new IDCardQualityLicenseManager(mActivity);
                manager.registerLicenseManager(idcardManager);
                // 采用授权版
                manager.takeLicenseFromNetwork(uuidInfo);
                if (idcardManager.checkCachedLicense() > 0) {
                    mHandler.sendEmptyMessage(type);
                } else {
                    mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_NET_ERR);
                }
            }
        }).start();
    }

    /**
     * Same license flow for liveness detection; success posts the face message, failure the
     * network error.
     */
    private void toFace() {
        final String uuIdInfo = ConUtil.getUUIDString(mActivity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(mActivity);
                LivenessLicenseManager livenessManager = new LivenessLicenseManager(mActivity);
                manager.registerLicenseManager(livenessManager);
                // 采用授权版
                manager.takeLicenseFromNetwork(uuIdInfo);
                if (livenessManager.checkCachedLicense() > 0) {
                    mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_FACE);
                } else {
                    mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_NET_ERR);
                }
            }
        }).start();
    }

    /**
     * Routes results by request code. Scan and liveness results need a data intent. Camera results
     * are handled outside that check, because the photo is written to the output file and the
     * result may carry no intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == PAGE_INTO_LIVENESS && mActivity.RESULT_OK == resultCode) {
                // The liveness result is JSON in the result extra. The first image path becomes
                // the face picture only when the result code equals the verify_success string
                // resource id; it is then uploaded with TYPE_OCR.
                FaceResultBean resultBean = ConvertUtil.toObject(data.getStringExtra("result"), FaceResultBean.class);
                // A result without images shows a failure toast and keeps the previous face
                // picture.
                if (resultBean.getImgs() != null && resultBean.getImgs().size() > 0) {
                    showToast(resultBean.getResult());
                    if (resultBean.getResultcode() == R.string.verify_success) {
                        facePic = "file://" + resultBean.getImgs().get(0);
                        setImageView(iv_face_img, facePic);
                        //上传图片
                        upLoadPic(TYPE_OCR, "10", facePic, updateImgEvent("10"));
                        showSaveBtn();
                    }
                } else {
                    showToast("图片获取失败");
                }
            }

            // Front scan: the returned image path becomes idcardPic1 and is shown. With verified
            // status 1 it is uploaded directly; otherwise it first goes to the OCR service and is
            // uploaded only if OCR succeeds.
            if (requestCode == INTO_IDCARDSCAN_PAGE && mActivity.RESULT_OK == resultCode) {
                IdCardResultBean resultBean = ConvertUtil.toObject(data.getStringExtra("result"), IdCardResultBean.class);
                if (resultBean != null) {
                    showToast(resultBean.getResult());
                    idcardPic1 = "file://" + resultBean.getIdcardImg();
                    setImageView(iv_idcard_img1, idcardPic1);
                    if (realVerifyStatus == 1) {
                        upLoadPic(TYPE_OCR, "11", idcardPic1,
                                updateImgEvent("11"));
                    } else {
                        //将本地图片上传至OCR接口，当解析成功时提交至后台，解析失败时进行提示
                        FileUtil.OCRRequestBean ocrRequestBean = new FileUtil.OCRRequestBean();
                        // Credentials from loadData; until a profile has loaded, these keep their
                        // initial field values.
                        ocrRequestBean.addExtraParms("api_key", AppKey);
                        ocrRequestBean.addExtraParms("api_secret", AppSecret);
                        Uri uri = Uri.parse(idcardPic1);
                        ocrRequestBean.setFileSrc(uri.getPath());
                        ocrRequestBean.setUpLoadKey("image");
                        // Shows loading before the OCR request; the upload listener or the OCR
                        // error message hides it.
                        MyApplication.loadingDefault(mActivity);
                        FileUtil.upIDCardLoadFile("https://api.faceid.com/faceid/v1/ocridcard", ocrRequestBean, new BaseProgressListener() {

                            @Override
                            public void onProgress(long current, long total, boolean done) {

                            }

                            @Override
                            public void onSuccess(Call call, Response response, String respones) {
                                // Runs on the network callback thread, so the upload, which
                                // touches views, is posted to the UI thread. ocrBean is set first
                                // so that the upload success can fill in name and number.
                                ocrBean = ConvertUtil.toObject(respones, OCRResponseBean.class);
                                //上传至后台
                                BaseCertificationActivity.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upLoadPic(TYPE_OCR, "11", idcardPic1,
                                                updateImgEvent("11"));
                                    }
                                });

                                //保存正面识别结果
                                front = respones;
                            }

                            @Override
                            public void onSuccess(Call call, Response response) {

                            }

                            // Posts the OCR error with arg1 left at 0, which makes the handler
                            // restore the front image.
                            @Override
                            public void onFailed(Call call, Exception ex) {

                                //身份证识别失败操作
                                mHandler.sendEmptyMessage(HANDLER_WHAT_IDCARD_OCR_ERR);
                            }
                        });
                    }
                    // The form is marked changed at once, before OCR or the upload finish.
                    showSaveBtn();
                } else {
                    showToast("图片获取失败");
                }
            }

            // The back scan mirrors the front, but it stores the OCR text in back and leaves
            // ocrBean untouched.
            if (requestCode == INTO_IDCARDSCAN_PAGE_BACK && mActivity.RESULT_OK == resultCode) {
                IdCardResultBean resultBean = ConvertUtil.toObject(data.getStringExtra("result"), IdCardResultBean.class);

                if (resultBean != null) {
                    showToast(resultBean.getResult());
                    idcardPic2 = "file://" + resultBean.getIdcardImg();
                    setImageView(iv_idcard_img2, idcardPic2);
                    if (realVerifyStatus == 1) {
                        upLoadPic(TYPE_OCR, "12", idcardPic2,
                                updateImgEvent("12"));
                    }else{
                        //将本地图片上传至OCR接口，当解析成功时提交至后台，解析失败时进行提示
                        FileUtil.OCRRequestBean ocrRequestBean = new FileUtil.OCRRequestBean();
                        ocrRequestBean.addExtraParms("api_key", AppKey);
                        ocrRequestBean.addExtraParms("api_secret", AppSecret);
                        Uri uri = Uri.parse(idcardPic2);
                        ocrRequestBean.setFileSrc(uri.getPath());
                        ocrRequestBean.setUpLoadKey("image");
                        MyApplication.loadingDefault(mActivity);
                        FileUtil.upIDCardLoadFile("https://api.faceid.com/faceid/v1/ocridcard", ocrRequestBean, new BaseProgressListener() {

                            @Override
                            public void onProgress(long current, long total, boolean done) {

                            }

                            @Override
                            public void onSuccess(Call call, Response response, String respones) {

                                //上传至后台
                                BaseCertificationActivity.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upLoadPic(TYPE_OCR, "12", idcardPic2,
                                                updateImgEvent("12"));
                                    }
                                });

                                back = respones;
                            }

                            @Override
                            public void onSuccess(Call call, Response response) {

                            }

                            // arg1 tells the error handler to restore the back image instead of
                            // the front.
                            @Override
                            public void onFailed(Call call, Exception ex) {

                                //身份证识别失败操作
                                mHandler.obtainMessage(HANDLER_WHAT_IDCARD_OCR_ERR, HANDLER_WHAT_IDCARD_BACK, 0).sendToTarget();
                            }
                        });
                    }
                    showSaveBtn();
                } else {
                    showToast("图片获取失败");
                }
            }

        }

        // Camera results for the three photo types go to saveFile, with the request code as the
        // type.
        if ((requestCode == TAKE_PHOTO_IDCARD_FRONT || requestCode == TAKE_PHOTO_IDCARD_BACK
                || requestCode == TAKE_PHOTO_FACE) && mActivity.RESULT_OK == resultCode) {
            saveFile(requestCode);
        }

        // Request 1001 carries a PoiItem under the result extra. Its title and snippet become the
        // area text, and save sends its coordinates.
        if (requestCode == 1001 && mActivity.RESULT_OK == resultCode) {
            poiItem = (PoiItem) data.getParcelableExtra("result");
            tv_home_area.setText(poiItem.getTitle() + " — (" + poiItem.getSnippet() + ")");
            showSaveBtn();
        }

        // Return from the confirmation screen: name and number come back as extras, and both rows
        // are shown again.
        if (requestCode == GOTO_PERSONALDETAL_CONFIRM && mActivity.RESULT_OK == resultCode && data != null) {
            ll_card_name.setVisibility(View.VISIBLE);
            ll_card_number.setVisibility(View.VISIBLE);
            et_card_name.setText(data.getStringExtra("name"));
            et_card_number.setText(data.getStringExtra("number"));

            //可用
            if(data.getIntExtra("enable",0) == 1) {
                // enable 1: restoreFocusable enables the ID fields and enableChangeIdCard then
                // disables them, leaving name and number read-only. The pickers are wired, and the
                // handler prompts for the face capture next.
                restoreFocusable();
                enableChangeIdCard();
                et_home_address.setEnabled(true);
                ll_card_name.setVisibility(View.VISIBLE);
                ll_card_number.setVisibility(View.VISIBLE);
                restoreListener();
                mHandler.sendEmptyMessage(HANDLER_WHAT_RESTORE_ALL_STATES);
            } else {
                // Any other enable value leaves name and number editable and wires the pickers
                // without a prompt.
                restoreFocusable();
                restoreListener();
            }

        }
    }

    /**
     * Builds the upload callback for one type code. Both outcomes move to the UI thread and hide
     * the loading first.
     */
    private ProgressListener updateImgEvent(final String type) {
        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(long current, long total, boolean done) {

            }

            @Override
            public void onSuccess(Call call, Response response) {

                BaseCertificationActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.hideLoading();
                        if (type.equals("10")) {
                            showToast("人脸识别上传成功");
                        }

                        // Front success copies the OCR name and number into the form, then opens
                        // confirmation if the back is already done, or else prompts for the back.
                        // Example: the front finishes first, so isFontFinish becomes true while
                        // isBackFinish is false and the back prompt is posted; when the back then
                        // succeeds, both are true and confirmation opens.
                        if (type.equals("11")) {

                            if (ocrBean != null) {
                                et_card_name.setText(ocrBean.getName());
                                et_card_number.setText(ocrBean.getId_card_number());
                            }

                            isFontFinish = true;

                            if(isBackFinish){
                                gotoDetailConfirm();
                            }else{
                                mHandler.sendEmptyMessage(HANDLER_WHAT_GOTO_IDCARD_BACK);
                            }

                            showToast("身份证正面上传成功");
                        }

                        // Back success mirrors the front with the flags swapped.
                        if (type.equals("12")) {

                            isBackFinish = true;

                            if(isFontFinish){
                                gotoDetailConfirm();
                            }else{
                                mHandler.sendEmptyMessage(HANDLER_WHAT_GOTO_IDCARD_FONT);

                            }

                            showToast("身份证背面上传成功");
                        }
                    }
                });
            }

            @Override
            public void onFailed(Call call, final Exception ex) {

                // On failure the error message is shown, and the image for the type is reset to
                // the profile's stored picture when a profile is loaded, otherwise to the current
                // field value.
                BaseCertificationActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.hideLoading();
                        if (type.equals("10")) {
                            showToast(ex.getMessage());
                            if (bean != null) {
                                facePic = bean.getFace_recognition_picture();
                            }
                            setImageView(iv_face_img, facePic);
                        }

                        if (type.equals("11")) {
                            showToast(ex.getMessage());
                            if (bean != null) {
                                idcardPic1 = bean.getId_number_z_picture();
                            }
                            setImageView(iv_idcard_img1, idcardPic1);
                        }

                        if (type.equals("12")) {
                            showToast(ex.getMessage());
                            if (bean != null) {
                                idcardPic2 = bean.getId_number_f_picture();
                            }
                            setImageView(iv_idcard_img2, idcardPic2);
                        }
                    }
                });
            }
        };

        return listener;
    }

    /**
     * Passes the OCR name and number when known, plus both picture URIs; the result comes back
     * under GOTO_PERSONALDETAL_CONFIRM.
     */
    private void gotoDetailConfirm() {
        Intent intent = new Intent(mActivity, PersonalDetailConfirmActivity.class);
        if(ocrBean != null){
            intent.putExtra("name", ocrBean.getName());
            intent.putExtra("number", ocrBean.getId_card_number());
        }

        intent.putExtra("fronturl", idcardPic1);
        intent.putExtra("backurl", idcardPic2);

        startActivityForResult(intent, GOTO_PERSONALDETAL_CONFIRM);
    }

    /**
     * Loads a local or remote image into the view through the app's HTTP image loader.
     */
    private void setImageView(KDLCImageView imageView, String url) {
        MyApplication.getHttp().onLoadImage(url, imageView);
    }

    /**
     * PickerActivity reports through a static callback, so the callback is replaced before each
     * launch, and the chosen index is mapped back into the list that focusView names. Example:
     * focusView 2 and index 3 set the degree label, degree_pos to 3, and degree to the fourth
     * entry's degrees value.
     */
    private void intentPickerActivity(int pos , ArrayList<CharSequence> list){
        PickerActivity.setOnValueSelectEvent(new PickerActivity.OnValueSelectEvent() {
            @Override
            public void select(String value, int pos) {
                showSaveBtn();
                if(focusView == 1){
                    tv_live_time.setText(value);
                    live_time_pos = pos;
                    live_time = live_time_list.get(pos).getLive_time_type();
                }else if(focusView == 2){

                    tv_degree.setText(value);
                    degree_pos = pos;
                    degree = degree_list.get(pos).getDegrees();
                }else if(focusView == 3){
                    tv_marriage.setText(value);
                    marriage_pos = pos;
                    marriage = marriage_list.get(pos).getMarriage();
                }else if(focusView == 4){
                    tv_work_type.setText(value);
                    work_type_pos = pos;
                    work_type_id = work_type_list.get(pos).getWork_type_id();
                    work_type = work_type_list.get(pos).getWork_type();
                }
            }
        });
        // Started without a request code, so the selection arrives only through the callback
        // above.
        Intent intent = new Intent(mActivity, PickerActivity.class);
        intent.putCharSequenceArrayListExtra("data",list);
        intent.putExtra("pos",pos);
        startActivity(intent);
    }

    /**
     * Stores the text in the inherited buttomText field.
     */
    @Override
    public void onTextChange(String text) {
        buttomText = text;
    }

    /**
     * Fetches the saved profile, applies it to the form and decides which fields are editable. A
     * missing item, or any exception while applying the response, shows a toast and the retry
     * popup, whose refresh calls loadData again.
     */
    @Override
    public void loadData() {
        MyApplication.loadingDefault(mActivity);
        String url = MyApplication.getConfig().getServiceUrl("creditCardGetPersonInfo");
        BaseRequestBean request = new BaseRequestBean();
        getHttp().onGetRequest(url, request, new HttpResultInterface() {
            @Override
            public void onSuccess(String response) {
                ViewUtil.hideLoading();
                try {
                    GetPersonalDetailResponseBean result = ConvertUtil.toObject(response, GetPersonalDetailResponseBean.class);
                    if (result != null && result.getItem() != null) {
                        boolean isCanLisenter = false;
                        bean = result.getItem();
                        // The OCR credentials are taken only when the profile includes a face
                        // account.
                        if(bean.getFace_account() != null){
                            AppKey = bean.getFace_account().getFace_key();
                            AppSecret = bean.getFace_account().getFace_sec();
                        }
                        realVerifyStatus = bean.getReal_verify_status();
                        photo_status = bean.getPhoto_status();
                        photo_status = 0;

                        // Name and number are filled only when both are present, with the cursor
                        // placed at the end of the number.
                        if (!StringUtil.isBlank(bean.getName()) && !StringUtil.isBlank(bean.getId_number())) {
                            et_card_name.setText(bean.getName());
                            et_card_number.setText(bean.getId_number());
                            et_card_number.setSelection(et_card_number.length());
                        }

                        // Each stored picture is shown; with verified status 1 its image view is
                        // also disabled.
                        if (!StringUtil.isBlank(bean.getFace_recognition_picture())) {
                            if(bean.getReal_verify_status() == 1){
                                iv_face_img.setEnabled(false);
                            }
                            facePic = bean.getFace_recognition_picture();
                            setImageView(iv_face_img, facePic);
                        }

                        if (!StringUtil.isBlank(bean.getId_number_z_picture())) {
                            if(bean.getReal_verify_status() == 1){
                                iv_idcard_img1.setEnabled(false);
                            }
                            idcardPic1 = bean.getId_number_z_picture();
                            setImageView(iv_idcard_img1, idcardPic1);
                        }

                        if (!StringUtil.isBlank(bean.getId_number_f_picture())) {
                            if(bean.getReal_verify_status() == 1){
                                iv_idcard_img2.setEnabled(false);
                            }
                            idcardPic2 = bean.getId_number_f_picture();
                            setImageView(iv_idcard_img2, idcardPic2);
                        }

                        // When both card pictures are on file, the fields are unlocked and the
                        // pickers wired. Otherwise name, number and address are locked, the name
                        // and number rows are hidden, and the pickers stay unwired until the
                        // confirmation screen returns.
                        if(!StringUtil.isBlank(bean.getId_number_z_picture()) && !StringUtil.isBlank(bean.getId_number_f_picture())){
                            isCanLisenter = true;
                        }

                        if(isCanLisenter){
                            restoreFocusable();
                            initLisenters(true);
                        }else{
                            enableChangeIdCard();
                            et_home_address.setEnabled(false);
                            ll_card_name.setVisibility(View.GONE);
                            ll_card_number.setVisibility(View.GONE);
                            initLisenters(false);
                        }

                        // Verified status 1 locks name and number whichever branch ran above.
                        if(bean.getReal_verify_status() == 1){
                            enableChangeIdCard();
                        }

                        if (!StringUtil.isBlank(bean.getAddress())) {
                            et_home_address.setText(bean.getAddress());
                            et_home_address.setSelection(et_home_address.length());
                        }
                        if (!StringUtil.isBlank(bean.getAddress_distinct())) {
                            tv_home_area.setText(bean.getAddress_distinct());
                        }

                        // Stored codes and option lists. The loops below find the entry whose code
                        // matches, show its name and remember its index for the picker; with no
                        // match, the label and position keep their previous values.
                        degree = bean.getDegrees();
                        degree_list = bean.getDegrees_all();
                        live_time = bean.getLive_period();
                        live_time_list = bean.getLive_time_type_all();
                        marriage = bean.getMarriage();
                        marriage_list = bean.getMarriage_all();
                        work_type = bean.getCompany_worktype();
                        work_type_id = bean.getCompany_worktype_id();
                        work_type_list = bean.getCompany_worktype_list();

                        for(EnterTimeAndSalaryBean all_bean : work_type_list){
                            if(work_type_id == all_bean.getWork_type_id()){
                                tv_work_type.setText(all_bean.getName());
                                work_type_pos = work_type_list.indexOf(all_bean);
                            }
                        }

                        for(EnterTimeAndSalaryBean all_bean : live_time_list){
                            if(live_time == all_bean.getLive_time_type()){
                                tv_live_time.setText(all_bean.getName());
                                live_time_pos = live_time_list.indexOf(all_bean);
                            }
                        }

                        for(EnterTimeAndSalaryBean all_bean : degree_list){
                            if(degree == all_bean.getDegrees()){
                                tv_degree.setText(all_bean.getName());
                                degree_pos = degree_list.indexOf(all_bean);
                            }
                        }

                        for(EnterTimeAndSalaryBean all_bean : marriage_list){
                            if(marriage == all_bean.getMarriage()){
                                tv_marriage.setText(all_bean.getName());
                                marriage_pos = marriage_list.indexOf(all_bean);
                            }
                        }

                        // Dismisses any retry popup left over from an earlier failure.
                        com.galvovo.mcc.util.ViewUtil.hidePopWin();

                        // act_info is inherited. When it is present, the promotional bar is shown
                        // with its image and title; otherwise the bar is hidden.
                        if(act_info != null){
                            auth_rl_bottom_time.setVisibility(View.VISIBLE);
                            MyApplication.getHttp().onLoadImageWithCallBack(act_info.getImage(),auth_iv_bottom_time,new LoaderImageEvent() {
                                @Override
                                public void loadComplete(ImageInfo imageInfo) {
                                    // Sizes the image at 60 percent of its reported size, taken as
                                    // dp and converted to px. Example: a 200 by 100 image becomes
                                    // 120 by 60 dp.
                                    RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) auth_iv_bottom_time.getLayoutParams();
                                    layout.height = ConvertUtil.dip2px(activity,imageInfo.getHeight()*0.6f);
                                    layout.width = ConvertUtil.dip2px(activity,imageInfo.getWidth()*0.6f);
                                    auth_iv_bottom_time.setLayoutParams(layout);
                                }

                                @Override
                                public void loadError() {

                                }
                            });
                            auth_tv_bottom_time.setText(act_info.getTitle());

                            // Tapping the bar builds a popup with texts from the host activity;
                            // the cast to BaseAuthActivity throws if the host is another type.
                            auth_rl_bottom_time.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    LayoutInflater mInflator = LayoutInflater.from(mActivity);
                                    View view = mInflator.inflate(R.layout.popup_baseauth, null);
                                    TextView pop_bang = (TextView) view.findViewById(R.id.popup_authbase_title);
                                    TextView pop_banhui = (TextView) view.findViewById(R.id.popup_authbase_desc);
                                    TextView pop_renshu = (TextView) view.findViewById(R.id.tv_rent_btn);
                                    pop_bang.setText(((BaseAuthActivity)mActivity).getFirstTitle());
                                    pop_banhui.setText(((BaseAuthActivity)mActivity).getFirstDesc());
                                    pop_renshu.setText(((BaseAuthActivity)mActivity).getFirstButtonText());

                                    View parentView = mInflator.inflate(R.layout.activity_popup_parent, null);
                                    final PopupWindowManager popWin = new PopupWindowManager.Builder(mActivity,view,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,false).parentView(parentView).animalStyle(R.style.popwin_anim_style).builder();
                                    popWin.setPopupWindowAttributes(mActivity,0.25f,1f);

                                    pop_renshu.setOnClickListener(new View.OnClickListener(){

                                        @Override
                                        public void onClick(View v) {

                                            popWin.clickDismissPopupWindow();
                                        }
                                    });
                                }
                            });
                        }else{
                            auth_rl_bottom_time.setVisibility(View.GONE);
                        }
                    } else {
                        // Response arrived but had no item: same handling as an exception.
                        showToast("网络出错,请稍候再试");
                        connectException(null, com.galvovo.mcc.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);
                    }
                } catch (Exception e) {
                    showToast("网络出错,请稍候再试");
                    connectException(null, com.galvovo.mcc.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);
                }
            }

            // Network failure: hide loading, show the error and offer the retry popup.
            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
                connectException(error, com.galvovo.mcc.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);
            }
        });
    }

    /**
     * Makes the name and number fields read-only.
     */
    private void enableChangeIdCard() {
        et_card_name.setEnabled(false);
        et_card_number.setEnabled(false);
    }

    /**
     * Makes the name and number fields editable.
     */
    private void openChangeIdCard() {
        et_card_name.setEnabled(true);
        et_card_number.setEnabled(true);
    }

    /**
     * Builds the save request from the form and posts it. Callers run check first, which also
     * ensures that bean is loaded.
     */
    private void save() {
        MyApplication.loadingDefault(mActivity);

        LendWorkDetailsRequestBean requestBean = new LendWorkDetailsRequestBean();
        requestBean.setAddress(et_home_address.getText().toString());
        requestBean.setAddress_distinct(tv_home_area.getText().toString());
        requestBean.setLive_time_type(live_time);
        // The work type id, not work_type, is sent as the work type.
        requestBean.setWork_type(work_type_id);
        requestBean.setDegrees(degree);
        requestBean.setMarriage(marriage);
        // The OCR texts are sent only as a pair.
        if (front != null && back != null) {
            requestBean.setFront(front);
            requestBean.setBack(back);
        }

        if (poiItem != null && poiItem.getLatLonPoint() != null) {
            requestBean.setLatitude(poiItem.getLatLonPoint().getLatitude() + "");
            requestBean.setLongitude(poiItem.getLatLonPoint().getLongitude() + "");
        }

        String url;
        // With verified status 1, name and number are not sent and a different endpoint is used;
        // otherwise both go with the request.
        if (bean.getReal_verify_status() == 1) {
            url = MyApplication.getConfig().getServiceUrl("creditInfoSavePersonInfo");
        } else {
            requestBean.setName(et_card_name.getText().toString());
            requestBean.setId_number(et_card_number.getText().toString());
            url = MyApplication.getConfig().getServiceUrl("creditCardSavePersonInfo");
        }

        getHttp().onPostRequest(url, requestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String response) {
                // On success an unverified user's name is cached in preferences under Rname. In
                // both outcomes the auth fragment manager is notified when it implements
                // onSaveListener.
                if(bean.getReal_verify_status() != 1){
                    SharePreferenceUtil.getInstance(mActivity).setData("Rname", et_card_name.getText().toString());
                }
                ViewUtil.hideLoading();
                showToast("保存成功");
                if(getAuthFragmentManager() != null && getAuthFragmentManager() instanceof MyAuthBaseFragment.onSaveListener){
                    MyAuthBaseFragment.onSaveListener saveListener = getAuthFragmentManager();
                    saveListener.success();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
                if(getAuthFragmentManager() != null && getAuthFragmentManager() instanceof MyAuthBaseFragment.onSaveListener){
                    MyAuthBaseFragment.onSaveListener saveListener = getAuthFragmentManager();
                    saveListener.failed();
                }
            }
        });
    }

    /**
     * Validates in a fixed order and stops at the first problem with its toast: profile loaded,
     * then name and number unless verified, then work type, area, detailed address and degree.
     * Live time and marriage are not checked here.
     */
    private boolean check() {

        boolean b = false;

        if (bean == null) {
            showToast("网络出错,请稍候再试");
            return b;
        }

        // Name and ID number are required unless the verified status is 1 (save sends them only
        // then).
        if (bean.getReal_verify_status() != 1) {
            if (StringUtil.isBlankEdit(et_card_name)) {
                showToast("请输入姓名");
                return b;
            }
            if (StringUtil.isBlankEdit(et_card_number)) {
                showToast("请输入身份证号");
                return b;
            }
        }

        if(StringUtil.isBlankEdit(tv_work_type)){
            showToast("请选择工作类型");
        }else if (StringUtil.isBlankEdit(tv_home_area)) {
            showToast("请选择现居地址");
        }else if (StringUtil.isBlankEdit(et_home_address)) {
            showToast("请输入详细地址");
        }else if(StringUtil.isBlankEdit(tv_degree)){
            showToast("请选择学历");
        } else {
            b = true;
        }
        return b;
    }

    /**
     * Shows the retry popup; its refresh reloads the profile.
     */
    private void connectException(HttpError error, String style) {
        com.galvovo.mcc.util.ViewUtil.showDefaultPopWin(mActivity, error, new com.galvovo.mcc.util.ViewUtil.IOnTouchRefresh() {
            @Override
            public void refresh() {
                loadData();
            }
        }, style);
    }

    /**
     * 上传指定照片
     */
    private void upLoadPic(String ocrType, String type, String url, ProgressListener callback) {
        // Uploads one picture to the backend under the attach key with the session id, type code
        // and ocrtype, then reports the analytics timer with a readable event name. Loading stays
        // up until the listener hides it.
        MyApplication.loadingDefault(mActivity);
        String server = MyApplication.getConfig().getServiceUrl("creditPictureUploadImage");
        FileUtil.FileBean requestBean = new FileUtil.FileBean();
        requestBean.setUpLoadKey("attach");
        requestBean.addExtraParms("type", type);
        requestBean.addExtraParms("ocrtype", ocrType);
        Uri uri = Uri.parse(url);
        requestBean.setFileSrc(uri.getPath());
        try {
            String sessionId = SharePreferenceUtil.getInstance(MyApplication.app.getApplicationContext()).getData("sessionid");
            FileUtil.upLoadFile(server, sessionId, requestBean, callback);
            String eventtype = type;
            // Maps type codes to event names; any code not listed is reported as the code itself.
            switch (type) {
                case "11":
                    eventtype = "identityCardCover";
                    break;
                case "12":
                    eventtype = "identityCardBack";
                    break;
                case "10":
                    eventtype = "face";
                    break;
                case "14":
                    eventtype = "identityCardHandWith";
                    break;
            }
            Map<String,Object> data = new HashMap<String, Object>();
            data.put("eventType",eventtype);
            ScUtil.sensorDataClickReportWithTime(context,"authCostTime",data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
