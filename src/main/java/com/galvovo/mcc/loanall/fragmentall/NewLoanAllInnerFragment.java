/*
 * Shows one tab of a loan product list in a RecyclerView inside a SmartRefreshLayout, paging
 * through results fetched over HTTP. On view creation it draws any response stored through
 * SharePreferenceUtil under username plus config key plus tab key, then requests the first page.
 * Pull-to-refresh resets the offset and reloads, while load-more advances the offset by the last
 * page size. Each response is parsed by daHttpData and merged by initItem into mDatas, which the
 * adapter shares. onCreateView, onResume and onHiddenChanged pass their join points to the
 * FragmentAspectj tracking advice, and onCreateView's body runs through OnCreateViewClosure.
 */
package com.galvovo.mcc.loanall.fragmentall;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.loanall.adapter.LoanAllAdapter;
import com.galvovo.mcc.loanall.bean.LoanAllItemBean;
import com.galvovo.mcc.loanall.bean.LoanAllProductBean;
import com.galvovo.mcc.loanall.bean.LoanAllTabItemRequestBean;
import com.galvovo.mcc.loanall.inmethod.ITopCallBack;
import com.galvovo.mcc.maincard.mylinearlayoutmanager.MyLinearLayoutManager;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class NewLoanAllInnerFragment extends MyBaseFragment{
    private View mView;
    /**
     * Paging modes: REFRESH_UP is a load-more that appends and REFRESH_DOWN is a refresh that
     * replaces the list; mCurrentRefresh holds the mode of the latest request and decides how
     * initItem merges data.
     */
    private static final int REFRESH_UP = 1;
    private static final int REFRESH_DOWN = 2;
    // join point descriptions for the FragmentAspectj tracking advice
    private static JoinPoint.StaticPart onCreateViewJoinPoint;
    private static JoinPoint.StaticPart onResumeJoinPoint;
    private static JoinPoint.StaticPart onHiddenChangedJoinPoint;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ImageView iv_float_goup;
    private LoanAllAdapter adapter;
    /**
     * The adapter is given this same list instance in initView, so changing it and calling
     * notifyDataSetChanged redraws the list; each entry is a serialized LoanAllProductBean whose
     * key is Space, ItemAuth or BottomSpace.
     */
    private List<JSONObject> mDatas = new ArrayList<JSONObject>();
    private int mCurrentRefresh = REFRESH_DOWN;
    private RelativeLayout rl_norecord;
    /**
     * Page size, taken from the length of the last non-empty refresh or full load-more response;
     * it stays 0 until such a response arrives. Example: a first page of 10 items sets it to 10,
     * so the next load-more requests offset 10.
     */
    private int limit;
    /**
     * Offset of the first requested item; initHttp resets it to 0, and a failed load-more rolls it
     * back.
     */
    private int offset;
    private String tagKey;//tab值
    private List<String> schemeParams;//筛选值
    /**
     * Filter values that doHttp joins by commas into filters for each request; the list is kept by
     * reference, not copied.
     */
    private List<String> params;
    private String filters;
    private String tabName;

    static {
        // Builds the static join point descriptions once at class load, before any instance can
        // reach the advised methods.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewLoanAllInnerFragment.java", NewLoanAllInnerFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.galvovo.mcc.loanall.fragmentall.NewLoanAllInnerFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 99);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.galvovo.mcc.loanall.fragmentall.NewLoanAllInnerFragment", "",
                "", "", "void"), 364);
        onHiddenChangedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHiddenChanged",
                "com.galvovo.mcc.loanall.fragmentall.NewLoanAllInnerFragment", "boolean", "hidden", "", "void"), 370);
    }

    /**
     * The callback receives each vertical scroll delta from the list; while it is null, scrolls
     * are not reported.
     */
    public void setOnTopCallBackListener(ITopCallBack iTopCallBack){
        this.iTopCallBack=iTopCallBack;
    }

    private ITopCallBack iTopCallBack;

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    /**
     * onCreateView的实际内容，由切面通过OnCreateViewClosure调用
     */
    static final View onCreateViewBody(NewLoanAllInnerFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // Inflated without attaching to container, because the fragment system attaches the
        // returned view itself.
        fragment.mView = inflater.inflate(R.layout.fragent_loanallinner,container,false);
        // Forces refresh mode so that cached data drawn by initCacheData replaces the list instead
        // of being treated as a load-more.
        fragment.mCurrentRefresh=REFRESH_DOWN;
        // initView must run first: initCacheData draws through the adapter and rl_norecord, and
        // initHttp touches refreshLayout, and all of these are created there.
        fragment.initView();
        fragment.initCacheData();
        return fragment.mView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Wraps the receiver and arguments in a join point; the advice decides when the real
            // body runs through OnCreateViewClosure.
            JoinPoint point = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // OnCreateViewClosure.run reads this array by position, so the order fragment,
            // inflater, container, bundle, join point must stay as it is.
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new OnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on whatever the advice or body threw, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * 初始化数据
     */
    private void initCacheData() {

        // The cache key is username + the getAppFindList config value + tagKey; with a blank
        // config value the cache is skipped, but the network request still goes out.
        String key = MyApplication.getKOAConfig().getAppFindList();
        if(!StringUtil.isBlank(key)) {
            String userName = SharePreferenceUtil.getInstance(mActivity).getData("username");
            String dataHttp = SharePreferenceUtil.getInstance(mActivity).getData(userName+key+tagKey);
            if(!StringUtil.isBlank(dataHttp)) {
                // The stored response is drawn first so the list is not empty while the fresh
                // request runs.
                daHttpData(dataHttp);
            }
        }
        initHttp();
    }

    /**
     *
     * @return true ,缓存有数据，false，缓存无数据
     */
    private boolean isHaveHttpCache(){
         // Builds the same key as initCacheData, so it reports whether that method would find data
         // to draw.
         String  key= MyApplication.getKOAConfig().getAppFindList();
        if(!StringUtil.isBlank(key)) {
            String userName= SharePreferenceUtil.getInstance(mActivity).getData("username");
            String dataHttp=SharePreferenceUtil.getInstance(mActivity).getData(userName+key+tagKey);
            if(!StringUtil.isBlank(dataHttp)) {
                return true;
            }else{
                return  false;
            }
        }else{
            return  false;
        }
    }
    public void setTabKey(String tagKey){
        this.tagKey = tagKey;
        // Before the view exists refreshLayout is null, so only the key is stored and onCreateView
        // later loads with it; otherwise autoRefresh triggers the refresh listener, which calls
        // initHttp.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }
    public void setTagKeyWithOutRefresh(String tagKey){
        this.tagKey = tagKey;
    }
    public void clearParams(){
        if(params!=null){
            // Clears in place, so the list passed to setParams is emptied too; no request is sent.
            params.clear();
        }
    }
    public void setParams(List<String> params){
        this.params = params;
        // The view must already exist, because initHttp calls refreshLayout.
        initHttp();
    }
    public void setParamsWithOutRefresh(List<String> params){
        this.params=params;
    }
    /**
     * 初始化视图
     */
    private void initView() {
        rl_norecord = (RelativeLayout) mView.findViewById(R.id.rl_norecord);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        // Forwards each scroll's vertical delta dy to the top callback, if one is set.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                    if(iTopCallBack!=null) {
                        iTopCallBack.topcallback(dy);
                    }
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initHttp();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the offset by the last page size before requesting; doHttp's failure
                // handler subtracts it again.
                mCurrentRefresh = REFRESH_UP;
                offset += limit;
                onLoadMore();
            }
        });

        adapter = new LoanAllAdapter(mActivity, mDatas);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }
    public void onSelfRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }
    /**
     * 加载更多
     */
    private void onLoadMore() {
        doHttp(REFRESH_UP);
    }

    /**
     * 网络访问
     * currentRefresh=1,加载更多
     * currentRefresh=2，刷新
     */
    private void initHttp(){
        // Resets paging to offset 0 in refresh mode and re-enables load-more, which an earlier
        // end-of-list or empty result may have turned off.
        mCurrentRefresh=REFRESH_DOWN;
        offset=0;
        refreshLayout.setEnableLoadmore(true);
        doHttp(REFRESH_DOWN);
    }
    /**
     * tag fixes which refresh indicator the callbacks finish, even if mCurrentRefresh changes
     * while the request is in flight.
     */
    private void doHttp(final int tag){
        String key = MyApplication.getKOAConfig().getAppFindList();
        filters="";
        // Joins params with commas and drops the last comma: [a, b] builds "a,b," and sends "a,b";
        // with null or empty params, filters stays empty.
        if((params!=null)&&(params.size()>0)) {
            StringBuilder builder =new StringBuilder();
                for(String string:params){
                    builder.append(string + ",");
                }
                filters=builder.toString().substring(0,builder.length()-1);
        }

        if(adapter!=null){
            adapter.setTabName(tabName);
        }
        LoanAllTabItemRequestBean schemeParamsBean = new LoanAllTabItemRequestBean();
        schemeParamsBean.setTabkey(tagKey);
        schemeParamsBean.setFilters(filters);
        schemeParamsBean.setOffset(String.valueOf(offset));

        // Passes the tab key and config key, the same values that initCacheData combines into its
        // cache key.
        getHttp().onGetRequestLoanAllCache(true, tagKey, key, schemeParamsBean, new HttpResultInterface() {
            @Override
            public void onSuccess(final String result) {
                // Any success hides the empty view; initItem may show it again.
                rl_norecord.setVisibility(View.GONE);
                if(REFRESH_UP==tag){
                    refreshLayout.finishLoadmore();
                }
                if(REFRESH_DOWN==tag){
                    refreshLayout.finishRefresh();
                }
                daHttpData(result);

            }
            @Override
            public void onFailed(HttpError error) {
                if(REFRESH_UP==tag){
                    // Undoes the offset advance made by the load-more listener, so the next
                    // load-more asks for the same page again.
                    offset -= limit;
                    refreshLayout.finishLoadmore();
                }
                if(REFRESH_DOWN==tag){
                    refreshLayout.finishRefresh();
                }
                showToast(error.getErrMessage());
            }
        });
    }

    /**
     * 整理bean
     */
    private void daHttpData(String result) {
        // If the text yields a null bean, a toast is shown and the list stays unchanged.
        LoanAllItemBean itemBean = ConvertUtil.toObject(result,LoanAllItemBean.class);
        if(itemBean==null) {
            ToastUtil.showToast(mActivity,"网络数据异常");
        }else {
            initItem(itemBean);
        }
    }
    public void setTabName(String tabname){
        this.tabName=tabname;
    }
    private void initItem(LoanAllItemBean itemBean) {
        // A load-more with nothing shown displays the empty view and stops further load-more.
        if(mCurrentRefresh==REFRESH_UP&&mDatas!=null&& mDatas.size()==0){
            //界面为空
            rl_norecord.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadmore(false);
        }else if(mCurrentRefresh==REFRESH_UP&&!(itemBean.getList()!=null&&itemBean.getList().size()>=limit
                &&itemBean.getList().size()!=0)){
            // Reached on the last page, a load-more whose list is null, empty or shorter than
            // limit: its items are appended with a BottomSpace entry and load-more is disabled.
            // Example: limit 10 and a page of 4 items land here.
            ToastUtil.showToast(mActivity,"到底啦");
            refreshLayout.setEnableLoadmore(false);
            if((itemBean.getList()!=null)) {
                for (LoanAllItemBean.ListBean item : itemBean.getList()) {
                    LoanAllProductBean loan = new LoanAllProductBean();
                    loan.setKey("ItemAuth");
                    loan.setItem(item);
                    mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(loan)));
                }
            }
            LoanAllProductBean loan = new LoanAllProductBean();
                loan.setKey("BottomSpace");
                mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(loan)));
            adapter.notifyDataSetChanged();
        }else if((itemBean.getList()!=null)&&(itemBean.getList().size()>0)){
            // Remembers this response's size for the next offset step and for the end-of-list
            // check.
            limit = itemBean.getList().size();
            // A refresh replaces the whole list and puts a Space entry ahead of the items.
            if(mCurrentRefresh==REFRESH_DOWN){
                if(mDatas!=null&&mDatas.size()>0){
                    mDatas.clear();
                }
                LoanAllProductBean loan = new LoanAllProductBean();
                loan.setKey("Space");
                mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(loan)));

            }
            for(LoanAllItemBean.ListBean item : itemBean.getList()){
                LoanAllProductBean loan = new LoanAllProductBean();
                loan.setKey("ItemAuth");
                loan.setItem(item);
                mDatas.add(JSONObject.parseObject(JSONObject.toJSONString(loan)));
            }
            adapter.notifyDataSetChanged();
        }else{

            //没有数据

            if(mCurrentRefresh==REFRESH_DOWN){
                // Only a refresh reaches this point, because a load-more with a null or empty list
                // is caught by the end-of-list branch; the list is cleared and the empty view is
                // shown.
                if(mDatas!=null&&mDatas.size()>0){
                    mDatas.clear();
                }
                adapter.notifyDataSetChanged();
                rl_norecord.setVisibility(View.VISIBLE);
            }
        }


    }
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
            try {
                // The advice in finally runs after super.onResume even if that call throws.
                super.onResume();
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(point);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        try {
            JoinPoint point = Factory.makeJP(onHiddenChangedJoinPoint, this, this, Conversions.booleanObject(hidden));
            try {
                // The advice runs after super.onHiddenChanged, including when that call throws.
                super.onHiddenChanged(hidden);
            } finally {
                FragmentAspectj.aspectOf().onHiddenChangedMethod(point);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 不包装直接抛出切面中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without being declared; the
        // method always throws, and the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
