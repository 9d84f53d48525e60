/*
 * Shows the pictures stored for one upload type in a grid, lets the user add photos from a camera
 * screen, and sends new ones to the server one file at a time. loadData fetches the stored list
 * and fills the adapter with one add cell followed by uploaded cells, and onActivityResult appends
 * pending cells. upLoadPic starts the first pending or failed cell, and the ProgressListener
 * onSuccess callback calls it again, so uploads run in sequence. Each cell's state is its
 * SelectPicBean type code, while uploadCount and isChange track unsent work and decide whether
 * leaving asks for confirmation.
 */
package com.galvovo.mcc.lend;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.component.TakePhotoActivity;
import com.galvovo.mcc.controls.ImageDetailActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.UploadPicEvent;
import com.galvovo.mcc.files.listener.ProgressListener;
import com.galvovo.mcc.lend.adapter.SelectPicAdapter;
import com.galvovo.mcc.lend.bean.GetPicListRequestBean;
import com.galvovo.mcc.lend.bean.GetPicListResponseBean;
import com.galvovo.mcc.lend.bean.PicInfo;
import com.galvovo.mcc.lend.bean.SelectPicBean;
import com.galvovo.mcc.util.FileUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.LogUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself is the ProgressListener passed to every upload, and it forwards each
 * callback to the cell currently being sent.
 */
public class UpLoadPictureActivity extends MyBaseActivity implements ProgressListener {
    TitleView titleView;
    GridView gridview;
    SelectPicAdapter adapter;
    /**
     * Cell whose upload was started most recently, set inside upLoadPic; the three progress
     * callbacks at the end of the class forward to its listener.
     */
    SelectPicBean item;
    Button btn_upload;
    TextView tv_tip;


    /**
     * Intent extra that carries one of the upload type codes below.
     */
    public static final String TAG_UPLOAD_KEY = "uploadtype";

    /**
     * Upload type codes; the chosen one is sent as the type field of the list request and as the
     * type parameter of every file upload.
     */
    public static final String KEY_UPLOAD_IDCARD = "1";
    public static final String KEY_UPLOAD_IDCRAD_HANDWITH = "14";
    public static final String KEY_UPLOAD_DEGREE = "2";
    public static final String KEY_UPLOAD_WORK = "3";
    public static final String KEY_UPLOAD_SALARY = "4";
    public static final String KEY_UPLOAD_ASSET = "5";
    public static final String KEY_UPLOAD_BADGE = "6";
    public static final String KEY_UPLOAD_NAMECARD = "7";

    public static final String KEY_UPLOAD_BANKCARD = "8";
    public static final String KEY_UPLOAD_FACE = "10";

    public static final String KEY_UPLOAD_IDCRAD_FAONT = "11";

    public static final String KEY_UPLOAD_IDCRAD_BACK = "12";

    public static final String KEY_UPLOAD_OTHER = "100";

    /**
     * Picture limit checked when the add cell is tapped; loadData replaces it with the server's
     * max_pictures on success.
     */
    private int max_upload_pic = 3;
    /**
     * Overwritten in initView from the intent extra, falling back to KEY_UPLOAD_IDCARD when blank.
     */
    private String uploadtype = "1";
    /**
     * Last tapped cell; onActivityResult only adds a new picture when this is set.
     */
    private SelectPicBean selectPicBean;

    /**
     * Uploads started and not yet reported done by an UploadPicEvent; only a non-failure event
     * decrements it.
     */
    private int uploadCount = 0;
    PopupWindow popupWindow;
    /**
     * Set when a photo is added and cleared when uploadCount drops back to zero.
     */
    boolean isChange = false;

    @Override
    public void initView(Bundle savedInstanceState) {

        // Paired with the unregister in onDestroy so upload events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_upload_pic);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.transparent, true);

        titleView = (TitleView) findViewById(R.id.layout_title);
        gridview = (GridView) findViewById(R.id.gridview);
        adapter = new SelectPicAdapter(this);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        gridview.setAdapter(adapter);
        titleView.setLeftImageButton(R.drawable.icon_back);
        uploadtype = getIntent().getStringExtra(TAG_UPLOAD_KEY);
        if (StringUtil.isBlank(uploadtype)) {
            uploadtype = KEY_UPLOAD_IDCARD;
        }
        // Only the ID card type gets the right title button, which opens the sample popup.
        if (KEY_UPLOAD_IDCARD.equals(uploadtype)) {
            titleView.setRightTextButton("样照");

        }

        btn_upload = (Button) findViewById(R.id.btn_upload);
        // Kept invisible until loadData succeeds, and hidden again when it fails.
        btn_upload.setVisibility(View.INVISIBLE);

    }


    /**
     * Event type 1 is a failed upload: the cell becomes type 5 so the next upLoadPic picks it
     * again, and uploadCount is unchanged. Any other type marks the cell 3, the same code loadData
     * gives to stored pictures, and decrements uploadCount. The event's position indexes straight
     * into the adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UploadPicEvent event) {
        int pos = event.getPos();
        if (event.getType() == 1) {
            showToast(event.getMessage());
            adapter.getDatas().get(pos).setType(5);
            adapter.notifyDataSetChanged();
        } else {
            uploadCount--;
            adapter.getDatas().get(pos).setType(3);
            adapter.notifyDataSetChanged();

        }

        // Once every started upload has succeeded, leaving no longer asks for confirmation.
        if (uploadCount == 0) {
            isChange = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewUtil.hideLoading();
        EventBus.getDefault().unregister(UpLoadPictureActivity.this);
    }

    @Override
    public void initLisenter() {
        titleView.showRightButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showIdCardGesture();
            }
        });
        titleView.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(android.view.View view) {
                onBackPressed();
            }
        });

        adapter.setOnItemSelectEvent(new MyBaseAdapter.OnItemSelectEvent() {
            @Override
            public void selected(Object obj, int position) {
                selectPicBean = (SelectPicBean) obj;
                // Types 1 and 2 are the add cell, so tapping it opens the camera screen; any other
                // type is a picture and opens the viewer.
                if (selectPicBean.getType() == 2 || selectPicBean.getType() == 1) {
                    // The add cell is always the first item, so count minus one is the number of
                    // pictures; with a limit of 3, an add cell plus three pictures gives 4 - 1 = 3
                    // and the toast is shown.
                    if ((adapter.getCount() - 1) == max_upload_pic) {
                        showToast("已超过图片上传个数");
                    } else {
                        Intent intent = new Intent(UpLoadPictureActivity.this, TakePhotoActivity.class);
                        startActivityForResult(intent, 1000);
                    }
                } else {
                    // The viewer gets a list holding only the tapped picture's URL, together with
                    // its grid position.
                    Intent intent = new Intent(UpLoadPictureActivity.this, ImageDetailActivity.class);
                    intent.putExtra("position", position);
                    ArrayList<String> urls = new ArrayList<String>();
                    urls.add(selectPicBean.getUrl());
                    if (urls.size() > 0) {
                        intent.putStringArrayListExtra("urls", urls);
                        startActivity(intent);
                    }
                }

            }
        });
        btn_upload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Resets the counter and starts the chain from the first pending cell; isSource 0
                // lets upLoadPic report when nothing is pending.
                uploadCount = 0;
                upLoadPic(0);
            }
        });
    }

    private void showIdCardGesture() {
        int height = ViewUtil.getScreenHeight(getApplicationContext());
        // The popup leaves room for a top band of 8% of the screen plus the status bar. For a 2000
        // px screen and a 60 px status bar, heightTop is 160, bufHeight is 220, and the popup is
        // 1780 px tall.
        int heightTop = (int) (height * 0.08);
        int bufHeight = heightTop + ViewUtil.getStatusBarH(getApplicationContext());

        if (popupWindow == null) {

            View contentView = LayoutInflater.from(UpLoadPictureActivity.this).inflate(R.layout.layout_pop_idcard_style,
                    null);
            ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);


            iv_close.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                    // Dropping the reference makes the next tap inflate and configure a fresh
                    // popup.
                    popupWindow =null;
                }
            });
            popupWindow = new PopupWindow(UpLoadPictureActivity.this);
            popupWindow.setWidth(ViewUtil.getScreenWidth(getApplicationContext()));

            popupWindow.setHeight(height - bufHeight);
            popupWindow.setContentView(contentView);
            // A background drawable together with outside-touchable and focusable lets a tap
            // outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(50, 52, 53, 55)));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);


        }
        if (!popupWindow.isShowing()) {
            // Centered on the root content view and shifted down by bufHeight, so it sits below
            // the top band.
            popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0,
                    bufHeight);

        }

    }

    /**
     * isSource 0 comes from the upload button and shows a toast when no cell is pending; isSource
     * 1 comes from the success callback and stays silent when the queue is empty.
     */
    private void upLoadPic(int isSource) {
        boolean isNewUpload = false;

        List<SelectPicBean> data = adapter.getDatas();
        String serviceUrl = MyApplication.getConfig().getServiceUrl("creditPictureUploadImage");
        for (int i = 0; i < data.size(); i++) {
            item = data.get(i);
            // Type 0 is a newly added picture and type 5 is one whose upload failed; both are sent
            // again.
            if (item != null && (item.getType() == 0 || item.getType() == 5)) {
                isNewUpload = true;


                FileUtil.FileBean fileBean = new FileUtil.FileBean();
                fileBean.setUpLoadKey("attach");
                fileBean.addExtraParms("type", uploadtype);
                fileBean.setPos(i);
                // The cell stores a URI string, and only its path is given to the uploader as the
                // file source.
                Uri uri = Uri.parse(item.getUrl());
                fileBean.setFileSrc(uri.getPath());
                try {
                    // Counted before the upload call, so the back-press check sees it even while
                    // the request is still running.
                    uploadCount++;
                    // Each upload sends the saved session id along with the file.
                    String sessionid = SharePreferenceUtil.getInstance(MyApplication.app.getApplicationContext()).getData("sessionid");
                    FileUtil.upLoadFile(serviceUrl, sessionid, fileBean, this);
                } catch (Exception e) {
                    LogUtil.Log("", "");
                }
                // Only one file is started per call; the next one is started from onSuccess once
                // this upload finishes.
                break;
            }

        }

        if (!isNewUpload && isSource == 0) {
            showToast("无新增图片");
            return;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code used when the add cell opens TakePhotoActivity; a cancelled
        // capture returns no data and is ignored.
        if (requestCode == 1000 && data != null) {
            String url = data.getStringExtra("imageUri");
            if (selectPicBean != null) {
                // An empty-state type 2 add cell becomes type 1, and the new photo is appended as
                // a pending type 0 cell after it.
                selectPicBean.setType(1);
                SelectPicBean picbean = new SelectPicBean();
                picbean.setUrl(url);
                picbean.setType(0);
                adapter.addItem(picbean);
                isChange = true;
            } else {
                adapter.notifyDataSetChanged();
            }


        }

    }

    @Override
    public void loadData() {
        MyApplication.loadingDefault(this);
        String serviceUrl = MyApplication.getConfig().getServiceUrl("creditPictureGetPicList");
        GetPicListRequestBean getPicListRequestBean = new GetPicListRequestBean();
        getPicListRequestBean.setType(uploadtype);
        getHttp().onPostRequest(serviceUrl, getPicListRequestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String s) {
                ViewUtil.hideLoading();
                GetPicListResponseBean getPicListResponseBean = ConvertUtil.toObject(s, GetPicListResponseBean.class);
                titleView.setTitle(getPicListResponseBean.getItem().getTitle());
                tv_tip.setText(getPicListResponseBean.getItem().getNotice());
                // An empty list yields a lone type 2 add cell; otherwise a type 1 add cell comes
                // first, followed by each stored picture as a type 3 cell at 100% progress. Either
                // way the add cell sits at index 0, which the limit check relies on.
                if (getPicListResponseBean.getItem().getData() == null || getPicListResponseBean.getItem().getData().size() == 0) {
                    SelectPicBean picbean = new SelectPicBean();
                    picbean.setType(2);
                    adapter.addItem(picbean);
                    max_upload_pic = getPicListResponseBean.getItem().getMax_pictures();
                } else {
                    SelectPicBean picbean = new SelectPicBean();
                    max_upload_pic = getPicListResponseBean.getItem().getMax_pictures();
                    picbean.setType(1);
                    adapter.addItem(picbean);
                    for (int i = 0; i < getPicListResponseBean.getItem().getData().size(); i++) {
                        PicInfo data = getPicListResponseBean.getItem().getData().get(i);
                        SelectPicBean picbeanlist = new SelectPicBean();
                        picbeanlist.setType(3);
                        picbeanlist.setProgress(100);
                        picbeanlist.setUrl(data.getUrl());
                        picbeanlist.setId(data.getId());
                        picbeanlist.setPicName(data.getPic_name());
                        adapter.addItem(picbeanlist);
                    }
                }
                btn_upload.setVisibility(View.VISIBLE);
                // Closes the retry popup that a previous failed load may have left showing.
                com.galvovo.mcc.util.ViewUtil.hidePopWin();
            }

            @Override
            public void onFailed(HttpError error) {
                btn_upload.setVisibility(View.INVISIBLE);
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
                // The retry popup's refresh calls loadData again.
                connectException(error, com.galvovo.mcc.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);

            }
        });

    }

    private void connectException(HttpError error, String style) {
        com.galvovo.mcc.util.ViewUtil.showDefaultPopWin(UpLoadPictureActivity.this, error, new com.galvovo.mcc.util.ViewUtil.IOnTouchRefresh() {
            @Override
            public void refresh() {
                loadData();
            }
        }, style);
    }

    @Override
    public void handleMEssage(Message msg) {

    }

    @Override
    public void onBackPressed() {

        // Asks for confirmation while a photo has been added or an upload is still counted.
        if (isChange || uploadCount > 0) {
            new AlertDialog(UpLoadPictureActivity.this).builder().setCancelable(false).setMsg
                    ("有图片未上传," + "是否继续返回?").setPositiveBold().setPositiveButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setNegativeButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).show();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Forwards to the current cell's listener, then starts the next pending cell with isSource 1
     * so an empty queue ends silently.
     */
    @Override
    public void onSuccess(Call call, Response response) {
        if (item.getUIProgressListener() != null) {
            item.getUIProgressListener().onSuccess(call, response);
        }
        upLoadPic(1);
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        // Progress is relayed to the cell that is currently uploading.
        if (item.getUIProgressListener() != null) {
            item.getUIProgressListener().onProgress(currentBytes, contentLength, done);
        }

    }

    @Override
    public void onFailed(Call call, Exception e) {
        // A failure is only forwarded and does not start the next upload, so the chain stops here
        // until the button is pressed again.
        if (item.getUIProgressListener() != null) {
            item.getUIProgressListener().onFailed(call, e);
        }
    }
}
