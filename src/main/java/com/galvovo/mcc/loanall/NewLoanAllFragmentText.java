/*
 * Shows a tabbed loan listing screen whose tabs, per-tab filter dropdowns and tag chips are built
 * from a filter description fetched from the server at "/find/filter". On view creation the layout
 * is inflated and views are looked up. A cached copy of the description stored for the current
 * user is rendered first if present, and then a network request renders it again. Parsed data goes
 * to initTabs, which resets every per-tab collection, builds one condition bar per tab and calls
 * initTitle to fill the bars, create one inner list fragment per tab key and wire the ViewPager
 * and indicator. Tag and filter clicks edit a per-tab list of selected keys held in mParamsMap and
 * send that list to the inner fragment on the current page.
 */
package com.galvovo.mcc.loanall;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.controls.FilterPicker;
import com.galvovo.mcc.events.LoanAllFliterEvent;
import com.galvovo.mcc.loanall.bean.LoanAllTitleBean;
import com.galvovo.mcc.loanall.fragmentall.NewLoanAllInnerFragment;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.KoaUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.Tool;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ToastUtil;
import com.qc.iconkit.IconTextView;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The static loanAllFragment field holds one instance at a time. mTabNames, mTabKey and mList are
 * built in the same order, so page i shows tab key mTabKey.get(i) with title mTabNames.get(i).
 */
public class NewLoanAllFragmentText extends MyBaseFragment {
    // join point used to route onCreateView through the analytics aspect
    private static final JoinPoint.StaticPart ON_CREATE_VIEW_JOIN_POINT;

    static {
        // Built once when the class loads; the static part describes onCreateView's signature so
        // each call can create a join point for FragmentAspectj.
        Factory factory = new Factory("NewLoanAllFragmentText.java", NewLoanAllFragmentText.class);
        ON_CREATE_VIEW_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.galvovo.mcc.loanall.NewLoanAllFragmentText",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 135);
    }

    private String[] mTitle = new String[3];

    private View mView;

    private LoanAllAdapter mLoanAllAdapter;

    private List<NewLoanAllInnerFragment> mList;


    /**
     * Display names of the tabs, in the same order as mTabKey; the indicator adapter reads its
     * count and titles from this list.
     */
    private List<String> mTabNames = new ArrayList<String>();

    private LoanAllTitleBean titleBean;

    private LinearLayout ll_loanall_tags;// tags
    private LinearLayout ll_loanall_filter; // 筛选器
    /**
     * Holds the picker most recently opened from a filter button; each click creates a new one.
     */
    private FilterPicker filterPicker;
    /**
     * If set through setmTagConditionListener, it is called with the tab key whenever a page is
     * selected; while null, nothing is notified.
     */
    private ITagConditionListener mTagConditionListener; // 需监听事件

    private interface ITagConditionListener {
        // 选中标签
        void onTagKey(String key);
    }

    /**
     * Inflater from the hosting activity, set in onCreateViewBody before initView; it inflates the
     * condition bars, tag chips and filter buttons.
     */
    LayoutInflater lf;

    /**
     * Maps each tab key to the mutable list of selected tag and filter item keys for that tab; the
     * same list object is captured by that tab's click listeners and passed to setParams.
     */
    private Map<String,List<String>> mParamsMap;


    /**
     * Tab keys in display order; an index here matches a ViewPager page and the same index in
     * mList and mTabNames.
     */
    private List<String> mTabKey;

    /**
     * Shows the condition bar of the selected tab; initCondition and initTabs clear it before
     * adding, so it holds at most one bar.
     */
    private LinearLayout loanall_ll_condition;

    private ArrayList<View> mLoanAll_conditionlist;

    /**
     * Tab key to its inflated condition bar; a tab with no entry makes initCondition leave the
     * container empty.
     */
    private Map<String,View> mLoanAll_conditionmap;

    /**
     * Tab key to the filter row inside that tab's condition bar, present only when the tab has
     * filters; initFilter fills it.
     */
    private Map<String,View> mLoanAll_filtermap;

    /**
     * Tab key to the tag row inside that tab's condition bar, present only when the tab has tags;
     * initTags fills it.
     */
    private Map<String,View> mLoanAll_tagsmap;

    private ViewPager mViewPager;

    private MagicIndicator magic_indicator1;

    public static NewLoanAllFragmentText loanAllFragment;

    /**
     * Returns the shared instance, creating it on the first call or after onDestroyView has
     * cleared it.
     */
    public static MyBaseFragment getInstance(){
        if(loanAllFragment == null){
            loanAllFragment = new NewLoanAllFragmentText();
        }
        return loanAllFragment;
    }



    private final static int TAG_DOWN = 1;
    private final static int TAG_UP = 2;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the shared reference makes the next getInstance call build a new fragment.
        loanAllFragment = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoanAllFliterEvent(LoanAllFliterEvent event){
        if(event.getQueryMap() == null){

            return;
        }
        Map<String, Object> queryMap = event.getQueryMap();
        if( mTabKey == null || mTabKey.size() == 0){

            return;
        }
        if(!mTabKey.contains(queryMap.get("tab"))){

            return;
        }

        // indexOf returns the first match, so a key that appears twice always selects its first
        // page.
        mViewPager.setCurrentItem(mTabKey.indexOf(queryMap.get("tab")));
    }



    /**
     * Does the work of onCreateView. initView must run before initPaddingView, because paddingView
     * is only looked up in initView. Both must run before initCacheHttp, whose rendering uses the
     * views found there.
     */
    static final View onCreateViewBody(NewLoanAllFragmentText fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        fragment.mView = inflater.inflate(R.layout.fragment_loanall_new, container, false);
        fragment.lf = LayoutInflater.from(fragment.mActivity);
        fragment.initView();
        fragment.initPaddingView();
        fragment.initCacheHttp();

        return fragment.mView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Packs the call's arguments into a join point and a state array in the same order as
            // onCreateViewBody's parameters, then lets FragmentAspectj run the closure and return
            // the resulting view.
            JoinPoint point = Factory.makeJP(ON_CREATE_VIEW_JOIN_POINT, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new OnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is passed on unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Renders the cached response when one exists, then always sends the request. When both
     * succeed, initData runs twice and the second run rebuilds all tabs.
     */
    private void initCacheHttp() {
        // 先取缓存
        String key = KoaUtil.KOA_SERVICE_HOST + "/find/filter";
        if(!StringUtil.isBlank(key)){
            String username = SharePreferenceUtil.getInstance(context).getData("username");
            // The cache entry key is the stored username followed by the request URL, so entries
            // differ per user name.
            String data = SharePreferenceUtil.getInstance(activity).getData(username+key);
            if(!StringUtil.isBlank(data)){
                initData(data);
            }
        }
        // 再请
        initHttp();

    }


    View paddingView;

    /**
     * On API 19 and above, sets paddingView's height to the status bar height; the cast requires
     * paddingView's layout params to be RelativeLayout ones.
     */
    private void initPaddingView()
    {
        if (Build.VERSION.SDK_INT >= 19)
        {
            RelativeLayout.LayoutParams pl = (RelativeLayout.LayoutParams) paddingView.getLayoutParams();
            pl.height = Tool.getStatusBarHeight(activity);
            paddingView.setLayoutParams(pl);
        }
    }


    private void initView() {
        paddingView = mView.findViewById(R.id.paddingView);
        mViewPager = (ViewPager) mView.findViewById(R.id.viewpager);
        magic_indicator1 = (MagicIndicator) mView.findViewById(R.id.magic_indicator1);
        ll_loanall_filter  = (LinearLayout) mView.findViewById(R.id.ll_loanall_filter);
        ll_loanall_tags  = (LinearLayout) mView.findViewById(R.id.ll_loanall_tags);
        loanall_ll_condition  = (LinearLayout) mView.findViewById(R.id.loanall_ll_condition);
    }

    private void initHttp() {
        String url =  KoaUtil.KOA_SERVICE_HOST + "/find/filter";
        // Success renders the response through initData. Failure only shows a toast, so tabs
        // already built from the cache stay on screen.
        getHttp().onGetRequestCache(true, url,new BaseRequestBean(), new HttpResultInterface() {

            @Override
            public void onSuccess(String result) {
                initData(result);
            }

            @Override
            public void onFailed(HttpError error) {
                ToastUtil.showToast(mActivity, "网络数据异常");
            }
        });
    }

    /**
     * Converts the response text into LoanAllTitleBean; a null result shows a toast and leaves the
     * current tabs untouched.
     */
    private void initData(String result) {
        titleBean = ConvertUtil.toObject(result, LoanAllTitleBean.class);

        if (titleBean == null) {
            ToastUtil.showToast(mActivity, "网络数据异常");
        } else {
            List<LoanAllTitleBean.TabsBean> tabsBeanList = titleBean.getTabs();
            initTabs(tabsBeanList);
        }

    }

    public ITagConditionListener getmTagConditionListener() {
        return mTagConditionListener;
    }



    public void setmTagConditionListener(ITagConditionListener mTagConditionListener) {
        this.mTagConditionListener = mTagConditionListener;
    }

    /**
     * Runs after initTabs has built the per-tab maps. It fills each tab's filter and tag rows,
     * creates one inner fragment per key in mTabKey, then sets the pager adapter before the
     * indicator, which binds to that pager.
     */
    private void initTitle(List<LoanAllTitleBean.TabsBean> tabsBeanList) {
        if (tabsBeanList == null || tabsBeanList.size() == 0) {
            ToastUtil.showToast(mActivity, "数据异常");
        } else {
            for (LoanAllTitleBean.TabsBean tabsBean : tabsBeanList) {
                // Tabs whose row is missing from the maps are skipped inside initFilter and
                // initTags, because both look the row up by key.
                if (tabsBean != null && tabsBean.getFilter_list() != null && tabsBean.getFilter_list().size() > 0){
                    initFilter(tabsBean.getFilter_list(),tabsBean.getKey());
                }
                if (tabsBean != null && tabsBean.getTags() != null && tabsBean.getTags().size() > 0){
                    initTags(tabsBean.getTags(),tabsBean.getKey());
                }
            }

            // 给viewpager设置数据
            for(int i = 0;i < mTabKey.size();i ++ ){
                NewLoanAllInnerFragment loanAllFragment = new NewLoanAllInnerFragment();
                // The key is passed here through setTagKeyWithOutRefresh; setTabKey is called
                // later, when the page is selected.
                loanAllFragment.setTagKeyWithOutRefresh(mTabKey.get(i));
                mList.add(loanAllFragment);

            }

            mLoanAllAdapter = new LoanAllAdapter(getChildFragmentManager(), mList);
            mViewPager.setAdapter(mLoanAllAdapter);
            // 配置
            initMagicIndicator();

            // When page i is selected, its fragment gets its tab key, the optional listener is
            // told, and the condition area is swapped to that tab's bar.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(final int i) {
                    if(mTabKey.size()> i) {

                        if (mTabKey != null) {
                            mList.get(i).setTabKey(mTabKey.get(i));
                            if (mTagConditionListener != null)
                            {
                                mTagConditionListener.onTagKey(mTabKey.get(i));
                            }
                        }
                        initCondition(i);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        }
    }

    /**
     * Removing all children first detaches the previous bar, since a view that still has a parent
     * cannot be added again when its tab is reselected.
     */
    private void initCondition(int index) {

        View view = mLoanAll_conditionmap.get(mTabKey.get(index));

        if(view != null){

            loanall_ll_condition.removeAllViews();

            loanall_ll_condition.addView(view);

            Log.e("CTASVIEW","添加心得界面");

        }else{

            loanall_ll_condition.removeAllViews();
        }
    }

    private void initConditionstate() {


    }

    /**
     * 添加条件
     *
     * @param tabsBeanList
     */
    private void initTabs(List<LoanAllTitleBean.TabsBean> tabsBeanList) {
        if (tabsBeanList == null || tabsBeanList.size() == 0) {
            ToastUtil.showToast(mActivity, "数据异常");
        } else {

            // Every collection is replaced, so a second call (cached data, then network data)
            // starts from empty state instead of appending duplicate tabs.
            mList = new ArrayList<NewLoanAllInnerFragment>();

            mLoanAll_conditionlist = new ArrayList<>();

            mLoanAll_conditionmap = new HashMap<>();

            mLoanAll_filtermap = new HashMap<>();

            mLoanAll_tagsmap = new HashMap<>();

            mParamsMap = new HashMap<>();

            mTabNames = new ArrayList<>();

            mTabKey = new ArrayList<>();

            for (int i = 0; i < tabsBeanList.size(); i++) {
                LoanAllTitleBean.TabsBean tabsBean = tabsBeanList.get(i);
                // Null entries are skipped, so a tab's index in mTabKey can be lower than in
                // tabsBeanList; pages follow mTabKey.
                if (tabsBean != null) {
                    mTabNames.add(tabsBeanList.get(i).getName());

                    // 获取key
                    mTabKey.add(tabsBeanList.get(i).getKey());
                    List<String> params;

                    params = new ArrayList<>();
                    // If a key appears twice, the later tab replaces the earlier one's params list
                    // and map entries, while mTabKey keeps both copies.
                    mParamsMap.put(tabsBeanList.get(i).getKey(), params);

                    // 如果存在条件开始初始化
                    if ((tabsBean.getFilter_list() != null && tabsBean.getFilter_list().size() > 0) || (tabsBean.getTags() != null && tabsBean.getTags().size() > 0)) {
                        // 初始化组合滚动條
                        View view = lf.inflate(R.layout.fragment_loanall_condition, loanall_ll_condition, false);

                        // These locals are the bar's own filter and tag rows; they shadow the
                        // fragment fields with the same names.
                        LinearLayout ll_loanall_filter = (LinearLayout) view.findViewById(R.id.ll_loanall_filter);

                        HorizontalScrollView hsv_loanall_tags = (HorizontalScrollView) view.findViewById(R.id.hsv_loanall_tags);

                        LinearLayout ll_loanall_tags = (LinearLayout) view.findViewById(R.id.ll_loanall_tags);

                        // A tab with filters has its filter row registered for initFilter;
                        // otherwise the row is hidden.
                        if (tabsBean.getFilter_list() != null && tabsBean.getFilter_list().size() > 0) {
                            mLoanAll_filtermap.put(tabsBeanList.get(i).getKey(),ll_loanall_filter);
                        }else{
                            ll_loanall_filter.setVisibility(View.GONE);
                        }

                        if (tabsBean.getTags() != null && tabsBean.getTags().size() > 0) {
                            mLoanAll_tagsmap.put(tabsBeanList.get(i).getKey(),ll_loanall_tags);
                        } else {
                            hsv_loanall_tags.setVisibility(View.GONE);
                        }

                        // Only bars with a visible section are kept; a tab without a kept bar
                        // shows an empty condition area.
                        if (ll_loanall_filter.getVisibility() == View.VISIBLE || hsv_loanall_tags.getVisibility() == View.VISIBLE) {

                            mLoanAll_conditionmap.put(tabsBeanList.get(i).getKey(), view);

                        }

                    }
                }
            }
            // Clears any bar left from an earlier call before showing the first tab's bar.
            if(loanall_ll_condition.getChildCount()>0){
                loanall_ll_condition.removeAllViews();
            }

            // Shows the first tab's condition bar, if it has one, before any page is selected.
            Iterator<String> iterator = mTabKey.iterator();

            if(iterator.hasNext()){
                String key = iterator.next();
                if(mLoanAll_conditionmap.get(key)!= null){
                    loanall_ll_condition.addView(mLoanAll_conditionmap.get(key));
                }
            }

            // 初始化标题
            initTitle(tabsBeanList);
        }
    }



    private void doTopTitle()  {

    }
    /**
     * Builds one toggle chip per tag in the tab's tag row; each chip's view tag holds whether it
     * is selected. Clicking an unselected chip with key k adds k to the tab's params and shows the
     * check icon in the theme colour. Clicking it again removes k and restores the plain look.
     * Either way, onParamsChanged sends the list to the current page.
     */
    private void initTags(List<LoanAllTitleBean.TabsBean.TagsBean> tag_List,String key) {

        final LinearLayout ll_loanall_tags = (LinearLayout)mLoanAll_tagsmap.get(key);

        final List<String> params = mParamsMap.get(key);
        if(ll_loanall_tags != null){

            // Removes chips from an earlier build before adding the new ones.
            ll_loanall_tags.removeAllViews();
            for (final LoanAllTitleBean.TabsBean.TagsBean bean : tag_List) {
                View layout = lf.inflate(R.layout.layout_loanall_tag_item,null,false);

                final IconTextView itv_tag = (IconTextView)layout.findViewById(R.id.itv_tag);

                itv_tag.setTag(false);

                itv_tag.setTextColor(getResources().getColor(R.color.global_text_color));

                itv_tag.setText(bean.getName());

                ll_loanall_tags.addView(layout);



                itv_tag.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if ((boolean) itv_tag.getTag())
                        {
                            params.remove(bean.getKey());
                            itv_tag.setTag(false);
                            itv_tag.setBackgroundResource(R.color.global_white_color);
                            itv_tag.setTextColor(getResources().getColor(R.color.global_text_color));
                            itv_tag.setText(bean.getName());

                        }
                        else
                        {
                            // The contains check keeps a key from being listed twice.
                            if (!params.contains(bean.getKey()))
                            {
                                params.add(bean.getKey());
                            }
                            itv_tag.setTag(true);
                            itv_tag.setBackgroundResource(R.drawable.shape_edittext_focused);
                            itv_tag.setTextColor(getResources().getColor(R.color.theme_color));
                            itv_tag.setText(getResources().getString(R.string.icon_ischecked)+bean.getName());

                        }

                        onParamsChanged(key);
                    }
                });
            }

        }
    }

    /**
     * Adds one equal-width dropdown button per filter group. A group's items exclude each other,
     * so picking one replaces any earlier pick from the same group in the tab's params.
     */
    private void initFilter(List<LoanAllTitleBean.TabsBean.FilterListBean> filter_list,String key) {

        final LinearLayout ll_loanall_filter = (LinearLayout) mLoanAll_filtermap.get(key);

        final List<String> params = mParamsMap.get(key);

        if (ll_loanall_filter != null) {
            ll_loanall_filter.removeAllViews();
            final String[] title = new String[filter_list.size()];

            for(int j = 0; j < filter_list.size(); j++)
            {
                title[j] = filter_list.get(j).getName();
            }

            for (int i = 0; i < filter_list.size(); i++) {
                final LoanAllTitleBean.TabsBean.FilterListBean bean = filter_list.get(i);
                // Item names in list order; the picker shows these and reports positions in the
                // same order as bean.getList().
                final List<String> item = new ArrayList<>();
                for (int k = 0; k < bean.getList().size(); k++) {
                    item.add(bean.getList().get(k).getName());
                }
                View layout = lf.inflate(R.layout.layout_loanall_filter_item,null,false);

                final IconTextView itv_filter = (IconTextView) layout.findViewById(R.id.itv_filter);

                itv_filter.setText( bean.getName() + getResources().getString(R.string.icon_down_arrow) );

                // Width 0 with weight 1 splits the row evenly among the buttons.
                layout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                ll_loanall_filter.addView(layout);

                itv_filter.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The view tag holds null before the first open, the group name after it,
                        // or the last picked name. A value not in item gives -1, so the picker
                        // opens at 0. For example, with items [Any, 3 months, 6 months] and tag "6
                        // months", selected is 2.
                        int selected = 0;
                        if(item.indexOf(itv_filter.getTag())<=0)
                        {
                            selected = 0;
                        }
                        else
                        {
                            selected = item.indexOf(itv_filter.getTag());
                        }
                        itv_filter.setText( bean.getName() + getResources().getString(R.string.icon_up_arrow));
                        // Storing the group name lets onDismiss rebuild the label when nothing was
                        // picked.
                        if (itv_filter.getTag() == null) {
                            itv_filter.setTag(bean.getName());
                        }
                        filterPicker = new FilterPicker(activity, item,selected);

                        filterPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            // 在dismiss中恢复透明度
                            @Override
                            public void onDismiss() {
                                // Besides resetting opacity, this rebuilds the label from the view
                                // tag with the down arrow.
                                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                                lp.alpha = 1f;
                                activity.getWindow().setAttributes(lp);
                                itv_filter.setText( itv_filter.getTag() + getResources().getString(R.string.icon_down_arrow));
                            }
                        });
                        // Picking the position the picker opened at changes nothing. For example,
                        // on the first open selected is 0, so choosing the first item leaves
                        // params and label as they were.
                        final int openedIndex = selected;
                        filterPicker.setOnItemSelectEvent(new MyBaseAdapter.OnItemSelectEvent<String>() {
                            @Override
                            public void selected(String value, int position) {

                                if(openedIndex!=position){
                                    // key 移除,添加
                                    // 首移除
                                    for (LoanAllTitleBean.TabsBean.FilterListBean.FilterItemBean item : bean.getList() ){
                                        // Removes every key of this group before adding the picked
                                        // one. For example, with group keys [k0, k1, k2] and
                                        // params [t, k1], picking position 2 leaves [t, k2].
                                        if (params.contains(item.getKey()))
                                        {
                                            params.remove(item.getKey());
                                        }
                                    }

                                    if (!params.contains(bean.getList().get(position).getKey()))
                                    {
                                        params.add(bean.getList().get(position).getKey());
                                    }


                                    itv_filter.setText(value + getResources().getString(R.string.icon_down_arrow));

                                    itv_filter.setTag(value);
                                    // The picked name becomes the view tag, so the next open
                                    // starts at this position.
                                    onParamsChanged(key);
                                }

                            }
                        }).showAsDropDown(ll_loanall_filter);

                    }
                });

            }
        }


    }

    /**
     * Sends the given tab's params list to the fragment on the current page. Only the current
     * tab's condition bar is attached, so clicks come from that tab's key.
     */
    public void onParamsChanged(String key) {
           //获取paramsMap,进行组合
        mList.get(mViewPager.getCurrentItem()).setParams(mParamsMap.get(key));
    }





    // 初始化indicator
    private void initMagicIndicator() {
        // Looks up the indicator again, as initView already did; titles are read from mTabNames
        // when the navigator asks for them.
        magic_indicator1 = (MagicIndicator) mView.findViewById(R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows mTabNames, giving one title per loaded tab.
                return mTabNames == null ? 0 : mTabNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTabNames.get(index));
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4ab6fa"));
                // A title click moves the pager to that index. The analytics aspect is told in
                // finally, so it runs even if setCurrentItem throws.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    // join point used to report the click to the analytics aspect
                    private JoinPoint.StaticPart clickJoinPoint;

                    {
                        // Runs once per listener instance, building the signature this click
                        // reports to ViewOnClickListenerAspectj.
                        Factory factory = new Factory("NewLoanAllFragmentText.java", getClass());
                        clickJoinPoint = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick", "com.galvovo.mcc.loanall.NewLoanAllFragmentText$5$1",
                                "android.view.View", "v", "", "void"), 507);
                    }

                    @Override
                    public void onClick(View view) {
                        try {
                            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
                            try {
                                mViewPager.setCurrentItem(index);
                            } finally {
                                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                            }
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline colour matches the selected title colour.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#4ab6fa"));
                return indicator;
            }
        });

        magic_indicator1.setNavigator(commonNavigator);

        // 设置线
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws dividers between titles, with 15 dp of padding at the divider ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 15));

        // Keeps the indicator in step with pager scrolling and page changes.
        ViewPagerHelper.bind(magic_indicator1, mViewPager);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
