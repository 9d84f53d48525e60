/*
 * Shows a credit management screen as one RecyclerView list whose rows are JSONObjects, each
 * tagged with a "key" string such as CircleAuth, SummaryAuth, ToolAuth, TitleAuth, ItemAuth or
 * bottom_view. The list is built in two stages. loadData fetches the credit-center response, and
 * initData rebuilds the header rows from it; on success, loadListData fetches the recommend list,
 * and initListData swaps in the recommend rows and a closing bottom_view row. onResume first
 * rebuilds both stages from responses cached in SharePreferenceUtil, then reloads from the
 * network. A reload also happens on pull-to-refresh, on a FragmentRefreshEvent, and when the
 * fragment is shown again. mDatas is the list the adapter reads; mDataLists carries the recommend
 * rows across the clear in initData.
 */
package com.galvovo.mcc.certification_center.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.adapter.AuthAdapter;
import com.galvovo.mcc.certification_center.bean.AuthBean.AuthCircleBean;
import com.galvovo.mcc.certification_center.bean.AuthBean.AuthItemBean;
import com.galvovo.mcc.certification_center.bean.AuthBean.AuthRListRequestBean;
import com.galvovo.mcc.certification_center.bean.AuthBean.AuthSummaryBean;
import com.galvovo.mcc.certification_center.bean.AuthBean.AuthTitleBean;
import com.galvovo.mcc.certification_center.bean.AuthBean.AuthToolBean;
import com.galvovo.mcc.certification_center.bean.AuthBean.RecommentItemBean;
import com.galvovo.mcc.certification_center.bean.NewCertificationCenterBean;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.maincard.mylinearlayoutmanager.MyLinearLayoutManager;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.Tool;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCertificationCenterFragment extends MyBaseFragment {

    private View mContentView;
    private SmartRefreshLayout refreshView;
    private RecyclerView mRecycleView;
    private AuthAdapter mAuthAdapter;
    /**
     * Same list instance handed to AuthAdapter, so every change here must be followed by
     * notifyDataSetChanged. Row order after both stages: CircleAuth or NoLoginAuth, SummaryAuth,
     * the credit_util TitleAuth, ToolAuth, then the recommend TitleAuth, the ItemAuth rows and
     * bottom_view.
     */
    private List<JSONObject> mDatas = new ArrayList<>();
    /**
     * Scratch copy of the recommend rows, filled by addDataList and appended again at the end of
     * initData.
     */
    private List<JSONObject> mDataLists = new ArrayList<>();
    private boolean hidden = false;
    /**
     * Shared instance returned by getInstance; onDestroyView sets it to null so the next
     * getInstance call builds a fresh fragment.
     */
    private static NewCertificationCenterFragment fragment;
    View paddingView;
    /**
     * Creates the instance lazily and returns that same object on every call until onDestroyView
     * clears it.
     */
    public static NewCertificationCenterFragment getInstance() {
        if (fragment == null) {
            fragment = new NewCertificationCenterFragment();
        }
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_auth, null);
        initView();
        // Hears FragmentRefreshEvent while the view lives.
        EventBus.getDefault().register(this);
        return mContentView;
    }

    private void initView() {
        initTitle();
        refreshView = mContentView.findViewById(R.id.refreshView);
        mRecycleView = mContentView.findViewById(R.id.recyclerView);
        // Pull-to-refresh reruns the full two-stage load; both success and failure callbacks call
        // finishRefresh to stop the spinner.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
               loadData();
            }
        });
        // The adapter gets mDatas itself, not a copy, which is why the fragment edits mDatas and
        // then only notifies.
        mAuthAdapter = new AuthAdapter(activity, mDatas);
        mRecycleView.setLayoutManager(new MyLinearLayoutManager(activity));
        mRecycleView.setAdapter(mAuthAdapter);
    }

    private void initTitle() {
        paddingView = mContentView.findViewById(R.id.paddingView);
        TextView tv_top_display = mContentView.findViewById(R.id.tv_login_top_display);
        tv_top_display.setText("信用管理");
        // The title bar uses the default background, and both left-side controls are hidden while
        // keeping their space.
        mContentView.findViewById(R.id.layout_login_toptitle).setBackgroundColor(activity.getResources().getColor(R.color.default_background));
        mContentView.findViewById(R.id.tv_login_top_back).setVisibility(View.INVISIBLE);
        mContentView.findViewById(R.id.tv_login_top_left).setVisibility(View.INVISIBLE);
        initPaddingView();
    }
    private void initPaddingView() {
        // On API 19 and above, the padding view's height is set to the status bar height so the
        // title sits below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams paddingViewLayoutParams = (LinearLayout.LayoutParams) paddingView.getLayoutParams();
            paddingViewLayoutParams.height = Tool.getStatusBarHeight(activity);
            paddingView.setLayoutParams(paddingViewLayoutParams);
        }
    }
    /**
     * 恢复数据
     */
    public void resumeCreditCenter() {
        // Cached responses are keyed by the user name joined directly to the request URL; for
        // example, user "u1" and URL "/credit" give the key "u1/credit". The method returns
        // without touching the list if there is no URL or no cached text.
        String creditCenterUrl = MyApplication.getKOAConfig().getAppCreditCenter();
        if (StringUtil.isBlank(creditCenterUrl)) return;
        String userName = SharePreferenceUtil.getInstance(context).getData("username");
        String resultData = SharePreferenceUtil.getInstance(activity).getData(userName + creditCenterUrl);
        if (StringUtil.isBlank(resultData)) return;
        try {
            // initData runs first so the recommend rows it preserves are then replaced by
            // resumeRecommendList; any parse exception is swallowed and leaves the list as far as
            // it got.
            initData(resultData, false);
            resumeRecommendList();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached data is shown immediately, and then loadData replaces it with the network result.
        resumeCreditCenter();
        loadData();
    }

    /**
     * 恢复列表数据
     */
    private void resumeRecommendList() {
        String recommendListURL = MyApplication.getKOAConfig().getAppRecommendList();
        if (StringUtil.isBlank(recommendListURL)) return;
        String userName = SharePreferenceUtil.getInstance(context).getData("username");
        String resultData = SharePreferenceUtil.getInstance(activity).getData(userName + recommendListURL);
        if (StringUtil.isBlank(resultData)) return;
        try {
            // initListData removes existing recommend rows before parsing, so a bad cache still
            // removes them before the exception is swallowed here.
            initListData(resultData);
        } catch (Exception e) {
        }
    }
    /**
     * 收到刷新事件时重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FragmentRefreshEvent event) {
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible again after being hidden, not when it is
        // hidden.
        this.hidden = hidden;
        if (!this.hidden) {
            loadData();
        }
        super.onHiddenChanged(hidden);

    }

    /**
     * 加载数据
     */
    public void loadData() {
        final String creditCenterUrl = MyApplication.getKOAConfig().getAppCreditCenter();
        BaseRequestBean requestBean = new BaseRequestBean();
        // The request sends an empty BaseRequestBean to the credit-center URL.
        getHttp().onGetRequestCache(true,creditCenterUrl, requestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String info) throws Exception {
                refreshView.finishRefresh();
                // The header rows are rebuilt first, then the list request starts; if this request
                // fails, the recommend list is not fetched.
                initData(info, true);
                loadListData();
            }

            @Override
            public void onFailed(HttpError error) {
                refreshView.finishRefresh();
                showToast((error.getErrMessage()));
            }
        });
    }

    /**
     * 加载列表数据
     */
    public void loadListData() {
        final String recommendListURL = MyApplication.getKOAConfig().getAppRecommendList();
        AuthRListRequestBean authproductBean = new AuthRListRequestBean();
        // Asks the recommend-list endpoint for the "main" scene.
        authproductBean.setScene("main");
        getHttp().onGetRequestCache(true,recommendListURL, authproductBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String info) throws Exception {
                refreshView.finishRefresh();
                initListData(info);
            }

            @Override
            public void onFailed(HttpError error) {
                refreshView.finishRefresh();
                showToast((error.getErrMessage()));
            }
        });
    }

    /**
     * 移除相关列表数据
     */
    private void removeDataList() {
        // Rows are removed through the iterator, because removing from mDatas inside a for-each
        // loop would throw ConcurrentModificationException.
        Iterator<JSONObject> iterator = mDatas.iterator();
        while (iterator.hasNext()) {
            JSONObject obj = iterator.next();
            // && binds tighter than ||, so this removes the recommend title (TitleAuth with type
            // 1), every ItemAuth row and the bottom_view row. The credit_util title has no type 1,
            // so it stays.
            if ("TitleAuth".equals(obj.getString("key")) && 1 == obj.getInteger("type")
                    || "ItemAuth".equals(obj.getString("key"))
                    || "bottom_view".equals(obj.getString("key"))) {
                iterator.remove();
            }
        }
    }

    /**
     * 初始化列表数据
     */
    private void initListData(String info) throws Exception {
        // Old recommend rows go first so that repeated calls do not stack duplicates; if parsing
        // then fails, the rows are already gone and the exception reaches the caller.
        removeDataList();

        AuthItemBean authProductItemBean = ConvertUtil.toObject(info, AuthItemBean.class);
        if (authProductItemBean == null) {
            throw new Exception("数据解析错误");
        }
        // The title and item rows appear only for a non-empty list, but bottom_view is always
        // appended; a list of 3 items adds 1 title, 3 item rows and bottom_view, 5 rows in all.
        if (authProductItemBean.getList() != null && authProductItemBean.getList().size() > 0) {
            AuthTitleBean authProductBean = new AuthTitleBean();
            authProductBean.setKey("TitleAuth");
            authProductBean.setType(1);
            authProductBean.setTitle(authProductItemBean.getTitle());
            authProductBean.setDes(authProductItemBean.getTip());
            mAuthAdapter.setTitleText(authProductItemBean.getTitle());
            // Serialising a bean and parsing it back turns it into a JSONObject, so every row in
            // mDatas has the same type whatever bean built it.
            mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(authProductBean)));
            for (RecommentItemBean itemBean : authProductItemBean.getList()) {
                itemBean.setKey("ItemAuth");
                // Type 1 on these rows and their title is what removeDataList and addDataList
                // match on to find the recommend rows later.
                itemBean.setType(1);
                mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(itemBean)));
            }
        }
        JSONObject bottomObject = new JSONObject();
        bottomObject.put("key","bottom_view");
        mDatas.add(bottomObject);
        mAuthAdapter.notifyDataSetChanged();
    }

    /**
     * 添加列表数据
     */
    private void addDataList() {
        // bottom_view is not copied, so after initData the list has no bottom row until
        // initListData adds one again.
        mDataLists.clear();
        for (JSONObject obj : mDatas) {
            // Same recommend-row match as removeDataList. These rows are copied before initData clears mDatas.
            if ("ItemAuth".equals(obj.getString("key")) ||
                    "TitleAuth".equals(obj.getString("key")) && 1 == obj.getInteger("type")) {
                mDataLists.add(obj);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData(String resultData, boolean isHttp) throws Exception {
        // The recommend rows must be saved before the clear below, or they would vanish until the
        // list request returns.
        addDataList();
        mDatas.clear();
        mAuthAdapter.notifyDataSetChanged();
        NewCertificationCenterBean responseBean = ConvertUtil.toObject(resultData, NewCertificationCenterBean.class);
        if (responseBean == null) {
            throw new Exception("数据解析错误");
        }
        //登录
        if (MyApplication.getConfig().getLoginStatus()) {
            JSONObject amount = responseBean.getAmount();
            if (null != amount) {
                AuthCircleBean authCirclebean = new AuthCircleBean();
                authCirclebean.setKey("CircleAuth");
                authCirclebean.setUrl(amount.getString("url"));
                authCirclebean.setData(amount.getString("data"));
                authCirclebean.setText(amount.getString("text"));
                // Records whether the circle was built from a network response (true) or from the
                // cached copy (false).
                authCirclebean.setHttp(isHttp);
                int progress = 0;
                if (amount.getString("percent") != null) {
                    String strProgress = amount.getString("percent");
                    try {
                        progress = Integer.parseInt(strProgress);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Percent is capped at 98 but not raised from below: "100" becomes 98, "45" stays
                // 45, and a non-numeric value such as "abc" falls back to 0.
                if (progress>98){
                    progress = 98;
                }
                authCirclebean.setPercent(progress);
                mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(authCirclebean)));
                //神策数据埋点
                Map<String,String> scProperties = new HashMap<>();
                scProperties.put("pageType","主菜单");
                scProperties.put("pageName","主菜单-信用管理");
                scProperties.put("showAmount",amount.getString("data"));
                ScUtil.sensorDataClickReport(context,"viewXJK",scProperties);
            }
        } else {
            JSONObject bottomObject = new JSONObject();
            bottomObject.put("key","NoLoginAuth");
            mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(bottomObject)));
        }

        List<AuthSummaryBean.SummaryBodyBean> summary = new ArrayList<>();
        AuthSummaryBean authSummaryBean;
        List<JSONObject> entry_list = responseBean.getEntry_list();
        // The summary row is added only when the response has at least one entry; each entry maps
        // icon, data, text, url and tip into one body bean.
        if (entry_list != null && entry_list.size()>0){
            for(JSONObject json : entry_list){
                // SummaryBodyBean is an inner class, so it needs an enclosing AuthSummaryBean
                // instance to be created.
                AuthSummaryBean.SummaryBodyBean bodyBean = new AuthSummaryBean().new SummaryBodyBean();
                bodyBean.setImageurl(json.getString("icon"));
                bodyBean.setToptext(json.getString("data"));
                bodyBean.setBottomtext(json.getString("text"));
                bodyBean.setUrl(json.getString("url"));
                bodyBean.setTip(json.getString("tip"));
                summary.add(bodyBean);
            }
            authSummaryBean = new AuthSummaryBean();
            authSummaryBean.setKey("SummaryAuth");
            authSummaryBean.setSummary(summary);
            mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(authSummaryBean)));
        }
        //添加credit_util
        JSONObject credit_utilObject = responseBean.getCredit_util();
        if (credit_utilObject != null){
            AuthTitleBean authTitleBean = new AuthTitleBean();
            // No type is set on this title, which keeps it apart from the recommend title that
            // removeDataList and addDataList look for.
            authTitleBean.setKey("TitleAuth");
            authTitleBean.setTitle(credit_utilObject.getString("title"));
            authTitleBean.setDes(credit_utilObject.getString("tip"));
            mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(authTitleBean)));
        }
        // The tools row is built only from a non-empty "list" array inside credit_util, with one
        // tool bean per array element.
        JSONArray toolsJsonArray = credit_utilObject != null ? credit_utilObject.getJSONArray("list") : null;
        if (null != toolsJsonArray){
            if (toolsJsonArray != null && toolsJsonArray.size() > 0) {
                AuthToolBean authToolBean = new AuthToolBean();
                authToolBean.setKey("ToolAuth");
                List<AuthToolBean.AuthToolBaseBean> toollist = new ArrayList<>();
                for (int i = 0;i < toolsJsonArray.size();i++){
                    AuthToolBean.AuthToolBaseBean toolBaseBean = new AuthToolBean().new AuthToolBaseBean();
                    toolBaseBean.setDesc(toolsJsonArray.getJSONObject(i).getString("text"));
                    toolBaseBean.setImgurl(toolsJsonArray.getJSONObject(i).getString("icon"));
                    toolBaseBean.setUrl(toolsJsonArray.getJSONObject(i).getString("url"));
                    toolBaseBean.setLogin(toolsJsonArray.getJSONObject(i).getInteger("login"));
                    toollist.add(toolBaseBean);
                }
                authToolBean.setTool(toollist);
                mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(authToolBean)));
            }
        }

        //拼接数据
        if (mDataLists != null) {
            // Appends the recommend rows saved by addDataList so they stay at the end until
            // initListData replaces them.
            mDatas.addAll(mDataLists);
        }
        mAuthAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters to match the register call in onCreateView, and clears the shared instance
        // so getInstance builds a new fragment next time.
        EventBus.getDefault().unregister(this);
        fragment = null;
    }
}
