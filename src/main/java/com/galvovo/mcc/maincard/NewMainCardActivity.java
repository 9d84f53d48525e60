/*
 * Shows a loan card's detail page as a RecyclerView list of JSON rows: one product row from the
 * home-detail endpoint, then verification group titles and items from the verify-info endpoint.
 * Both requests run on each pull-to-refresh, and onResume starts one. Stored responses are drawn
 * first so the page is not empty while the requests run. The bottom button validates the amount
 * and period picked through MainCardDataEvent, asks the card's service URL, and then shows a
 * server alert, posts a borrow confirmation, or jumps to an activation URL. A weakly held Handler
 * polls the detail endpoint every 5 seconds until the card status turns 0.
 */
package com.galvovo.mcc.maincard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.lend.AddBankCardActivity;
import com.galvovo.mcc.lend.bean.ConfirmLoanRequestBean;
import com.galvovo.mcc.lend.bean.lend.LendCheckBean;
import com.galvovo.mcc.lend.bean.lend.MainCardBean;
import com.galvovo.mcc.maincard.adapter.MainCardAdapter;
import com.galvovo.mcc.maincard.bean.RequestCardBean;
import com.galvovo.mcc.maincard.bean.maincardbean.MainCardAmountBean;
import com.galvovo.mcc.maincard.bean.maincardbean.MainCardAuthBean;
import com.galvovo.mcc.maincard.bean.maincardbean.MainCardAuthTitleBean;
import com.galvovo.mcc.maincard.bean.maincardbean.NewMainCardAuthBean;
import com.galvovo.mcc.maincard.event.MainCardAuthItemEvent;
import com.galvovo.mcc.maincard.event.MainCardDataEvent;
import com.galvovo.mcc.maincard.mylinearlayoutmanager.MyLinearLayoutManager;
import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.galvovo.mcc.util.Constant;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ToastUtil;
import com.galvovo.utils.ViewUtil;
import com.qc.iconkit.IconTextView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.webview.webviewlib.lib.QCActivityTAG;
import com.webview.webviewlib.lib.URLBean;
import com.webview.webviewlib.lib.UrlUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 最新主卡详情
 */
@QCActivityTAG("card")
public class NewMainCardActivity extends MyBaseActivity {

    /**
     * Bottom apply button; its text and enabled state come from the card bean on each render and
     * on each poll reply.
     */
    private TextView tv_rent_btn;

    //控件
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefresh;
    private IconTextView mBack; //返回按钮
    private TextView mTitle; // 标题
    private TextView mKefu; // 客服
    /**
     * Raw scheme URL that opened the page; its "type", "from" and "money" queries drive card type,
     * source and the starting amount, and it survives recreation through onSaveInstanceState.
     */
    String urlScheme;
    //Adapter
    private MainCardAdapter mMainCardAdapter;
    //数据
    private MainCardBean mMainCardBean;
    private boolean is_looper;
    /**
     * Two separate poll chains share initHttpWithoutView; the message code given is the one
     * rescheduled or removed, so stopping one chain leaves the other running.
     */
    private static final int MEG_LOOPER = 816;
    private static final int MEG_AUTO_LOOPER = 832;
    /**
     * Parsed only when a response carries card_param, so a reply without it leaves the previous
     * value in place for jointUrl.
     */
    private JSONObject jsonobject; //card_param 字段解析结果，拼接到跳转链接

    //页面变量
    private int card_type;
    /**
     * Card status from the latest detail response; doAuthAmountAlert reads it to decide whether to
     * restart auto polling.
     */
    private int status;
    /**
     * Alert block from the latest detail response, held for the dialog helpers.
     */
    private MainCardBean.Alert alert;
    private int verify_loan_pass;

    //改变埋点变量
    private String mBottonText;          //底部按钮内容;
    /**
     * Last jump target, sent with the bottom button analytics event; toLoan sets it to the service
     * URL.
     */
    private String mBottonUrl;          //底部按钮地址

    //页面变化数据集合
    private List<JSONObject> mDatas = new ArrayList<>();
    //page格式变量 -- 数数用
    String titleName = "";         //页面名字变量
    /**
     * Snapshot of the verify, verify_title and maincard_button rows taken before a refresh, so the
     * rebuilt list keeps showing them until fresh verify data replaces them.
     */
    private List<JSONObject> mLastItemData = new ArrayList<>();
    private List<MainCardAuthBean.MainCardAuthBodyBean.ListBean> mAuthItem;
    private MainCardAuthBean.MainCardAuthBodyBean.ListBean mUnAuthItem;
    //借款期限和金额
    private int loanDays;
    /**
     * Set only by MainCardDataEvent with a positive value; toLoan refuses to proceed while this or
     * loanDays is still 0.
     */
    private int loanAmount;
    //初始借款金额 -- 数数用
    private String mCardAmount;

    //顶部页面名字
    private String mCurrentTitle;

    //title 来源
    private String mFrom;

    /**
     * Created with the activity; onDestroy clears its queue so no poll fires after the page is
     * gone.
     */
    private MainCardHandler mHandler = new MainCardHandler(this);


    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity in memory; each message just re-runs initHttpWithoutView with its own code.
     */
    private static class MainCardHandler extends Handler {

        private WeakReference<NewMainCardActivity> weakReference;

        public MainCardHandler(NewMainCardActivity newMainCardActivity) {
            weakReference = new WeakReference<>(newMainCardActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Both codes do the same work; they are kept apart so each chain can be cancelled on
            // its own.
            switch (msg.what) {

                case MEG_LOOPER:

                    if (weakReference.get() != null) {
                        Log.e("CTASTEXT", "MEG_LOOPER");
                        weakReference.get().initHttpWithoutView(MEG_LOOPER);
                    }
                    break;
                case MEG_AUTO_LOOPER:

                    // get() is called twice, so the activity could in principle be collected
                    // between the check and the call.
                    if (weakReference.get() != null)
                        weakReference.get().initHttpWithoutView(MEG_AUTO_LOOPER);
                    break;
                default:
                    break;
            }
        }
    }

    public MainCardAdapter getMainCardAdapter() {
        return mMainCardAdapter;
    }

    /**
     * Order matters here: views must exist before initSchemeUrl writes the title, and card_type
     * must be set before initCacheData builds its cache key.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_newcard);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.theme_background_color, true);

        // The intent extra is blanked after parsing, so a later read finds it empty and the saved
        // instance state supplies the URL instead.
        urlScheme = getIntent().getStringExtra("qcjsApiUrl");
        if (savedInstanceState != null && StringUtil.isBlank(urlScheme)) {
            urlScheme = savedInstanceState.getString("qcjsApiUrl");
        }

        // Registration is paired with unregister in onDestroy; the two @Subscribe methods below
        // receive amount, period and verify-item events.
        EventBus.getDefault().register(this);
        mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.refreshView);
        // Each pull reloads both the detail and the verify lists through initHttp.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initHttp();
            }
        });
        mRecycleView.setLayoutManager(new MyLinearLayoutManager(this));


        /*
            初始化顶部，底部控件
             */

        tv_rent_btn = (TextView) findViewById(R.id.tv_rent_btn);

        // initTitle must run before initSchemeUrl, which calls mTitle.setText.
        initTitle();

        initSchemeUrl();
        // Draws stored data before the network reply arrives; onResume then starts the real
        // refresh.
        initCacheData();

    }

    /**
     * 缓存数据
     */
    private void initCacheData() {

        // Reads the stored detail response, if there is one, and renders it with isCache true,
        // which skips the dialog and view analytics.
        String url = MyApplication.getKOAConfig().getAppHomeDetail();
        if (!StringUtil.isBlank(url)) {
            String userName = SharePreferenceUtil.getInstance(this).getData("username");
            // The cache key joins user name, endpoint URL and card type, e.g. user "u1", URL
            // "/detail", type 2 gives "u1/detail2", so each user and card keeps its own entry.
            String result = SharePreferenceUtil.getInstance(this).getData(userName + url + card_type);
            if (!StringUtil.isBlank(result)) {
                initData(result, true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so every return to the page reloads the data
        // through initHttp.
        mRefresh.autoRefresh();
    }

    /**
     * scheme页面创建
     */
    private void initSchemeUrl() {


        // A scheme URL takes priority over intent extras; without one, "type" defaults to 1 and
        // "from" may be null.
        if (!StringUtil.isBlank(urlScheme)) {
            URLBean urlBean = UrlUtil.toUrlBean(urlScheme);
            List<URLBean.Param> querys = urlBean.getQuerys();
            if (querys != null && querys.size() > 0) {
                for (URLBean.Param query : querys) {
                    if ("type".equals(query.getKey())) {
                        // The type query value must be an integer string; anything else falls back
                        // to card type 1, the same default used without a scheme URL.
                        try {
                            card_type = Integer.parseInt(query.getValue());
                        } catch (NumberFormatException e) {
                            card_type = 1;
                        }
                        //--- 数数用
                        switch (card_type) {
                            case 1:
                                titleName = "白卡";
                                break;
                            case 2:
                                titleName = "金卡";
                                break;
                            case 3:
                                titleName = "小分期卡";
                                break;
                            case 4:
                                titleName = "大分期卡";
                                break;
                            case 5:
                                titleName = "现金王卡";
                                break;
                            default:
                                titleName = "";
                        }

                        // The title is cleared here and filled from the server's card_title once
                        // initData runs.
                        mTitle.setText("");
                    }
                    // Source label, passed unchanged into the view and button analytics events.
                    if ("from".equals(query.getKey())) {
                        mFrom = query.getValue();
                    }
                }
            }

            // Clears the extra so the scheme is not parsed from the intent again; the urlScheme
            // field keeps its value for the money override in initData.
            getIntent().putExtra("qcjsApiUrl", "");


        } else {

            if (getIntent() != null) {
                // Fallback path: the card type comes from an int extra and defaults to 1 when
                // absent.
                card_type = getIntent().getIntExtra("type", 1);
                mFrom = getIntent().getStringExtra("from");
                //--- 数数用
                switch (card_type) {
                    case 1:
                        titleName = "白卡";
                        break;
                    case 2:
                        titleName = "金卡";
                        break;
                    case 3:
                        titleName = "小分期卡";
                        break;
                    case 4:
                        titleName = "大分期卡";
                        break;
                    case 5:
                        titleName = "现金王卡";
                        break;
                    default:
                        titleName = "";
                }

                mTitle.setText("");
            }
        }


    }

    /**
     * 初始化titleView
     */
    private void initTitle() {
        mBack = (IconTextView) findViewById(R.id.tv_login_top_back);
        mTitle = (TextView) findViewById(R.id.tv_login_top_display);
        mKefu = (TextView) findViewById(R.id.tv_login_top_left);
        mTitle.setText("");
        mKefu.setText("客服");
    }

    @Override
    public void initLisenter() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isGoToIndex comes from the response's is_top flag; when it is set, leaving also
                // opens the app's main screen.
                if (isGoToIndex) {
                    SchemeUtil.schemeJump(context, "koudaikj://app.launch/main");
                }
                finish();
            }
        });
        // NoDoubleClickListener guards against rapid repeat taps opening the chat twice.
        mKefu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("eventType", "自营产品");
                map.put("eventName", "自营产品-" + titleName + "-点击");
                map.put("name", "客服");
                ScUtil.sensorDataClickReport(NewMainCardActivity.this, "eventXJK", map);
                // Reports the click before opening customer service chat.
                startUnicorn();
            }
        });
    }

    /**
     * 返回时是否跳转首页
     */
    private boolean isGoToIndex = false;

    @Override
    public void loadData() {

    }

    @Override
    public void handleMEssage(Message msg) {

    }

    /**
     * 等待结果轮训操作
     */
    private void initHttpWithoutView(final int message) {

        // Poll step: fetches the detail again without touching the list and, while status is not
        // 0, schedules itself again 5 seconds later under the same message code.
        RequestCardBean bean = new RequestCardBean();
        bean.setCard_type(card_type);
        String url = MyApplication.getKOAConfig().getAppHomeDetail();
        getHttp().onGetRequest(url, bean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) throws Exception {

                // A null bean or a null item stops neither chain nor reschedules it, so the chain
                // ends quietly.
                MainCardAmountBean mainCardBean = ConvertUtil.toObject(result, MainCardAmountBean.class);
                if (mainCardBean != null) {
                    if (mainCardBean.getItem() != null) {
                        // Status 0 ends this chain; an auto_alert with a non-blank title is then
                        // shown as a cancelable dialog whose button follows button_url.
                        if (mainCardBean.getItem().getStatus() == 0) {
                            mHandler.removeMessages(message);

                            /**
                             *  alert 条件页面
                             */
                            if (mainCardBean.getItem().getAuto_alert() != null) {
                                if (!StringUtil.isBlank(mainCardBean.getItem().getAuto_alert().getTitle())) {
                                    final MainCardBean.Alert alert = mainCardBean.getItem().getAuto_alert();
                                    tipDialog(StringUtil.isBlank(alert.getToptitle()) ? "温馨提示" : alert.getToptitle(), alert.getTitle(), alert.getButton_title(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!StringUtil.isBlank(alert.getButton_url())) {

                                                Map<String, Object> map_two = new HashMap<>();

                                                map_two.put("card_name", titleName);
                                                map_two.put("button_content", alert.getTitle());
                                                map_two.put("event_type", "button");
                                                map_two.put("event_url", alert.getButton_url());

                                                ScUtil.sensorDataNewClickReport(NewMainCardActivity.this, "coreprocess_induction_box", map_two);
                                                SchemeUtil.schemeJump(NewMainCardActivity.this, alert.getButton_url());

                                            }

                                        }
                                    });
                                }
                            }
                        } else {
                            // Any status other than 0 keeps polling every 5000 ms, for example
                            // status 1 gives a request at 0 s, 5 s, 10 s and so on until it reads
                            // 0.
                            mHandler.sendEmptyMessageDelayed(message, 5000);
                        }

                        //底部按钮文案
                        if (!StringUtil.isBlank(mainCardBean.getItem().getCard_amount_button())) {
                            tv_rent_btn.setText(mainCardBean.getItem().getCard_amount_button());
                        }

                        // The button is enabled only when amount_button_active is exactly 1; any
                        // other value disables it.
                        if (mainCardBean.getItem().getAmount_button_active() == 1) {

                            tv_rent_btn.setEnabled(true);
                        } else {
                            tv_rent_btn.setEnabled(false);
                        }
                    }
                }


            }

            @Override
            public void onFailed(HttpError error) {

                // A failed request stops this chain; nothing retries until a new trigger sends the
                // message again.
                mHandler.removeMessages(message);

            }
        });
    }

    /**
     * 保存认证项和固定底部数据
     */
    private void doAuthItem() {
        // Runs before each refresh to keep the verify-related rows; the product row is left out,
        // since the new response rebuilds it.
        mLastItemData.clear();
        for (JSONObject item : mDatas) {
            if ("verify".equals(item.getString("key")) || "maincard_button".equals(item.getString("key")) || "verify_title".equals(item.getString("key"))) {
                mLastItemData.add(item);
            }
        }
    }

    /**
     * 删除认证和固定底部
     */
    private void removeDataList() {
        // Uses the iterator's remove so rows can be dropped while walking the list without a
        // ConcurrentModificationException.
        Iterator<JSONObject> iterator = mDatas.iterator();
        while (iterator.hasNext()) {
            JSONObject item = iterator.next();
            if ("verify".equals(item.getString("key")) || "maincard_button".equals(item.getString("key")) || "verify_title".equals(item.getString("key"))) {
                iterator.remove();
            }
        }
    }


    /**
     * 初始化view 删除所有data
     */
    private void initHttpData() {
        // A non-empty list means initData has already created the adapter, so the notify call
        // cannot hit a null adapter.
        if (mDatas != null && mDatas.size() > 0) {
            mDatas.clear();
            mAuthItem = new ArrayList<>();
            mMainCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化所有数据
     */
    private void initHttp() {

        // The snapshot must be taken before initHttpData clears mDatas, or the verify rows would
        // be lost.
        doAuthItem();

        RequestCardBean bean = new RequestCardBean();
        bean.setCard_type(card_type);
        String url = MyApplication.getKOAConfig().getAppHomeDetail();
        // Skips the request while the activity is finishing, so no callback lands on a page that
        // is closing.
        if (!isFinishing()) {
            // This request also stores the reply under the same key initCacheData reads; the true
            // flag and card type are passed through for that.
            getHttp().onGetRequestMainCardCache(true, card_type, url, bean, new HttpResultInterface() {
                @Override
                public void onSuccess(String result) {

                    // Clears the list and rebuilds it from the fresh response; the saved verify
                    // rows are added back inside initData.
                    mRefresh.finishRefresh();
                    initHttpData();
                    initData(result, false);
                }

                @Override
                public void onFailed(HttpError error) {
                    mRefresh.finishRefresh();
                    showToast(error.getErrMessage());
                }
            });
        }
    }

    /**
     * 初始化Adapter
     *
     * @param result    返回结果
     * @param isCache true 缓存 false非缓存
     */
    private void initData(String result, boolean isCache) {
        // Renders one detail response: it stores card fields, binds the bottom button, adds the
        // product row plus saved verify rows, then loads the verify list from the network or from
        // the stored copy.
        final MainCardAmountBean mainCardBean = ConvertUtil.toObject(result, MainCardAmountBean.class);

        //top_title 是否回首页
        if (mainCardBean != null) {

            // Only the string "1" turns on the jump to the main screen; null, a missing bean or
            // any other value turns it off.
            if ("1".equals(mainCardBean.getIs_top())) {
                isGoToIndex = true;
            } else {
                isGoToIndex = false;
            }


        } else {

            isGoToIndex = false;
        }


        if (mainCardBean != null && mainCardBean.getItem() != null) {
            mainCardBean.setKey("product_detail");
            // card_param is a JSON string whose entries jointUrl later appends as extra query
            // parameters.
            if (mainCardBean.getItem().getCard_param() != null) {
                jsonobject = JSON.parseObject(mainCardBean.getItem().getCard_param());

            }

            mMainCardBean = mainCardBean.getItem();
            // These fields hold the current response for the dialog, button and analytics helpers
            // called later.
            status = mainCardBean.getItem().getStatus();
            alert = mainCardBean.getItem().getAlert();
            verify_loan_pass = mainCardBean.getItem().getVerify_loan_pass();
            mBottonText = mainCardBean.getItem().getCard_amount_button();
            titleName = mainCardBean.getItem().getCard_title();

            //处理借款金额再Item内部处理，但用户额度从url过来时需根据url处理
            if (!StringUtil.isBlank(urlScheme)) {
                // A "money" query in the opening URL overrides the starting amount on every
                // render, cached or not, because urlScheme is kept after the intent extra is
                // cleared.
                URLBean urlbean = UrlUtil.toUrlBean(urlScheme);
                if (urlbean != null && urlbean.getQueryMap() != null) {
                    String money = (String) urlbean.getQueryMap().get("money");
                    if (!StringUtil.isBlank(money)) {
                        //根据url money参数重置初始值
                        mainCardBean.getItem().setAmount_from_url(money);
                    }
                }
            }

            // Read after the money override, so the view event reports the amount the user starts
            // with.
            mCardAmount = mainCardBean.getItem().getCard_amount();

            //数数页面浏览埋点
            sensorsView();

            //绑定底部
            doButton();

            //非缓存数据时弹出主卡弹窗并记录浏览埋点
            if (!isCache) {


            // Only live data pops the card dialog and records the page view, so drawing stored
            // data first does not show the dialog or count the view twice.
            doAuthAmountAlert(mainCardBean);
            doViewSensor();
            }

            mTitle.setText(mainCardBean.getItem().getCard_title());

            // The product row is turned into a fastjson JSONObject with key "product_detail", the
            // same generic row type the adapter gets for verify rows.
            mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(mainCardBean)));
            mDatas.addAll(mLastItemData);

            // The adapter is created once on the shared mDatas list; later renders change that
            // list in place and only notify.
            if (mMainCardAdapter == null) {
                mMainCardAdapter = new MainCardAdapter(this, mDatas);
                mRecycleView.setAdapter(mMainCardAdapter);
            } else {
                mMainCardAdapter.notifyDataSetChanged();
            }

            // Live path: fetches the verify list, then drops the saved verify rows and appends the
            // fresh ones, so the old rows stay on screen until the reply arrives.
            if (!isCache) {

                RequestCardBean bean = new RequestCardBean();
                bean.setCard_type(card_type);
                String url = MyApplication.getKOAConfig().getAppVerifyInfo();
                getHttp().onGetRequestMainCardCache(true, card_type, url, bean, new HttpResultInterface() {
                    @Override
                    public void onSuccess(String result) throws Exception {

                        mRefresh.finishRefresh();
                        // Removal has to come first, or the fresh verify rows would be added after
                        // the saved copies.
                        removeDataList();
                        doAuthTitleAndItem(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        mRefresh.finishRefresh();
                        showToast(error.getErrMessage());

                    }
                });

            } else {

                /**
                 * 初始Cache数据
                 */
                String url = MyApplication.getKOAConfig().getAppVerifyInfo();
                // Cache path: appends the stored verify list straight away; mLastItemData is empty
                // on the first render, so no duplicate rows come up.
                if (!StringUtil.isBlank(url)) {
                    String userName = SharePreferenceUtil.getInstance(this).getData("username");
                    String resultAuth = SharePreferenceUtil.getInstance(this).getData(userName + url + card_type);
                    if (!StringUtil.isBlank(resultAuth)) {
                        doAuthTitleAndItem(resultAuth);
                    }
                }
            }

        } else {
            // A reply that does not parse to a bean with an item ends the refresh and shows a
            // generic network error.
            mRefresh.finishRefresh();
            showToast("网络请求错误,请稍候再试");
        }
    }

    /**
     * 数数页面浏览埋点
     */
    private void sensorsView() {

        // Sends the card's amount range, period list and credit flags as a page-view analytics
        // event.
        if (mMainCardBean != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("card_name", mMainCardBean.getCard_title());
                map.put("max_amount", mMainCardBean.getCard_max_amount());
                map.put("min_amount", mMainCardBean.getCard_min_amount());
                // The days list is turned into a JSON string and parsed back as an org.json
                // JSONArray; a JSONException drops the whole event.
                String list = ConvertUtil.toJsonString(mMainCardBean.getAmount_days().getDays_str());
                map.put("period_list", new JSONArray(list));
                map.put("auth_completed", mMainCardBean.getAuth_completed());
                map.put("has_credit", mMainCardBean.getHas_credit());
                map.put("has_amount", mMainCardBean.getHas_amount());
                ScUtil.sensorDataNewClickReport(context, "coreprocess_induction_view", map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 验证标题加bean操作
     */
    private void doAuthTitleAndItem(String result) {
        // Flattens the grouped verify response into rows: for each group a "verify_title" row,
        // then one "verify" row per entry in its list.
        MainCardAuthBean mainCardAuthBean = ConvertUtil.toObject(result, MainCardAuthBean.class);
        if (mainCardAuthBean != null) {
            if (mainCardAuthBean.getItem() != null && mainCardAuthBean.getItem().size() > 0) {

                //1.1确定认证数据
                for (MainCardAuthBean.MainCardAuthBodyBean mainCardBean : mainCardAuthBean.getItem()) {


                    //1.2确定认证标题
                    MainCardAuthTitleBean titlebean = new MainCardAuthTitleBean();
                    // The title row is added even when the group's list is null or empty.
                    titlebean.setGroup_name(mainCardBean.getGroup_name());
                    titlebean.setGroup_tip(mainCardBean.getGroup_tip());
                    titlebean.setKey("verify_title");
                    mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(titlebean)));

                    //1.3确定所有认证状态
                    if (mainCardBean.getList() != null && mainCardBean.getList().size() > 0) {

                        for (MainCardAuthBean.MainCardAuthBodyBean.ListBean listBean : mainCardBean.getList()) {
                            NewMainCardAuthBean newmaincardauthbean = new NewMainCardAuthBean();
                            newmaincardauthbean.setKey("verify");
                            newmaincardauthbean.setListbean(listBean);
                            mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(newmaincardauthbean)));
                        }
                    }
                }
                // Safe to call without a null check because initData sets the adapter before any
                // verify data is applied.
                mMainCardAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * 页面浏览数数
     */
    private void doViewSensor() {
        // Page view event for live loads, carrying the source, the button label and the starting
        // amount.
        Map<String, Object> map = new HashMap<>();

        map.put("pageType", "自营产品");
        map.put("pageName", "自营产品-" + titleName);
        map.put("from", mFrom);
        map.put("buttonName", mBottonText);
        map.put("showAmount", mCardAmount);
        //埋点浏览记录
        sensorData("viewXJK", map);


    }

    /**
     * 绑定本地底部
     */
    private void doButton() {



        // A blank button label leaves the current text unchanged.
        if (!StringUtil.isBlank(mMainCardBean.getCard_amount_button())) {

            tv_rent_btn.setText(mMainCardBean.getCard_amount_button());
        }

        if (mMainCardBean.getAmount_button_active() == 1) {

            tv_rent_btn.setEnabled(true);
        } else {
            tv_rent_btn.setEnabled(false);
        }
        // Any exception while sending the analytics event is swallowed, so the click listener
        // below is still attached.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("pageType", titleName);
            map.put("pageName", titleName + "-产品详情页");
            map.put("name", mMainCardBean.getCard_amount_button());
            //埋点浏览记录
            ScUtil.sensorDataClickReport(NewMainCardActivity.this, "viewXJK", map);
        }catch (Exception e){

        }

        // Set again on each render, which swaps out the listener from the previous render.
        tv_rent_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {


                // Logged-in users go to the loan flow; others are sent to login, and no analytics
                // event is recorded for them.
                if (MyApplication.getConfig().getLoginStatus()) {


                    //借款
                    toLoan();

                    //用款数数
                    doMainBottonSensor();


                } else {
                    MyApplication.toLogin(NewMainCardActivity.this);
                }

            }
        });

    }

    /**
     * 底部button 数数埋点
     */
    private void doMainBottonSensor() {
        // Loan and period values are sent as strings, e.g. loanAmount 1000 becomes "1000".
        Map<String, Object> map = new HashMap<>();

        map.put("eventType", "自营产品");
        map.put("eventName", "自营产品-" + titleName + "-点击");
        map.put("name", "申请-" + mBottonText);
        map.put("applyAmount", "" + loanAmount);
        map.put("period", "" + loanDays);
        map.put("from", mFrom);
        // Holds the URL set by the last toLoan call that passed its checks.
        map.put("url", mBottonUrl);

        sensorData("eventXJK", map);
    }

    /**
     * 主线程循环发消息 抽取
     */
    private void doLooperMessage() {
        // Removes any pending MEG_LOOPER before posting a new one right away, so only one poll
        // chain under this code runs at a time.
        if (mHandler.hasMessages(MEG_LOOPER)) {
            Log.e("CTASTEXT", "hasMessages MEG_LOOPER");
            mHandler.removeMessages(MEG_LOOPER);
            Log.e("CTASTEXT", "hasMessages" + mHandler.hasMessages(MEG_LOOPER));
        }
        mHandler.sendEmptyMessage(MEG_LOOPER);
    }

    /**
     * 主卡弹窗
     */
    private void doAuthAmountAlert(MainCardAmountBean mainCardBean) {
        // Non-cancelable dialog from auto_alert; the positive button either jumps to button_url
        // or, when there is none and status is 1, restarts auto polling.
        if (mainCardBean.getItem() != null) {


            if (mainCardBean.getItem().getAuto_alert() != null) {
                if (!StringUtil.isBlank(mainCardBean.getItem().getAuto_alert().getTitle())) {
                    final MainCardBean.Alert alert = mainCardBean.getItem().getAuto_alert();
                    // The top title falls back to a fixed default when toptitle is blank.
                    tipUniqueDialog(StringUtil.isBlank(alert.getToptitle()) ? "温馨提示" : alert.getToptitle(), alert.getTitle(),
                            alert.getButton_title(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtil.isBlank(alert.getButton_url())) {

                                Map<String, Object> map_two = new HashMap<>();

                                map_two.put("card_name", titleName);
                                map_two.put("button_content", alert.getTitle());
                                map_two.put("event_type", "button");
                                map_two.put("event_url", alert.getButton_url());

                                ScUtil.sensorDataNewClickReport(NewMainCardActivity.this, "coreprocess_induction_box", map_two);
                                SchemeUtil.schemeJump(NewMainCardActivity.this, alert.getButton_url());

                            } else {

                                // Removing a pending MEG_AUTO_LOOPER first keeps repeated taps
                                // from starting parallel chains.
                                if (status == 1) {

                                    if (mHandler.hasMessages(MEG_AUTO_LOOPER)) {
                                        mHandler.removeMessages(MEG_AUTO_LOOPER);
                                    }
                                    mHandler.sendEmptyMessage(MEG_AUTO_LOOPER);

                                }
                            }

                        }
                    }, alert.getButton_cancel_title(), null);
                }
            }
        }
    }

    /**
     * 拼接无cardParam url
     *
     * @param url
     */
    private void jointWithoutParamUrl(String url) {

        if (!StringUtil.isBlank(url)) {

            String urlNews = url + (url.contains("?") ? "&" : "?") + "money=" + loanAmount + "&period=" + loanDays + "&type=" + card_type;

            Log.e("CTASQQ", "url = " + urlNews);
            SchemeUtil.schemeJump(NewMainCardActivity.this, urlNews);
        }
    }


    /**
     * 拼接url
     *
     * @param url
     */
    private void jointUrl(String url) {

        if (!StringUtil.isBlank(url)) {


            String urlNews = null;
            // The separator depends on whether the base URL already has a query string.
            if (url.contains("?")) {
                urlNews = url + "&money=" + loanAmount + "&period=" + loanDays + "&type=" + card_type;
                // Without card_param only the three loan fields are added.
                if (jsonobject != null)
                    for (Map.Entry<String, Object> stringObjectEntry : jsonobject.entrySet()) {
                        urlNews = urlNews + "&" + stringObjectEntry.getKey() + "=" + stringObjectEntry.getValue();
                    }
            } else {
                urlNews = url + "?money=" + loanAmount + "&period=" + loanDays + "&type=" + card_type;

                if (jsonobject != null)
                    for (Map.Entry<String, Object> stringObjectEntry : jsonobject.entrySet()) {
                        urlNews = urlNews + "&" + stringObjectEntry.getKey() + "=" + stringObjectEntry.getValue();
                    }
            }

            //埋点
            Map<String, Object> map_two = new HashMap<>();
            map_two.put("card_name", titleName);
            map_two.put("apply_amount", "" + loanAmount);
            map_two.put("apply_period", "" + loanDays);
            map_two.put("button_content", mBottonText);
            map_two.put("event_type", "button");
            map_two.put("event_url", urlNews);
            ScUtil.sensorDataNewClickReport(NewMainCardActivity.this, "coreprocess_induction_click", map_two);

            SchemeUtil.schemeJump(NewMainCardActivity.this, urlNews);
        }
    }

    /**
     * alert 未认证并且额度也未申请 弹出信息
     */
    private void doUnAuthDialog() {
        if (alert != null) {
            if (!StringUtil.isBlank(alert.getTitle())) {
                tipDialog(StringUtil.isBlank(alert.getToptitle()) ? "温馨提示" : alert.getToptitle(), alert.getTitle(),
                        alert.getButton_title(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isBlank(alert.getButton_url())) {
                            String url = alert.getButton_url();
                            if (!StringUtil.isBlank(url)) {
                                mBottonUrl = url;

                                //埋点
                                Map<String, Object> map_two = new HashMap<>();

                                map_two.put("card_name", titleName);
                                map_two.put("button_content", alert.getTitle());
                                map_two.put("event_type", "button");
                                map_two.put("event_url", url);

                                ScUtil.sensorDataNewClickReport(NewMainCardActivity.this, "coreprocess_induction_box", map_two);


                                SchemeUtil.schemeJump(NewMainCardActivity.this, url);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * alert信息
     *
     * @param title              标题
     * @param text               文案
     * @param btn_text           积极button按钮
     * @param positiveListener   积极button listener
     */
    public void tipDialog(String title, String text, String btn_text, View.OnClickListener positiveListener) {
        // Cancelable single-button dialog; the listener is handed to the builder unchanged.
        AlertDialog alertDialog = new AlertDialog(this).builder().setCancelable(true);
        alertDialog.setTitle(title).setMsg(text).setPositiveButton(btn_text, positiveListener).show();
    }

    /**
     * alert信息
     *
     * @param title               标题
     * @param text                文案
     * @param btn_text            积极button按钮
     * @param positiveListener    积极button listener
     * @param btn_cancel_text     消极button按钮
     * @param negativeListener    消极button listener
     */
    public void tipUniqueDialog(String title, String text, String btn_text, View.OnClickListener positiveListener, String btn_cancel_text, View.OnClickListener negativeListener) {
        // Not cancelable, so the user has to press a button; the negative button is added only
        // when its label is not blank.
        AlertDialog alertDialog = new AlertDialog(this).builder().setCancelable(false);
        alertDialog.setTitle(title).setMsg(text).setPositiveButton(btn_text, positiveListener);
        if (!StringUtil.isBlank(btn_cancel_text)) {
            alertDialog.setNegativeButton(btn_cancel_text, negativeListener);
        }
        alertDialog.show();
    }


    /**
     * 借款按键
     */
    private void toLoan() {
        // The detail bean must be loaded, and both loan values must be positive, before the
        // request is sent.
        if (mMainCardBean == null) {
            showToast("网络数据错误，请刷新重试");
            return;
        }
        // Values stay 0 until a MainCardDataEvent brings a positive amount or period.
        if (loanAmount <= 0) {
            showToast("借款金额错误");
            return;
        }
        if (loanDays <= 0) {
            showToast("借款期限错误");
            return;
        }
        // The service URL serves both as the request target and as the jump URL sent in the button
        // analytics event.
        mBottonUrl = mMainCardBean.getService_url();

        String url = mMainCardBean.getService_url();
        // Sends the picked amount, the period and the server's card type, not the local card_type
        // field.
        ConfirmLoanRequestBean requestBean = new ConfirmLoanRequestBean();
        requestBean.setMoney(loanAmount);
        requestBean.setPeriod(loanDays);
        requestBean.setCard_type(mMainCardBean.getCard_type());
        // The loading view stays up into doBorrowConfirm when that path is taken, and every other
        // exit hides it.
        MyApplication.loadingDefault(this);
        getHttp().onGetRequest(url, requestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                LendCheckBean responseBean = ConvertUtil.toObject(result, LendCheckBean.class);
                if (responseBean == null) {
                    ViewUtil.hideLoading();
                    ToastUtil.showToast(NewMainCardActivity.this, "网络数据异常");
                    return;
                }
                // A server alert with a title wins over the other outcomes: it shows a
                // non-cancelable dialog with no negative button and stops here.
                if (responseBean.getAlert() != null && !StringUtil.isBlank(responseBean.getAlert().getTitle())) {
                    ViewUtil.hideLoading();
                    final LendCheckBean.Alert alert = responseBean.getAlert();

                    //按钮数数
                    doButtonSensor();
                    tipUniqueDialog(StringUtil.isBlank(alert.getToptitle()) ? "温馨提示" : alert.getToptitle(),
                            alert.getTitle(), alert.getButton_title(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Alert status 1 starts result polling before any jump to the alert's
                            // URL.
                            if(alert.getStatus()==1){
                                doLooperMessage();
                            }

                            if (!StringUtil.isBlank(alert.getButton_url())) {

                                //埋点
                                Map<String, Object> map_two = new HashMap<>();

                                map_two.put("card_name", titleName);
                                map_two.put("button_content", alert.getTitle());
                                map_two.put("event_type", "button");
                                map_two.put("event_url", alert.getButton_url());

                                ScUtil.sensorDataNewClickReport(NewMainCardActivity.this, "coreprocess_induction_box", map_two);
                                SchemeUtil.schemeJump(NewMainCardActivity.this, alert.getButton_url());



                            }
                        }
                    }, null, null);
                    return;
                }

                // A confirmation URL means a POST must succeed before the activation URL is
                // opened.
                if (responseBean.getBorrow_confirm_url() != null && !StringUtil.isBlank(responseBean.getBorrow_confirm_url())) {

                    doBorrowConfirm(responseBean.getBorrow_confirm_url(), responseBean.getCard_active_url());
                    return;
                }

                // Without an alert or a confirmation, the activation URL is opened directly when
                // it is not blank.
                ViewUtil.hideLoading();
                if (!StringUtil.isBlank(responseBean.getCard_active_url())) {
                    String url = responseBean.getCard_active_url();
                    jointUrl(url);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // Error code -1 shows a dismiss-only dialog, code -3 asks the user to add a bank
                // card, and any other code shows a toast.
                if (error.getErrCode() == -1) {

                    doButtonSensor();
                    errorDialog("申请提示", error.getErrMessage(), "知道了");

                } else if (error.getErrCode() == -3) {
                    doButtonSensor();
                    // The dialog's button opens AddBankCardActivity.
                    tipDialogBankCard("完成认证", error.getErrMessage(), "去完成");
                } else {
                    showToast(error.getErrMessage());
                }

            }
        });


    }

    /**
     * Records a click whose outcome was a dialog, with the fixed event URL marker in place of a
     * real URL.
     */
    private void doButtonSensor() {
        //埋点
        Map<String, Object> map_two = new HashMap<>();

        map_two.put("card_name", titleName);
        map_two.put("apply_amount", "" + loanAmount);
        map_two.put("apply_period", "" + loanDays);
        map_two.put("button_content", mBottonText);
        map_two.put("event_type", "button");
        map_two.put("event_url", "弹窗");

        ScUtil.sensorDataNewClickReport(NewMainCardActivity.this, "coreprocess_induction_click", map_two);
    }

    /**
     * borrow二次确认
     */
    private void doBorrowConfirm(String borrow_confirm_url, final String card_active_url) {
        // Posts the same amount, period and card type to the confirmation URL, and on success
        // opens the activation URL through jointUrl.
        ConfirmLoanRequestBean requestBean = new ConfirmLoanRequestBean();
        requestBean.setMoney(loanAmount);
        requestBean.setPeriod(loanDays);
        requestBean.setCard_type(mMainCardBean.getCard_type());
        // This request is a POST, while the first check in toLoan is a GET.
        getHttp().onPostRequest(borrow_confirm_url, requestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) throws Exception {
                ViewUtil.hideLoading();
                if (!StringUtil.isBlank(card_active_url)) {
                    jointUrl(card_active_url);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                if (error.getErrCode() == -1) {
                    doButtonSensor();
                    errorDialog("申请提示", error.getErrMessage(), "知道了");

                } else if (error.getErrCode() == -3) {
                    doButtonSensor();
                    tipDialogBankCard("完成认证", error.getErrMessage(), "去完成");
                } else {
                    showToast(error.getErrMessage());
                }
            }
        });
    }


    /**
     * alert信息
     *
     * @param title              标题
     * @param text               文案
     * @param btn_text           积极button按钮
     */
    public void errorDialog(String title, String text, String btn_text) {
        // The positive button does nothing on its own; it only closes the dialog.
        AlertDialog alertDialog = new AlertDialog(this).builder().setCancelable(true);
        alertDialog.setTitle(title).setMsg(text).setPositiveButton(btn_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * alert信息--前往绑卡
     *
     * @param title              标题
     * @param text               文案
     * @param btn_text           积极button按钮
     */
    public void tipDialogBankCard(String title, String text, String btn_text) {
        // Cancelable dialog whose button opens the bank card screen.
        AlertDialog alertDialog = new AlertDialog(this).builder().setCancelable(true);
        alertDialog.setTitle(title).setMsg(text).setPositiveButton(btn_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewMainCardActivity.this, AddBankCardActivity.class));
            }
        }).show();
    }

    /**
     * 数数统计
     */
    private void sensorData(String eventName, Map map) {
        // Shared helper for the older click-report events.
        ScUtil.sensorDataClickReport(this, eventName, map);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the scheme URL so a recreated activity can parse it again.
        outState.putString("qcjsApiUrl", urlScheme);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //--- 注销接受消息接口
        EventBus.getDefault().unregister(this);
        // Stops both poll chains and any delayed message before the activity goes away.
        mHandler.removeCallbacksAndMessages(null);
        //销毁delegate中的Handler消息
        if (mMainCardAdapter != null) {

            // The amount delegate keeps its own Handler, which is cleared here as well.
            if (mMainCardAdapter.getMainCardAmountDelagate() != null) {

                if (mMainCardAdapter.getMainCardAmountDelagate().getHandler() != null) {
                    mMainCardAdapter.getMainCardAmountDelagate().getHandler().removeCallbacksAndMessages(null);
                    Log.e("MainCard_OnDestory", "成功销毁");
                }
            }
        }
    }



    //**********EventBus 接收消息******////

    /**
     * 选择金额的Event
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainCardDataEvent event) {
        // Only positive values are taken, so an event with a 0 period keeps the earlier period and
        // still updates the amount.
        if (event != null) {
            if (event.getDays() > 0) {
                loanDays = event.getDays();
            }
            if (event.getAmount() > 0) {
                loanAmount = event.getAmount();
            }

            Log.e("Main_Card", "MainCardDataEvent :" + "loanDays = " + loanDays + "-----" + "loanAmount = " + loanAmount);
        }
    }

    /**
     * 认证项点击的Event
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainCardAuthItemEvent event) {
        // Verify-item clicks are only reported to analytics here.
        if (event != null) {
            doAuthItemSensor(event);
        }
    }

    /**
     * 认证onclick数数
     */
    private void doAuthItemSensor(MainCardAuthItemEvent event) {
        // The status is passed through from the event unchanged.
        Map<String, Object> map = new HashMap<>();

        map.put("eventType", "自营产品");
        map.put("eventName", "自营产品-" + titleName + "-点击");
        map.put("name", "认证-" + event.getAuthName());
        map.put("status", event.getStatus());
        //埋点
        sensorData("eventXJK", map);

    }

    //*************网易七鱼客服绑定*************////

    /**
     * 打开七鱼客服
     */

    private void startUnicorn() {

        // Logs out of the chat SDK when a stored chat UID exists, differs from the web page UID
        // and this session has not yet been marked.
        if (!StringUtil.isBlank(Constant.WANGYI_CHAT_UID) && !Constant.WANGYI_CHAT_UID.equals(LoanWebViewActivity.h5_uid) && !Constant.WANGYI_BOOLEAN) {
            Unicorn.logout();
        }

        // Marks the chat session as started, so later openings skip the logout check.
        Constant.WANGYI_BOOLEAN = true;


        //客服聊天界面的标题
        String title = "现金卡客服";
        //访客来源
        ConsultSource source = new ConsultSource("", "", "");
        /**
         * 设置会话相关操作权限，包括用户主动关闭会话以及退出排队
         */
        SessionLifeCycleOptions lifeCycleOptions = new SessionLifeCycleOptions();
        // Lets the user close the session and leave the queue.
        lifeCycleOptions.setCanCloseSession(true).setCanQuitQueue(true);
        source.sessionLifeCycleOptions = lifeCycleOptions;
        /**
         * 设置用户资料
         */
        YSFUserInfo userInfo = new YSFUserInfo();
        // The profile data is a single-quoted JSON-like string filled with the stored real name
        // and phone fields.
        userInfo.userId = Constant.WANGYI_CHAT_UID;
        userInfo.authToken = "auth-token-from-user-server";
        userInfo.data = "[{'key':'real_name','value':'" + Constant.WANGYI_CHAT_REAL_NAME + "'}," + "{'key':'mobile_phone','value':'" + Constant.WANGYI_CHAT_USER_NAME + "'}," + "{'index':3,'key':'origin','label':'来源','value':'APP界面'}]";


        // The result of setUserInfo is only logged; the chat still opens when it fails.
        boolean bl = Unicorn.setUserInfo(userInfo);
        Log.e("CTAS", bl + "MORE");

        // 打开七鱼客服聊天界面
        if (Unicorn.isServiceAvailable()) {
            // Opens chat only when the SDK reports service available; otherwise the tap does
            // nothing visible.
            Unicorn.openServiceActivity(this, title, source);
        }
    }


    /**
     * 接口回调
     */
    public interface onBottonChangeListener {
        void onBottonChangeListener(String btn, int amount);
    }

    private onBottonChangeListener mOnBottonChangeListener;

    public onBottonChangeListener getOnBottonChangeListener() {
        return mOnBottonChangeListener;
    }

    public void setOnBottonChangeListener(onBottonChangeListener OnBottonChangeListener) {

        mOnBottonChangeListener = OnBottonChangeListener;
    }
}
