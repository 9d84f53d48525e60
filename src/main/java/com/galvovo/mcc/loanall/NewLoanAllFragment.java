/*
 * Shows a tabbed loan listing screen: it loads a tab configuration (first from a stored copy, then
 * from the network), turns each tab into a NewLoanAllInnerFragment page in a ViewPager with
 * MagicIndicator titles, and draws a per-tab bar of filter drop-downs and tag chips. Selected
 * filter and tag keys live in mParamsMap per tab key and are pushed to the visible page when they
 * change. Loading runs createViewBody, then initData, initTabs, initTitle and the page refreshes,
 * with schemeJump last so an outside request can pick a tab and preset its keys. Lifecycle and
 * click methods report AspectJ join points to analytics aspects.
 */
package com.galvovo.mcc.loanall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.controls.AnimatorUtil;
import com.galvovo.mcc.controls.FilterPicker;
import com.galvovo.mcc.loanall.bean.LoanAllTitleBean;
import com.galvovo.mcc.loanall.fragmentall.NewLoanAllInnerFragment;
import com.galvovo.mcc.loanall.inmethod.ITopCallBack;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.ScUtil;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

//一级Fragment
public class NewLoanAllFragment extends MyBaseFragment implements ITopCallBack {

    /**
     * Spacer whose height initPaddingView sets to the status bar height on API 19 and above.
     */
    View paddingView;
    /**
     * Tab list from the latest parsed response with null entries removed, so position i here lines
     * up with mTabNames, mTabKey and mList in the page listener.
     */
    List<LoanAllTitleBean.TabsBean> tabsBeanList;
    /**
     * Index of the last selected tab, used only to name analytics events; initTitle sets it to 0
     * when it first creates the adapter and onPageSelected updates it.
     */
    private int currentTab = 0;
    /**
     * Inflater built from mActivity in createViewBody; initTags and initFilter use it for their
     * item layouts, so they must not run before the view is created.
     */
    LayoutInflater lf;
    private ViewPager mViewPager;
    private MagicIndicator magic_indicator1;//ViewPager标题
    private LoanAllTitleBean titleBean;
    private LoanAllAdapter mLoanAllAdapter;
    /**
     * Shared instance handed out by getInstance; onDestroyView sets it back to null so the next
     * getInstance call builds a new fragment.
     */
    public static NewLoanAllFragment loanAllFragment = null;
    /**
     * Inner pages in tab order. The ViewPager adapter is given this same list, so a page's index
     * here is its ViewPager position.
     */
    private List<NewLoanAllInnerFragment> mList = new ArrayList<>();
    private AppBarLayout app_bar;
    private List<String> mTabNames = new ArrayList<>();
    /**
     * Tab keys of the latest load, replaced by a new list in each initTabs call; it stays null
     * until the first tab list arrives, which schemeJump and onPageSelected check for.
     */
    private List<String> mTabKey;
    /**
     * Maps each tab key to its tab name; filled in initTabs.
     */
    private Map<String, String> mSchemeTab = new HashMap<>();
    /**
     * Per tab key, the list of selected filter and tag keys. An entry is created once per key and
     * kept across reloads, so choices survive a refresh. initTags, initFilter and schemeJump
     * change these same list objects, and onParamsChanged passes a list to the visible page.
     */
    private Map<String, List<String>> mParamsMap = new HashMap<>();
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Title row of the navigator; set to null after an adapter refresh so initMagicIndicator
     * fetches it again and reapplies the dividers.
     */
    private LinearLayout titleContainer;

    private ImageView iv_float_goup;
    private HorizontalScrollView hsv_loanall_tags;
    private FilterPicker filterPicker;
    private LinearLayout loanall_ll_condition;
    private LinearLayout ll_loanall_filter;
    private LinearLayout ll_loanall_tags;
    private TextView tv_error; //加载失败
    private ITagConditionListener mTagConditionListener;

    /**
     * Posts the delayed first-page refresh in initFirstFragment.
     */
    private Handler mCacheHandler = new Handler();

    public ITagConditionListener getmTagConditionListener() {
        return mTagConditionListener;
    }

    public void setmTagConditionListener(ITagConditionListener mTagConditionListener) {
        this.mTagConditionListener = mTagConditionListener;
    }

    private static final int VISIBLE_ITEM = 2;
    private static final int TAG_DOWN = 1;
    private static final int TAG_UP = 2;

    /**
     * Posts the delayed rebuild of the filter and tag bar after a page change.
     */
    private Handler mHandler = new Handler();
    /**
     * Set to true once schemeJump has matched a tab; from then on initTabs skips laying out tab
     * 0's bar and initFirstFragment refreshes the page at schemeIndex instead of page 0.
     */
    private boolean schemeJumpTag;
    private RelativeLayout rl_webview_error;
    /**
     * Index of the tab chosen by the last matched scheme jump, 0 by default;
     * initReloadFragmentCache skips this page and initFirstFragment may refresh it.
     */
    private int schemeIndex;
    /**
     * Title views in the order getTitleView built them; position i is meant to be tab i so the
     * selected title can be made bold. initMagicIndicator clears it before the adapter is
     * refreshed.
     */
    private List<SimplePagerTitleView> PagerTitleViewList = new ArrayList<>();

    /**
     * Returns the shared instance, creating one when none exists or after onDestroyView cleared
     * it.
     */
    public static MyBaseFragment getInstance() {
        if (loanAllFragment == null) {
            loanAllFragment = new NewLoanAllFragment();
        }
        return loanAllFragment;
    }

    /**
     * Pending outside jump request, held statically so it can be set before this fragment exists.
     * schemeJump reads its "tab" key and an optional comma-separated "filters" value, and clears
     * it only after the tab is found.
     */
    private static Map<String, Object> mSchemeMap = null;

    /**
     * Only stores the request; it takes effect on the next schemeJump call, which runs at the end
     * of initTabs and whenever the fragment becomes visible again.
     */
    public static void onSchemeJump(Map<String, Object> map) {
        mSchemeMap = map;
    }

    private View mView;

    /**
     * Builds a join point for this call and gives the fragment, its arguments and the join point
     * to the FragmentAspectj aspect as a closure; running the closure calls createViewBody, whose
     * view is returned here. Any throwable is rethrown unwrapped through rethrow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(tjpOnCreateView, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj fragmentAspectj = FragmentAspectj.aspectOf();
            // OnCreateViewClosure.run reads this array by position, so the order fragment,
            // inflater, container, saved state, join point must not change.
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            // the analytics aspect runs createViewBody through the closure
            return (View) fragmentAspectj.fragmentOnCreateViewMethod(
                    new OnCreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reads a stored response kept under the user name joined to the filter URL, for example user
     * "a" and URL "u" give key "au", and renders it at once when it is not blank. If the URL is
     * blank nothing is read, yet initHttp still runs.
     */
    private void initCacheHttp() {
        String url = MyApplication.getKOAConfig().getAppFilterInfo();
        if (!StringUtil.isBlank(url)) {
            String userName = SharePreferenceUtil.getInstance(context).getData("username");
            String loaninfo = SharePreferenceUtil.getInstance(activity).getData(userName + url);
            if (!StringUtil.isBlank(loaninfo)) {
                initData(loaninfo);
            }
        }
        // Runs even after cached data was shown, so the screen shows the stored tabs first and
        // then renders again when the response arrives.
        initHttp();

    }

    /**
     * The cast needs paddingView's parent to be a RelativeLayout; on older API levels the spacer
     * keeps its layout height.
     */
    private void initPaddingView() {
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) paddingView.getLayoutParams();
            layoutParams.height = Tool.getStatusBarHeight(activity);
            paddingView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Binds the views and their click handlers; it reads mView, so createViewBody must inflate
     * first.
     */
    private void initView() {
        paddingView = mView.findViewById(R.id.paddingView);
        mViewPager = (ViewPager) mView.findViewById(R.id.viewpager);
        // Keeps four pages on each side of the current one alive, so nearby pages and their lists
        // are not rebuilt on a swipe.
        mViewPager.setOffscreenPageLimit(4);
        magic_indicator1 = (MagicIndicator) mView.findViewById(R.id.magic_indicator1);
        ll_loanall_filter = (LinearLayout) mView.findViewById(R.id.ll_loanall_filter);
        ll_loanall_tags = (LinearLayout) mView.findViewById(R.id.ll_loanall_tags);
        loanall_ll_condition = (LinearLayout) mView.findViewById(R.id.loanall_ll_condition);
        hsv_loanall_tags = (HorizontalScrollView) mView.findViewById(R.id.hsv_loanall_tags);
        rl_webview_error = (RelativeLayout) mView.findViewById(R.id.rl_webview_error);
        tv_error = (TextView) mView.findViewById(R.id.tv_error);
        // Tapping the error text retries only the network request; the stored copy is not read
        // again.
        tv_error.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                initHttp();
            }
        });
        app_bar = (AppBarLayout) mView.findViewById(R.id.app_bar);
        iv_float_goup = (ImageView) mView.findViewById(R.id.iv_float_goup);
        // Scrolls the list of every inner page back to the top, not only the visible one, then
        // expands the app bar and hides the button until topcallback shows it again.
        iv_float_goup.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mList != null && mList.size() > 0) {
                    for (NewLoanAllInnerFragment fragment : mList) {
                        if (fragment != null) {
                            RecyclerView recyclerView = fragment.getRecycleView();
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }
                    }
                }
                app_bar.setExpanded(true);
                AnimatorUtil.scaleHide(iv_float_goup, null);
            }
        });
    }

    /**
     * The aspect is told in the finally block, so it hears about the call even when super.onResume
     * throws.
     */
    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(tjpOnResume, this, this);
            try {
                super.onResume();
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * When the fragment is shown again it refetches the tabs and applies any jump stored while it
     * was hidden; the aspect is still told in finally if this throws.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            JoinPoint joinPoint = Factory.makeJP(tjpOnHiddenChanged, this, this, Conversions.booleanObject(hidden));
            try {
                super.onHiddenChanged(hidden);
                if (!hidden) {
                    initHttp();
                    schemeJump();
                }
            } finally {
                FragmentAspectj.aspectOf().onHiddenChangedMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends a GET with an empty request bean to the configured filter URL. Success goes through
     * initData; failure shows an error toast and the error layout, leaving any tabs already drawn
     * in place.
     */
    private void initHttp() {
        String url = MyApplication.getKOAConfig().getAppFilterInfo();
        BaseRequestBean bean = new BaseRequestBean();
        getHttp().onGetRequestCache(true, url,
                bean, new HttpResultInterface() {
                    @Override
                    public void onSuccess(String json) {
                        initData(json);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        ToastUtil.showToast(mActivity, "网络数据异常");
                        rl_webview_error.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * A null parse result shows the same error as a failed request; otherwise the tab list, which
     * may itself be null, is handed to initTabs, which reports the empty case.
     */
    private void initData(String loaninfo) {
        titleBean = ConvertUtil.toObject(loaninfo,
                LoanAllTitleBean.class);
        if (titleBean == null) {
            ToastUtil.showToast(mActivity, "网络数据异常");
            rl_webview_error.setVisibility(View.VISIBLE);
        } else {
            tabsBeanList = titleBean.getTabs();
            if (tabsBeanList != null) {
                // Removes every null element, because initTabs skips null tabs when filling
                // mTabNames and mTabKey and the page listener indexes tabsBeanList by the same
                // position.
                tabsBeanList.removeAll(Collections.singleton(null));
            }
            initTabs(tabsBeanList);
        }
    }

    /**
     * Adds inner pages for the tabs, creates or refreshes the adapter, rebuilds the title
     * indicator and installs the page listener. Each page gets this fragment as its ITopCallBack.
     */
    private void initTitle(final List<LoanAllTitleBean.TabsBean> tabsBeanList) {
        if (tabsBeanList == null || tabsBeanList.size() == 0) {
            ToastUtil.showToast(mActivity, "数据异常");
        } else {
            for (int i = 0; i < tabsBeanList.size(); i++) {
                // A page is added on an iteration only while there are fewer pages than tabs; on a
                // first load with an empty list this gives one page per tab, named and keyed from
                // index i.
                if (tabsBeanList.size() > mList.size()) {
                    NewLoanAllInnerFragment loanAllFragment = new NewLoanAllInnerFragment();
                    if (currentTab < mTabNames.size()) {
                        loanAllFragment.setTabName(mTabNames.get(i));
                    }
                    loanAllFragment.setTagKeyWithOutRefresh(mTabKey.get(i));
                    mList.add(loanAllFragment);
                    // Registers this fragment on every page after each addition, so all pages
                    // report their scroll position to topcallback.
                    for (NewLoanAllInnerFragment fragment : mList) {
                        fragment.setOnTopCallBackListener(this);
                    }
                }
            }
            // The adapter is built once and a page view event for tab 0 is reported then, for
            // example pageName "贷款大全-浏览-" followed by the first tab name; later loads only notify
            // it.
            if (mLoanAllAdapter == null) {
                mLoanAllAdapter = new LoanAllAdapter(
                        getChildFragmentManager(), mList);
                mViewPager.setAdapter(mLoanAllAdapter);

                Map<String, String> par = new HashMap<>();
                par.put("pageType", "贷款大全");
                currentTab = 0;
                if (mTabNames != null && mTabNames.size() > 0) {
                    String tab_name = mTabNames.get(0);
                    par.put("pageName", "贷款大全-浏览-" + tab_name);
                }
                ScUtil.sensorDataClickReport(context, "viewXJK", par);
            } else {
                mLoanAllAdapter.notifyDataSetChanged();
            }

            initMagicIndicator();
            // This setter keeps a single listener, so each load replaces the old one instead of
            // stacking listeners.
            mViewPager.setOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(final int position) {
                            // Runs only when the position has both a key and a title view; title
                            // views are built lazily by getTitleView, so a page change before the
                            // titles exist changes nothing here.
                            if (mTabKey != null && position < mTabKey.size() && position < PagerTitleViewList.size()) {
                                // Passes the selected tab's key to the page now shown, then
                                // reports the page view and records currentTab.
                                mList.get(position).setTabKey(mTabKey.get(position));

                                Map<String, String> par = new HashMap<>();
                                par.put("pageType", "贷款大全");
                                par.put("pageName", "贷款大全-浏览-" + mTabNames.get(position));
                                currentTab = position;
                                ScUtil.sensorDataClickReport(context, "viewXJK", par);

                                if (PagerTitleViewList != null && PagerTitleViewList.size() > 0) {
                                    for (SimplePagerTitleView simplePagerTitleView : PagerTitleViewList) {
                                        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    }
                                }

                                // All titles were reset to normal first, so only the selected
                                // title is bold.
                                PagerTitleViewList.get(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                                // Rebuilds the filter and tag bar for the new tab after 200 ms;
                                // tabsBeanList here is this method's parameter, the list of the
                                // load that installed the listener.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        doTopConditionLayout(tabsBeanList.get(position).getFilter_list(), tabsBeanList.get(position).getTags(), mTabKey.get(position));
                                    }
                                }, 200);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
        }
    }

    /**
     * Rebuilds tab names and keys, gives every new tab key an empty selection list, lays out tab
     * 0's bar unless a scheme jump is active, then runs initTitle, initReloadFragmentCache,
     * initFirstFragment and schemeJump in that order. mTabKey must be filled first because
     * initTitle and schemeJump read it.
     */
    private void initTabs(final List<LoanAllTitleBean.TabsBean> tabsBeanList) {
        if (tabsBeanList == null || tabsBeanList.size() == 0) {
            ToastUtil.showToast(mActivity, "数据异常");
            rl_webview_error.setVisibility(View.VISIBLE);
        } else {
            rl_webview_error.setVisibility(View.GONE);
            if (mList == null) {
                mList = new ArrayList<>();
            }
            if (mTabNames == null) {
                mTabNames = new ArrayList<>();
            } else {
                mTabNames.clear();
            }

            mTabKey = new ArrayList<>();

            for (int i = 0; i < tabsBeanList.size(); i++) {
                LoanAllTitleBean.TabsBean tabsBean = tabsBeanList.get(i);
                if (tabsBean != null) {
                    mTabNames.add(tabsBean.getName());
                    mTabKey.add(tabsBean.getKey());
                    mSchemeTab.put(tabsBean.getKey(), tabsBean.getName());
                    // Existing selection lists are kept, so a reload keeps earlier choices for a
                    // known key; only keys seen for the first time get a new empty list.
                    List<String> tempKeyList = mParamsMap.get(tabsBean.getKey());
                    if (tempKeyList == null) {
                        mParamsMap.put(tabsBean.getKey(), new ArrayList<String>());
                    }
                }
            }
            // Skipped once schemeJumpTag is set, because schemeJump lays out the bar of the tab it
            // jumps to.
            if (tabsBeanList.size() > 0 && mTabKey.size() > 0 && !schemeJumpTag) {
                List<LoanAllTitleBean.TabsBean.FilterListBean> filter_list = tabsBeanList.get(0).getFilter_list();
                List<LoanAllTitleBean.TabsBean.TagsBean> tags = tabsBeanList.get(0).getTags();
                doTopConditionLayout(filter_list, tags, mTabKey.get(0));
            }
            // initReloadFragmentCache and initFirstFragment run before schemeJump, so they use the
            // schemeIndex left by an earlier jump, or 0.
            initTitle(tabsBeanList);
            initReloadFragmentCache();
            initFirstFragment();
            schemeJump();
        }
    }

    /**
     * Refreshes every page except page 0 and the page at schemeIndex, which are left to
     * initFirstFragment. With four pages and schemeIndex 2 it refreshes pages 1 and 3. It does
     * nothing when schemeIndex is beyond the last page.
     */
    private void initReloadFragmentCache() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        if (schemeIndex > mList.size() - 1) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (i > 0 && i != schemeIndex) {
                mList.get(i).onSelfRefresh();
            }
        }
    }

    /**
     * After 200 ms refreshes page 0, or the page at schemeIndex once a scheme jump has matched;
     * the same range check as initReloadFragmentCache stops it when schemeIndex is beyond the last
     * page.
     */
    private void initFirstFragment() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        if (schemeIndex > mList.size() - 1) {
            return;
        }
        if (!schemeJumpTag) {
            mCacheHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mList.get(0).onSelfRefresh();
                }
            }, 200);
        } else {
            mCacheHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mList.get(schemeIndex).onSelfRefresh();
                }
            }, 200);
        }
    }

    /**
     * Hides the whole bar when the tab has neither filters nor tags; otherwise shows it and
     * toggles the filter row and the tag scroller separately. With two filters and no tags the bar
     * and filter row are shown and the tags hidden. Both builders still run with empty or null
     * lists; they just clear their rows.
     */
    private void doTopConditionLayout(List<LoanAllTitleBean.TabsBean.FilterListBean> filter_list, List<LoanAllTitleBean.TabsBean.TagsBean> tags, String tab_key) {
        if ((filter_list == null || filter_list.size() == 0) && (tags == null || tags.size() == 0)) {
            loanall_ll_condition.setVisibility(View.GONE);
        } else {
            loanall_ll_condition.setVisibility(View.VISIBLE);
            if (filter_list != null && filter_list.size() > 0) {
                ll_loanall_filter.setVisibility(View.VISIBLE);
            }
            if (filter_list == null || filter_list.size() == 0) {
                ll_loanall_filter.setVisibility(View.GONE);
            }

            if (tags != null && tags.size() > 0) {
                hsv_loanall_tags.setVisibility(View.VISIBLE);
            }
            if (tags == null || tags.size() == 0) {
                hsv_loanall_tags.setVisibility(View.GONE);
            }
            initFilter(filter_list, tab_key);
            initTags(tags, tab_key);
        }
    }

    /**
     * Builds one chip per tag; each chip keeps its selected state as a Boolean view tag, and a
     * click flips it, edits the tab's selection list, reports the click and calls onParamsChanged.
     * The key must have an entry in mParamsMap, which initTabs creates for every tab key.
     */
    private void initTags(final List<LoanAllTitleBean.TabsBean.TagsBean> tag_List, final String key) {
        final List<String> params = mParamsMap.get(key);
        if (ll_loanall_tags != null) {
            ll_loanall_tags.removeAllViews();
            if (tag_List == null) {
                return;
            }
            for (LoanAllTitleBean.TabsBean.TagsBean bean : tag_List) {
                View view = lf
                        .inflate(R.layout.layout_loanall_tag_item, null,
                                false);
                RelativeLayout rl_tag = (RelativeLayout) view
                        .findViewById(R.id.rl_tag);
                // Unselected chips use 11 dp horizontal padding; selected chips use 4 dp while the
                // check icon is shown.
                rl_tag.setPadding(ConvertUtil.dip2px(mActivity, 11), ConvertUtil.dip2px(mActivity, 5), ConvertUtil.dip2px(mActivity, 11), ConvertUtil.dip2px(mActivity, 5));
                final TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                final IconTextView itv_tag = (IconTextView) view.findViewById(R.id.itv_tag);
                // The click handler casts this tag to Boolean, so it has to be set before the chip
                // can be tapped.
                rl_tag.setTag(false);
                itv_tag.setVisibility(View.GONE);
                rl_tag.setBackgroundResource(R.drawable.shape_edittext_normal_grey);
                tv_tag.setTextColor(getResources().getColor(R.color.global_text_color));
                tv_tag.setText(bean.getName());

                // A chip starts selected when its tag key is already in the tab's selection list,
                // for example after a reload or a scheme jump.
                for (String param : params) {
                    if (bean.getKey().equals(param)) {
                        rl_tag.setPadding(ConvertUtil.dip2px(mActivity, 4), ConvertUtil.dip2px(mActivity, 5), ConvertUtil.dip2px(mActivity, 4), ConvertUtil.dip2px(mActivity, 5));
                        rl_tag.setTag(true);
                        rl_tag.setBackgroundResource(R.drawable.shape_edittext_focused);
                        itv_tag.setTextColor(getResources().getColor(R.color.theme_color));
                        itv_tag.setText(getResources().getString(R.string.icon_ischecked));
                        itv_tag.setVisibility(View.VISIBLE);
                        tv_tag.setText(bean.getName());
                        tv_tag.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                }
                ll_loanall_tags.addView(view);
                rl_tag.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Map<String, String> par = new HashMap<>();
                        par.put("eventType", "贷款大全");
                        if (mTabNames != null && mTabNames.size() > 0 && currentTab < mTabNames.size()) {
                            par.put("eventName", "贷款大全-" + mTabNames.get(currentTab));
                        }
                        par.put("name", "TAG");
                        // Deselecting removes the key from the list; selecting adds it once, so a
                        // key never appears twice. The report's "tag" value is the tag name plus
                        // "-取消" or "-点选".
                        if ((Boolean) rl_tag.getTag()) {
                            rl_tag.setPadding(ConvertUtil.dip2px(mActivity, 11), ConvertUtil.dip2px(mActivity, 5), ConvertUtil.dip2px(mActivity, 11), ConvertUtil.dip2px(mActivity, 5));
                            mParamsMap.get(key).remove(bean.getKey());
                            rl_tag.setTag(false);
                            rl_tag.setBackgroundResource(R.drawable.shape_edittext_normal_grey);
                            itv_tag.setVisibility(View.GONE);
                            tv_tag.setTextColor(getResources().getColor(R.color.global_text_color));
                            tv_tag.setText(bean.getName());
                            if (bean != null) {
                                par.put("tag", bean.getName() + "-取消");
                            }
                        } else {
                            rl_tag.setPadding(ConvertUtil.dip2px(mActivity, 4), ConvertUtil.dip2px(mActivity, 5), ConvertUtil.dip2px(mActivity, 4), ConvertUtil.dip2px(mActivity, 5));
                            if (!mParamsMap.get(key).contains(bean.getKey())) {
                                mParamsMap.get(key).add(bean.getKey());
                            }
                            rl_tag.setTag(true);
                            rl_tag.setBackgroundResource(R.drawable.shape_edittext_focused);
                            itv_tag.setVisibility(View.VISIBLE);
                            itv_tag.setTextColor(getResources().getColor(R.color.theme_color));
                            itv_tag.setText(getResources().getString(R.string.icon_ischecked));
                            tv_tag.setTextColor(getResources().getColor(R.color.theme_color));
                            tv_tag.setText(bean.getName());
                            if (bean != null) {
                                par.put("tag", bean.getName() + "-点选");
                            }
                        }
                        ScUtil.sensorDataClickReport(context, "eventXJK", par);
                        // Sends the list to the page at the current ViewPager position; key is the
                        // tab whose bar is shown, which is the current tab once the bar is laid
                        // out.
                        onParamsChanged(key);
                    }
                });
            }
        }
    }

    /**
     * Builds one equal-width drop-down per filter group. The label shows the selected option of
     * that group, or the group name in black when none is selected; the view tag holds the shown
     * option name, or null when nothing is chosen. Picking an option keeps at most one key of the
     * group in the tab's selection list.
     */
    private void initFilter(final List<LoanAllTitleBean.TabsBean.FilterListBean> filter_list, final String key) {
        final List<String> params = mParamsMap.get(key);
        if (ll_loanall_filter != null) {
            ll_loanall_filter.removeAllViews();
            if (filter_list == null) {
                return;
            }
            final String[] title = new String[filter_list.size()];
            for (int i = 0; i < filter_list.size(); i++) {
                title[i] = filter_list.get(i).getName();
            }
            for (int i = 0; i < filter_list.size(); i++) {
                final LoanAllTitleBean.TabsBean.FilterListBean bean = filter_list
                        .get(i);
                final List<String> item = new ArrayList<>();
                // Option names in list order; the picker shows them and the click handler finds
                // the shown option with indexOf on the view tag.
                for (int j = 0; j < bean.getList().size(); j++) {
                    item.add(bean.getList().get(j).getName());
                }

                View view = lf
                        .inflate(R.layout.layout_loanall_filter_item, null,
                                false);
                final IconTextView itv_filter = (IconTextView) view
                        .findViewById(R.id.itv_filter);
                // When several selected keys belong to this group, the one found last in the list
                // sets the label.
                for (String param : params) {
                    for (LoanAllTitleBean.TabsBean.FilterListBean.FilterItemBean filterItemBean : bean.getList()) {
                        if (filterItemBean.getKey().equals(param)) {
                            itv_filter.setTag(filterItemBean.getName());
                            itv_filter.setText(filterItemBean.getName() + getResources().getString(R.string.icon_down_arrow));
                            itv_filter.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                        }
                    }
                }

                if (itv_filter.getTag() == null) {
                    itv_filter.setText(bean.getName() + getResources().getString(R.string.icon_down_arrow));
                    itv_filter.setTextColor(mActivity.getResources().getColor(R.color.global_black_color));
                }

                // Zero width with weight 1 splits the row equally between the groups.
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                ll_loanall_filter.addView(view);
                itv_filter.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        int index = -1;
                        // An index of 0 or below means a null tag, the group name (not in the
                        // options) or the first option, and opens the picker with index -1 under
                        // the group name. With options A, B, C and tag "B" the index is 1; with
                        // tag "A" it is 0, so -1 is used.
                        if (item.indexOf(itv_filter.getTag()) <= 0) {
                            index = -1;
                            itv_filter.setText(bean.getName() + getResources().getString(R.string.icon_up_arrow));
                            itv_filter.setTag(bean.getName());
                            itv_filter.setTextColor(mActivity.getResources().getColor(R.color.global_black_color));
                        } else {
                            index = item.indexOf(itv_filter.getTag());
                            itv_filter.setText(bean.getList().get(index).getName() + getResources().getString(R.string.icon_up_arrow));
                            itv_filter.setTag(bean.getList().get(index).getName());
                            itv_filter.setTextColor(mActivity.getResources().getColor(R.color.global_black_color));
                        }
                        // Shows the options with the index found above, -1 when no option is
                        // shown.
                        filterPicker = new FilterPicker(activity, item, index);
                        filterPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Restores full window opacity, turns the arrow back down, and if
                                // the tag still equals the group name (nothing chosen) clears it
                                // to null in black; otherwise the label stays in the theme colour.
                                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                                lp.alpha = 1f;
                                activity.getWindow().setAttributes(lp);
                                itv_filter.setText(itv_filter.getTag() + getResources().getString(R.string.icon_down_arrow));
                                if (bean.getName().equals(itv_filter.getTag())) {
                                    itv_filter.setTag(null);
                                    itv_filter.setTextColor(mActivity.getResources().getColor(R.color.global_black_color));
                                } else {
                                    itv_filter.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                                }
                            }
                        });
                        // Copy of index that the selection callback can read; choosing the option
                        // that was shown when the picker opened changes nothing and skips
                        // onParamsChanged, though the click is still reported.
                        final int openedIndex = index;
                        filterPicker.setOnItemSelectEvent(new MyBaseAdapter.OnItemSelectEvent<String>() {
                            @Override
                            public void selected(String obj, int position) {
                                if (openedIndex != position) {
                                    // Removes every key of this group before adding the chosen
                                    // one; with selections [g1a, t1], choosing g1b gives [t1,
                                    // g1b].
                                    for (LoanAllTitleBean.TabsBean.FilterListBean.FilterItemBean item : bean.getList()) {
                                        if (params.contains(item.getKey())) {
                                            params.remove(item.getKey());
                                        }
                                    }
                                    if (!params.contains(bean.getList().get(position).getKey())) {
                                        params.add(bean.getList().get(position).getKey());
                                    }

                                    itv_filter.setText(obj + getResources().getString(R.string.icon_down_arrow));
                                    itv_filter.setTag(obj);
                                    onParamsChanged(key);
                                }
                                Map<String, String> par = new HashMap<>();
                                par.put("eventType", "贷款大全");
                                if (mTabNames != null && mTabNames.size() > 0 && currentTab < mTabNames.size()) {
                                    par.put("eventName", "贷款大全-" + mTabNames.get(currentTab));
                                }
                                par.put("name", "筛选");
                                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                                    par.put("tag", bean.getName() + "-" + bean.getList().get(position).getName());
                                }
                                ScUtil.sensorDataClickReport(context, "eventXJK", par);

                            }
                        }).showAsDropDown(ll_loanall_filter);
                    }
                });
            }
        }
    }


    /**
     * Passes the live list for key to the page at the current ViewPager position, not to the page
     * that owns key.
     */
    public void onParamsChanged(String key) {
        mList.get(mViewPager.getCurrentItem())
                .setParams(mParamsMap.get(key));
    }

    /**
     * index + 1 <= size means index is below the page count; schemeJump only passes an index it
     * found in mTabKey.
     */
    public void onParamsChangedWhithOutRefresh(int index, List<String> strings) {
        if (mList != null && index + 1 <= mList.size()) {
            mList.get(index).setParamsWithOutRefresh(strings);
        }
    }

    /**
     * The first call builds the navigator adapter and attaches it; later calls clear
     * PagerTitleViewList and refresh the adapter so getTitleView refills it in order. Each call
     * fetches the title row if needed and binds the indicator to the ViewPager.
     */
    private void initMagicIndicator() {
        if (magic_indicator1 == null) {
            magic_indicator1 = (MagicIndicator) mView.findViewById(R.id.magic_indicator1);
        }
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(mActivity);
        }

        if (commonNavigatorAdapter == null) {
            commonNavigatorAdapter = new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // Reads mTabNames live, so a refresh after initTabs shows the new tab count.
                    return mTabNames == null ? 0 : mTabNames.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView =
                            new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(mTabNames.get(index));
                    simplePagerTitleView.setNormalColor(Color.BLACK);
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#3889ff"));
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    // Appended in the order the navigator asks for titles, which is how position i
                    // in the list is meant to match tab i.
                    PagerTitleViewList.add(simplePagerTitleView);
                    final SimplePagerTitleView tempSpv = simplePagerTitleView;
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is reported to the click aspect in finally; the tapped
                            // title is made bold before the pager moves, and onPageSelected then
                            // sets the styles again.
                            try {
                                JoinPoint joinPoint = Factory.makeJP(tjpTitleClick, this, this, v);
                                try {
                                    if (PagerTitleViewList != null && PagerTitleViewList.size() > 0) {
                                        for (SimplePagerTitleView simplePagerTitleView : PagerTitleViewList) {
                                            simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                        }
                                    }
                                    tempSpv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    mViewPager.setCurrentItem(index);
                                } finally {
                                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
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
                    // Returning null draws no indicator under the titles.
                    return null;
                }
            };
            commonNavigator.setAdapter(commonNavigatorAdapter);
            magic_indicator1.setNavigator(commonNavigator);
            // Bolds the first title only if the titles already exist at this point.
            if (PagerTitleViewList != null && PagerTitleViewList.size() > 0) {
                PagerTitleViewList.get(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else {
            PagerTitleViewList.clear();
            commonNavigatorAdapter.notifyDataSetChanged();
            // Cleared so the block below fetches the title row again and reapplies the dividers.
            titleContainer = null;
            // The current title is bolded only if the refreshed list already reaches the current
            // item.
            if (mViewPager != null && mViewPager.getCurrentItem() < PagerTitleViewList.size()) {
                PagerTitleViewList.get(mViewPager.getCurrentItem()).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        if (titleContainer == null) {
            titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            // Shows dividers between titles, with 15 dp padding.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 15));
        }

        if (magic_indicator1 != null && mViewPager != null) {
            ViewPagerHelper.bind(magic_indicator1, mViewPager);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets getInstance build a new fragment after this view is torn down.
        loanAllFragment = null;
    }

    /**
     * Applies a stored jump request only after tabs have loaded and its "tab" value matches a tab
     * key; otherwise the request stays stored for a later call. With keys [k1, k2, k3], tab "k2"
     * and filters "a,b", it sets k2's list to [a, b], gives it to page 1 without a refresh, moves
     * to page 1 and stores schemeIndex 1.
     */
    public void schemeJump() {
        if (mSchemeMap == null) {
            return;
        }
        Map<String, Object> map = mSchemeMap;
        if (mTabKey == null || mTabKey.size() == 0) {
            return;
        }
        if (mTabKey.contains(map.get("tab"))) {
            schemeJumpTag = true;
            // Blank or absent filters leave the tab's current selections as they are.
            if (!StringUtil.isBlank((String) map.get("filters"))) {
                String[] fs = ((String) map.get("filters")).split(",");
                // split never returns null; "," splits to an empty array, which clears the tab's
                // selections.
                if (fs != null && fs.length > 0) {
                    // An entry exists because initTabs created one for every key in mTabKey.
                    mParamsMap.get(map.get("tab")).clear();
                    mParamsMap.get(map.get("tab")).addAll(Arrays.asList(fs));
                } else {
                    mParamsMap.get(map.get("tab")).clear();
                }
            }
            onParamsChangedWhithOutRefresh(mTabKey.indexOf(map.get("tab")), mParamsMap.get(map.get("tab")));
            int jumpIndex = mTabKey.indexOf(map.get("tab"));
            // Moving to the page already shown does not cause a page change, so the bar is rebuilt
            // here; otherwise onPageSelected rebuilds it after the move.
            if (mViewPager.getCurrentItem() == jumpIndex && tabsBeanList != null && jumpIndex < tabsBeanList.size()) {
                doTopConditionLayout(tabsBeanList.get(jumpIndex).getFilter_list(), tabsBeanList.get(jumpIndex).getTags(), mTabKey.get(jumpIndex));
            }
            mViewPager.setCurrentItem(mTabKey.indexOf(map.get("tab")));
            schemeIndex = mTabKey.indexOf(map.get("tab"));
            // Cleared only after a match, so one request is applied once.
            mSchemeMap = null;
        }
    }

    /**
     * Inner pages report their position; above 0 shows the scroll-to-top button, 0 hides it.
     */
    @Override
    public void topcallback(int currentPosition) {
        Log.e("CTASRecyclerView", "topcallback");
        if (currentPosition > 0) {
            AnimatorUtil.scaleShow(iv_float_goup, null);
        } else {
            AnimatorUtil.scaleHide(iv_float_goup, null);
        }
    }

    private interface ITagConditionListener {
        void onTagKey(String key);
    }


    /**
     * Body of onCreateView, run through OnCreateViewClosure with the fragment passed in. The order
     * matters: mView must exist for initView, initView finds paddingView for initPaddingView, and
     * initCacheHttp needs the bound views to show data or errors.
     */
    static final View createViewBody(final NewLoanAllFragment fragment, LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState, JoinPoint tjp) {
        fragment.mView = inflater.inflate(R.layout.fragment_loanall_new_text, container, false);
        fragment.lf = LayoutInflater.from(fragment.mActivity);
        fragment.initView();
        fragment.initPaddingView();
        fragment.initCacheHttp();
        return fragment.mView;
    }

    /**
     * Join point descriptors for the intercepted methods; the static initializer fills them
     * through preClinit before any instance method can use them.
     */
    private static JoinPoint.StaticPart tjpOnCreateView;
    private static JoinPoint.StaticPart tjpOnResume;
    private static JoinPoint.StaticPart tjpOnHiddenChanged;
    private static JoinPoint.StaticPart tjpTitleClick;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("NewLoanAllFragment.java", NewLoanAllFragment.class);
        tjpOnCreateView = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.galvovo.mcc.loanall.NewLoanAllFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 152);
        tjpOnResume = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.galvovo.mcc.loanall.NewLoanAllFragment", "", "", "", "void"), 237);
        tjpOnHiddenChanged = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onHiddenChanged", "com.galvovo.mcc.loanall.NewLoanAllFragment", "boolean", "hidden", "", "void"), 243);
        tjpTitleClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galvovo.mcc.loanall.NewLoanAllFragment$9$1", "android.view.View", "v", "", "void"), 710);
    }

    /**
     * Throws the given throwable unwrapped, checked or not, through a cast to an erased type
     * parameter; it always throws, so callers write "throw rethrow(t)" only so the catch block
     * ends in a throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
