/*
 * Loads, shows and saves the user's work details form. loadData posts to the work info service,
 * fills the fields and the three picker lists from the "item" object, and only then attaches the
 * change listeners. Any later edit goes through showSaveBtn, which sets isChange and arms the
 * title bar's save button. Saving, whether from that button or the back-press dialog, runs check()
 * and then save(), which posts the form to the save service. List choices go through
 * PickerActivity, and the shared focusView field decides which field a picked value lands in.
 */
package com.galvovo.mcc.lend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.component.PickerActivity;
import com.galvovo.mcc.controls.SelectorCityPicker;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.controls.keyboard.KeyboardNumberUtil;
import com.galvovo.mcc.lend.bean.EnterTimeAndSalaryBean;
import com.galvovo.mcc.lend.bean.GetWorkInfoResponseBean;
import com.galvovo.mcc.lend.bean.LendWorkDetailsRequestBean;
import com.galvovo.mcc.lend.bean.city.Province;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ViewUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.webview.webviewlib.lib.QCActivityTAG;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description 工作详情
 **/
@QCActivityTAG("workdetail")
public class LendWorkDetailsActivity extends MyBaseActivity {

    /**
     * Title bar; its right-hand save button only gets a listener once showSaveBtn runs.
     */
    private TitleView title;
    /**
     * Filled by the worker thread in getCityJson and passed as is to the city picker; it is null
     * until parsing finishes, and stays null if parsing fails.
     */
    private List<Province> cityJson = null;

    /**
     * These three lists come only from a successful loadData; the picker click handlers do nothing
     * while a list is null or empty.
     */
    private List<EnterTimeAndSalaryBean> work_type_list;
    private List<EnterTimeAndSalaryBean> enter_time_list;
    private List<String> company_payday_list;
    /**
     * Sent as company_worktype on every save, whatever the work type.
     */
    private int work_type_id;//工作类型
    /**
     * Index into work_type_list, used as the picker's starting position.
     */
    private int work_type_pos;//选中工作类型的索引
    /**
     * Value 1 shows the company detail block, makes its fields required in check() and includes
     * them in save(); any other value hides the block.
     */
    private int work_type;//工作类型
    /**
     * An entry_time_type from enter_time_list; a value of 0 means save() leaves company_period
     * unset.
     */
    private int incompany_duration;//在职时长
    private int incompany_duration_pos;//选中在职时长索引
    /**
     * Set only by showSaveBtn and never cleared here; onBackPressed uses it to decide whether to
     * ask about saving.
     */
    private boolean isChange;

    private View paddingView , llCustomerKb ;
    private ClearEditText et_company_name, et_company_phoneNum;
    private EditText et_company_address;
    /**
     * Map place returned for request code 1001; save() sends its coordinates when present.
     */
    private PoiItem poiItem;
    private LinearLayout layout_choose_area, layout_choose_work_type, layout_choose_incompany_duration, layout_choose_company_payday, layout_choose_badge_pic,ll_visibility_work_detail;
    private TextView tv_company_area, tv_work_type, tv_incompany_duration, tv_company_payday;
    /**
     * 焦点所在控件
     * 1.工作类型 work_type
     * 2.在职时长 enter_time_type
     * 3.工资发放日期 company_payday
     */
    private int focusView;

    /**
     * Sets the layout and a transparent status bar, binds views, starts parsing the city list in
     * the background and starts the "authSubmit" analytics timer that save() reports when its
     * request finishes.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lend_work_details);
        SystemBarTintAdjustManager.getInstance()
                .setActivity(this)
                .setStatusBar(R.color.transparent, true);
        initView();
        getCityJson();
        SensorsDataAPI.sharedInstance(context).trackTimerBegin("authSubmit");
    }

    /**
     * Only binds views and the back button; the field listeners are attached later by
     * initLisenters.
     */
    private void initView() {
        title = (TitleView) findViewById(R.id.layout_title);
        title.setTitle("工作详细信息");
        title.setLeftImageButton(R.drawable.ic_back_blue);
        title.setRightTextButton("保存");
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });

        paddingView = findViewById(R.id.paddingView);
        llCustomerKb = findViewById(R.id.llCustomerKb);
        et_company_name = (ClearEditText) findViewById(R.id.et_company_name);
        et_company_phoneNum = (ClearEditText) findViewById(R.id.et_company_phoneNum);
        et_company_address = (EditText) findViewById(R.id.et_company_address);

        layout_choose_area = (LinearLayout) findViewById(R.id.layout_choose_area);
        layout_choose_incompany_duration = (LinearLayout) findViewById(R.id.layout_choose_incompany_duration);
        layout_choose_company_payday = (LinearLayout) findViewById(R.id.layout_choose_company_payday);
        layout_choose_badge_pic = (LinearLayout) findViewById(R.id.layout_choose_badge_pic);
        tv_company_area = (TextView) findViewById(R.id.tv_company_area);
        tv_incompany_duration = (TextView) findViewById(R.id.tv_incompany_duration);
        tv_company_payday = (TextView) findViewById(R.id.tv_company_payday);
        layout_choose_work_type = (LinearLayout) findViewById(R.id.layout_choose_work_type);
        ll_visibility_work_detail = (LinearLayout) findViewById(R.id.ll_visibility_work_detail);
        tv_work_type = (TextView) findViewById(R.id.tv_work_type);

    }

    /**
     * Reads the whole "city.txt" asset on a new thread, decodes it as GB2312 and parses it as a
     * JSON array of Province. On any exception it posts a toast to the UI thread and leaves
     * cityJson unchanged.
     */
    private void getCityJson() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                String result = "";
                try {
                    InputStream is = getAssets().open("city.txt");
                    // The stream's available() count sets the buffer size for the single read
                    // below.
                    int size = is.available();
                    // Read the entire asset into a local byte buffer.
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    // Convert the buffer into a string.
                    result = new String(buffer, "GB2312");
                    cityJson = JSON.parseArray(result, Province.class);
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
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
     * Every edit path calls this: the text watcher, the city picker, the map result and picker
     * selections. It marks the form changed and gives the save button its validate-then-save
     * action.
     */
    private void showSaveBtn() {
        isChange = true;
        title.showRightButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // check() shows a toast for the first missing field and returns false, so save()
                // runs only on a complete form.
                if (check()) {
                    save();
                }
            }
        });
    }

    /**
     * One watcher shared by the company name, phone and address fields; only afterTextChanged
     * acts.
     */
    TextWatcher changeText = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            showSaveBtn();
        }
    };


    /**
     * With unsaved changes, it shows a non-cancelable dialog. Its "保存" button validates and saves,
     * and save() closes the screen on success. Its "取消" button discards the changes and finishes.
     * Without changes, the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (isChange) {
            new AlertDialog(this).builder()
                    .setCancelable(false)
                    .setMsg("是否要保存修改？")
                    .setPositiveBold()
                    .setPositiveButton("保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (check()) {
                                save();
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).show();
        } else {
            super.onBackPressed();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Takes the PoiItem under "result", shows its title and snippet as the area, and keeps it
        // for the coordinates save() sends.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            poiItem = data.getParcelableExtra("result");

            tv_company_area.setText(poiItem.getTitle() + " — (" + poiItem.getSnippet() + ")");
            showSaveBtn();
        }
    }

    /**
     * Left empty; the field listeners come from initLisenters once the data has loaded.
     */
    @Override
    public void initLisenter() {
    }

    /**
     * Called from loadData's success path after the fields are prefilled, so the setText calls
     * there do not fire changeText and mark the form changed.
     */
    private void initLisenters() {

        et_company_name.addTextChangedListener(changeText);
        et_company_phoneNum.addTextChangedListener(changeText);
        et_company_address.addTextChangedListener(changeText);
        et_company_phoneNum
                .setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v,
                                           MotionEvent event) {
                        // A touch on the clear icon at the right edge empties the field
                        boolean isRemove = event.getX() > et_company_phoneNum
                                .getWidth()
                                - et_company_phoneNum
                                .getTotalPaddingRight()
                                && event.getX() < et_company_phoneNum
                                .getWidth()
                                - et_company_phoneNum
                                .getPaddingRight();
                        // The clear icon sits between width minus total right padding and width
                        // minus plain right padding. For example, width 600, total right padding
                        // 80 and right padding 20 give a hit range of x from 520 to 580.
                        if (isRemove) {
                            et_company_phoneNum.setText("");
                        } else {
                            // Any other touch opens the custom numeric keyboard in llCustomerKb
                            // instead of the system input method. Returning true consumes the
                            // event so the field's default touch handling does not run.
                            if (!isKeyboardShow()) {
                                showKeyboard(llCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, et_company_phoneNum);
                            }
                        }
                        return true;
                    }
                });


        // Hides the custom keyboard and the system input method, then shows the city picker popup
        // at the bottom of R.id.main, built from cityJson.
        layout_choose_area.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //隐藏键盘
                hideKeyboard();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                SelectorCityPicker menuWindow = new SelectorCityPicker(
                        LendWorkDetailsActivity.this, cityJson, "选择地区");
                menuWindow.showAtLocation((View) findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                menuWindow.setSelectCityEvent(new SelectorCityPicker.SelectCityEvent() {
                    @Override
                    public void onSelectCity(String result) {
                        showSaveBtn();
                        // This path sets only the displayed area text; poiItem keeps any earlier
                        // map result.
                        tv_company_area.setText(result);
                    }
                });

            }
        });

        //选择工作类型
        layout_choose_work_type.setOnClickListener(new NoDoubleClickListener() {
            // Sets focusView to 1 before opening the picker so its callback updates the work type.
            // The names are built in work_type_list order, so the position that comes back indexes
            // that list.
            @Override
            public void onNoDoubleClick(View view) {
                //隐藏键盘
                hideKeyboard();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                focusView = 1;
                if (work_type_list != null && work_type_list.size() > 0) {
                    ArrayList<CharSequence> list = new ArrayList<>();
                    for (EnterTimeAndSalaryBean type : work_type_list) {
                        list.add(type.getName());
                    }
                    intentPickerActivity(work_type_pos, list);
                }
            }
        });

        //选择在职时长
        layout_choose_incompany_duration.setOnClickListener(new NoDoubleClickListener() {
            // Same flow as the work type picker, with focusView 2 and enter_time_list.
            @Override
            public void onNoDoubleClick(View view) {
                //隐藏键盘
                hideKeyboard();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                focusView = 2;
                if (enter_time_list != null && enter_time_list.size() > 0) {
                    ArrayList<CharSequence> list = new ArrayList<>();
                    for (EnterTimeAndSalaryBean type : enter_time_list) {
                        list.add(type.getName());
                    }
                    intentPickerActivity(incompany_duration_pos, list);
                }
            }
        });

        //工资发放日期
        layout_choose_company_payday.setOnClickListener(new NoDoubleClickListener() {
            // Payday picker with focusView 3. It always opens at position 0, because the chosen
            // payday is kept only as text and never as an index.
            @Override
            public void onNoDoubleClick(View view) {
                //隐藏键盘
                hideKeyboard();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                focusView = 3;
                if (company_payday_list != null && company_payday_list.size() > 0) {
                    ArrayList<CharSequence> list = new ArrayList<>();
                    for (String type : company_payday_list) {
                        list.add(type);
                    }
                    intentPickerActivity(0, list);
                }
            }
        });

        //上传工牌
        layout_choose_badge_pic.setOnClickListener(new NoDoubleClickListener() {
            // Opens the upload screen with upload type "6"; nothing comes back to this screen.
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(LendWorkDetailsActivity.this, UpLoadPictureActivity.class);
                intent.putExtra("uploadtype", "6");
                startActivity(intent);
            }
        });
    }


    /**
     * Registers a static selection callback on PickerActivity and then starts it with the names
     * under "data" and the start index under "pos". The callback routes the value by focusView,
     * which the click handler set just before this call.
     */
    private void intentPickerActivity(int curPos, ArrayList<CharSequence> list) {
        PickerActivity.setOnValueSelectEvent(new PickerActivity.OnValueSelectEvent() {
            @Override
            public void select(String value, int pos) {
                showSaveBtn();
                // Any choice counts as a change, and pos indexes the same list the names were
                // built from.
                if (focusView == 1) {
                    tv_work_type.setText(value);
                    work_type_pos = pos;
                    work_type_id = work_type_list.get(pos).getWork_type_id();
                    work_type = work_type_list.get(pos).getWork_type();
                    // Shows or hides the company detail block right away to match the chosen type.
                    if (work_type != 1) {
                        ll_visibility_work_detail.setVisibility(View.GONE);
                    } else {
                        ll_visibility_work_detail.setVisibility(View.VISIBLE);
                    }
                } else if (focusView == 2) {
                    tv_incompany_duration.setText(value);
                    incompany_duration_pos = pos;
                    // The list position becomes the entry_time_type that save() sends.
                    incompany_duration = enter_time_list.get(pos).getEntry_time_type();
                } else if (focusView == 3) {
                    tv_company_payday.setText(value);
                }
            }
        });
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putCharSequenceArrayListExtra("data", list);
        intent.putExtra("pos", curPos);
        startActivity(intent);
        //设置进出动画
        overridePendingTransition(R.animator.share_bottom_enter, R.animator.share_bottom_nomal);
    }

    /**
     * Posts an empty BaseRequestBean to the work info service. The "item" object of the reply is
     * converted to GetWorkInfoResponseBean, which fills the state and views.
     */
    @Override
    public void loadData() {
        MyApplication.loadingDefault(this);
        String url = MyApplication.getConfig().getServiceUrl("creditCardGetWorkInfo");

        getHttp().onPostRequest(url, new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                try {

                    // getJSONObject throws if "item" is missing, and the catch below turns that
                    // into the error popup.
                    GetWorkInfoResponseBean bean = ConvertUtil.toObject(new JSONObject(result).getJSONObject("item").toString(), GetWorkInfoResponseBean.class);
                    if (bean != null) {
                        work_type = bean.getCompany_worktype();
                        work_type_id = bean.getCompany_worktype_id();
                        work_type_list = bean.getCompany_worktype_list();
                        // Finds the entry whose id matches the saved type. The loop does not
                        // break, so with duplicate ids the last one wins. With no match, the label
                        // stays empty and the position keeps its old value.
                        for (EnterTimeAndSalaryBean typeBean : work_type_list) {
                            if (work_type_id == typeBean.getWork_type_id()) {
                                tv_work_type.setText(typeBean.getName());
                                work_type_pos = work_type_list.indexOf(typeBean);
                            }
                        }
                        // Company fields are filled only for work type 1. Blank server values are
                        // skipped, so those fields keep their hints.
                        if (work_type != 1) {
                            ll_visibility_work_detail.setVisibility(View.GONE);
                        } else {
                            if (!StringUtil.isBlank(bean.getCompany_name())) {
                                et_company_name.setText(bean.getCompany_name());
                            }
                            if (!StringUtil.isBlank(bean.getCompany_phone())) {
                                et_company_phoneNum.setText(bean.getCompany_phone());
                            }
                            if (!StringUtil.isBlank(bean.getCompany_address())) {
                                et_company_address.setText(bean.getCompany_address());
                                et_company_address.setSelection(et_company_address.length());

                            }
                            if (!StringUtil.isBlank(bean.getCompany_address_distinct())) {
                                tv_company_area.setText(bean.getCompany_address_distinct());
                            }
                            if (!StringUtil.isBlank(bean.getCompany_payday())) {
                                tv_company_payday.setText(bean.getCompany_payday());
                            }

                            // Only work type 1 takes the saved duration. Otherwise
                            // incompany_duration keeps its current value, 0 on a first load, when
                            // the loop below looks for a match.
                            incompany_duration = bean.getCompany_period();
                        }
                        enter_time_list = bean.getCompany_period_list();
                        for (EnterTimeAndSalaryBean timeBean : enter_time_list) {
                            if (incompany_duration == timeBean.getEntry_time_type()) {
                                tv_incompany_duration.setText(timeBean.getName());
                                incompany_duration_pos = enter_time_list.indexOf(timeBean);
                            }
                        }
                        company_payday_list = bean.getCompany_payday_list();
                        // Hides any error popup left by an earlier failed load.
                        com.galvovo.mcc.util.ViewUtil.hidePopWin();
                        // Runs after every prefill call above, so the server values do not count
                        // as user changes.
                        initLisenters();
                    } else {
                        // A null bean is handled like a network error: a toast plus a popup whose
                        // refresh calls loadData again.
                        showToast("网络出错,请稍候再试");
                        connectException(null, com.galvovo.mcc.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);
                    }

                } catch (Exception e) {
                    showToast("网络出错,请稍候再试");
                    connectException(null, com.galvovo.mcc.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);
                }

            }

            @Override
            public void onFailed(HttpError error) {
                // Shows the server's error message and the no-connection popup, which passes this
                // error on.
                ViewUtil.hideLoading();
                showToast(error.getErrMessage());
                connectException(error, com.galvovo.mcc.util.ViewUtil.TAG_POP_STYLE_NOCONNECT);
            }
        });
    }

    @Override
    public void handleMEssage(Message msg) {

    }

    /**
     * Builds the request. Company fields are set only for work type 1, and within that, blank
     * name, phone or payday and a zero duration are left out. The work type id is always set.
     */
    private void save() {
        MyApplication.loadingDefault(this);
        String url = MyApplication.getConfig().getServiceUrl("creditCardSaveWorkInfo");
        LendWorkDetailsRequestBean bean = new LendWorkDetailsRequestBean();
        if (work_type == 1) {
            bean.setCompany_address(et_company_address.getText().toString());
            // Sends the area text as shown, whether it came from the city picker, the map result
            // or the server.
            bean.setCompany_address_distinct(tv_company_area.getText().toString());//单位所在地区
            if (!StringUtil.isBlankEdit(et_company_name)) {
                bean.setCompany_name(et_company_name.getText().toString());
            }
            if (!StringUtil.isBlankEdit(et_company_phoneNum)) {
                bean.setCompany_phone(et_company_phoneNum.getText().toString());
            }
            if (!StringUtil.isBlankEdit(tv_company_payday)) {
                bean.setCompany_payday(tv_company_payday.getText().toString());
            }
            if (incompany_duration != 0) {
                bean.setCompany_period(incompany_duration);
            }

            // Coordinates are sent only when a map place with a point was returned; each is turned
            // into a string by concatenation.
            if(poiItem!=null&&poiItem.getLatLonPoint()!=null){
                bean.setLatitude(poiItem.getLatLonPoint().getLatitude()+"");
                bean.setLongitude(poiItem.getLatLonPoint().getLongitude()+"");
            }
        }
        bean.setCompany_worktype(work_type_id);
        getHttp().onPostRequest(url, bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                // On success it reports the analytics event with status 1, shows a toast and
                // closes the screen.
                ViewUtil.hideLoading();
                Map<String, Object> mapFinish = new HashMap<>();
                mapFinish.put("eventType", "work");
                mapFinish.put("status", 1);
                ScUtil.sensorDataClickReportWithTime(context, "authSubmit", mapFinish);
                showToast("保存成功");
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                Map<String, Object> mapFinish = new HashMap<>();
                mapFinish.put("eventType", "work");
                mapFinish.put("status", 0);
                mapFinish.put("errMessage", error.getErrMessage());
                ScUtil.sensorDataClickReportWithTime(context, "authSubmit", mapFinish);
                // On failure it reports status 0 with the error message, then restarts the
                // "authSubmit" timer so a retry is timed from now.
                SensorsDataAPI.sharedInstance(context).trackTimerBegin("authSubmit");
                showToast(error.getErrMessage());
            }
        });
    }

    /**
     * Returns false and toasts the first problem, in this order: work type not chosen, then, for
     * type 1 only, company name, area and detailed address. Phone and payday are never required.
     * Any other work type passes once a type is chosen.
     */
    private boolean check() {
        boolean valid = false;
        if (StringUtil.isBlankEdit(tv_work_type)) {
            showToast("请选择工作类型");
        } else if (work_type == 1) {
            if (StringUtil.isBlankEdit(et_company_name)) {
                showToast("请输入单位名称");
            } else if (StringUtil.isBlankEdit(tv_company_area)) {
                showToast("请选择单位地址");
            }else if (StringUtil.isBlankEdit(et_company_address)) {
                showToast("请输入详细地址");
            }else {
                valid = true;
            }
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Shows the shared error popup with the given error, which is null for parse failures. Its
     * refresh action reruns loadData.
     */
    private void connectException(HttpError error, String style) {
        com.galvovo.mcc.util.ViewUtil.showDefaultPopWin(this, error, new com.galvovo.mcc.util.ViewUtil.IOnTouchRefresh() {
            @Override
            public void refresh() {
                loadData();
            }
        }, style);
    }

}
