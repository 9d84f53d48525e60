/*
 * Builds the settings screen: a list built from a server-provided array of sections, plus a title
 * bar with a back button and a logout button. On each resume, any cached response is rendered
 * first, then the same settings URL is requested and the list is rendered again on success. doData
 * flattens each "member_style" section into one row and each "list_style" section into one row per
 * entry. It merges the user info from the launching intent into the password rows and hands the
 * flat JSONObject list to SettingAdapter, whose delegates choose a layout from each row's "key".
 * The EventBus registration made in initView is released in onDestroy.
 */
package com.galvovo.mcc.more.setting.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.events.LogoutEvent;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.maincard.mylinearlayoutmanager.MyLinearLayoutManager;
import com.galvovo.mcc.more.bean.NewMoreContentBean;
import com.galvovo.mcc.more.setting.adapter.SettingAdapter;
import com.galvovo.mcc.more.setting.bean.SetInfoResponse;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ViewUtil;
import com.webview.webviewlib.lib.QCActivityTAG;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能需求：更多里面的设置页面
 */
@QCActivityTAG("SetInfo")
public class SettingActivity extends MyBaseActivity {

    private RecyclerView recyclerView;
    private SettingAdapter settingAdapter;
    /**
     * The flat row list shown by settingAdapter. The adapter is constructed with this instance, so
     * doData refills it in place instead of assigning a new list.
     */
    private List<JSONObject> mDatas;
    /**
     * Sections parsed by the latest doData call.
     */
    private List<SetInfoResponse> resBeanList;
    private TextView btn_logout;
    private RelativeLayout rl_top_back;
    private TextView tv_login_top_display,tv_login_top_left;
    /**
     * User info passed in the launching intent under "userInfo". It may be null, and doData checks
     * for that before reading any password status from it.
     */
    NewMoreContentBean.UserInfoBean userInfo;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // Subscribes this activity to RefreshUIEvent. It is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        SystemBarTintAdjustManager.getInstance().setActivity(this)
                .setStatusBar(R.color.transparent, true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mDatas = new ArrayList<>();
        settingAdapter = new SettingAdapter(context,mDatas);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(activity));
        recyclerView.setAdapter(settingAdapter);
        // Read during initView, before onResume triggers any doData call, so the password rows
        // built there can use it.
        userInfo = (NewMoreContentBean.UserInfoBean)getIntent().getSerializableExtra("userInfo");

        initTitle();
    }

    private void initTitle() {
        tv_login_top_display = (TextView) findViewById(R.id.tv_login_top_display);
        tv_login_top_left = (TextView) findViewById(R.id.tv_login_top_left);
        rl_top_back= (RelativeLayout) findViewById(R.id.rl_top_back);
        tv_login_top_display.setText("设置");
        tv_login_top_left.setVisibility(View.GONE);
        // Back closes the screen. NoDoubleClickListener filters out repeated taps.
        rl_top_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        btn_logout = (TextView) findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                logoutConfirm();
            }
        });
    }

    /**
     * Asks for confirmation before logging out. Only the "退出" button acts: it posts a LogoutEvent
     * carrying this activity to whatever subscriber handles logout. The "取消" handler does nothing
     * of its own.
     */
    private void logoutConfirm() {
        // 退出
        AlertDialog dialog = new AlertDialog(SettingActivity.this).builder().setCancelable(false)
                .setMsg("是否确定退出?");
        dialog.setPositiveBold().setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setNegativeButton("退出", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LogoutEvent(SettingActivity.this.activity));
            }
        }).show();
    }

    @Override
    public void initLisenter() {

    }

    @Override
    public void loadData() {
    }

    @Override
    public void handleMEssage(Message msg) {

    }

    /**
     * Shows the loading indicator and issues a GET for the configured settings URL with an empty
     * request bean. Both callbacks hide the indicator. A failure is only logged, so any rows
     * already rendered from the cache stay on screen.
     */
    private void getMainData() {
        String appUserSet = MyApplication.getKOAConfig().getAppUserSet();
        MyApplication.loadingDefault(activity);
        getHttp().onGetRequestCache(true, appUserSet, new BaseRequestBean(),
                new HttpResultInterface() {

                    @Override
                    public void onFailed(HttpError error) {
                        ViewUtil.hideLoading();
                        Log.d("setting", error.getErrMessage());
                    }

                    @Override
                    public void onSuccess(String result) throws Exception {
                        ViewUtil.hideLoading();
                        doData(result);
                    }
                });
    }

    private void doData(String result) {
        // A null parse result leaves mDatas and the adapter untouched.
        resBeanList = JSON.parseArray(result, SetInfoResponse.class);
        if (resBeanList != null) {
            // Cleared first because doData can run twice per resume (cache, then network), and the
            // second run must replace the rows rather than append to them.
            mDatas.clear();
            for (SetInfoResponse resBean : resBeanList) {
                if ("member_style".equals(resBean.getKey()))//账户信息
                {
                    // A member_style section becomes a single row that keeps its own key and
                    // nested list, which AccountDelegate reads back.
                    JSONObject jsonObject = JSONObject.parseObject(ConvertUtil.toJsonString(resBean));
                    mDatas.add(jsonObject);
                }
                // Each entry of a list_style section becomes its own row.
                if ("list_style".equals(resBean.getKey()))//普通列表信息
                {
                    List<SetInfoResponse.ListBean> beanList = resBean.getList();
                    if (beanList != null && beanList.size() > 0) {
                        // i counts entries within this section only. Index 0 receives the
                        // section's top margin and the first flag, so only the first row of each
                        // group is spaced. For example, a section with marginTop 10 and entries
                        // [a, b, c] gives a marginTop 10 and first=true, while b and c keep their
                        // defaults.
                        int i = 0;
                        for (SetInfoResponse.ListBean row : beanList) {
                            // Copies the original key into subKey before the else branch may
                            // overwrite key with "list_style", so SettingDelegate can still
                            // recognise entries such as "about_us".
                            row.setSubKey(row.getKey());
                            if (i == 0) {
                                row.setMarginTop(resBean.getMarginTop());
                                row.setFirst(true);
                            }
                            if ("trade_password".equals(row.getKey()))//交易密码
                            {
                                // userInFo is true only when the verification status is "1", and
                                // only then is the pay password status copied. Otherwise the row
                                // keeps the status it came with from the server.
                                if(userInfo != null && "1".equals(userInfo.getReal_verify_status())){//已填写个人信息
                                    row.setUserInFo(true);
                                    row.setReal_pay_pwd_status(userInfo.getReal_pay_pwd_status());
                                }else {
                                    row.setUserInFo(false);
                                }

                                JSONObject jsonObject = JSONObject.parseObject(ConvertUtil.toJsonString(row));
                                mDatas.add(jsonObject);
                            } else if("login_password".equals(row.getKey()))//登录密码
                            {
                                if (userInfo != null) {
                                    // The login password status is copied whenever userInfo
                                    // exists, with no verification check.
                                    row.setReal_login_pwd_status(userInfo.getReal_login_pwd_status());
                                }
                                JSONObject jsonObject = JSONObject.parseObject(ConvertUtil.toJsonString(row));
                                mDatas.add(jsonObject);
                            } else {
                                // Any entry other than the two password rows is relabelled
                                // "list_style", so SettingDelegate gives it the generic tap
                                // handling.
                                row.setKey("list_style");
                                JSONObject jsonObject = JSONObject.parseObject(ConvertUtil.toJsonString(row));

                                mDatas.add(jsonObject);
                            }
                            i++;
                        }
                    }
                }

            }
            // Notified once, after the whole list has been rebuilt.
            settingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        Log.e("CTASSETTING","onResume");
        super.onResume();
        // The cache is read under the saved "username" followed by the settings URL. For example,
        // a username "u1" and a URL "/set" read the key "u1/set". A blank URL skips the cache
        // step.
        String appUserSet = MyApplication.getKOAConfig().getAppUserSet();
        // 取缓存
        if (!StringUtil.isBlank(appUserSet)) {
            String phone = SharePreferenceUtil.getInstance(context).getData("username");
            String result = SharePreferenceUtil.getInstance(activity).getData(phone + appUserSet);
            if (!StringUtil.isBlank(result)) {
                doData(result);
            }
        }
        // Runs even when cached rows were shown, so the network result replaces them on success.
        getMainData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent refreshUIEvent) {
        Log.e("CTASSETTING","onEventMainThread");
        // On type 4, marks the pay password as set on the stored userInfo, but only if it already
        // has a status. The rows pick up the change at the next doData, for example on the next
        // resume.
        if(refreshUIEvent.getType()==4)
        {
            if(userInfo != null && userInfo.getReal_pay_pwd_status() != null){
                userInfo.setReal_pay_pwd_status("1");
            }

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);

    }
}
