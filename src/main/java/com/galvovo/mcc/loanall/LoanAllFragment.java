/*
 * Shows a three-tab screen: onCreateView inflates the layout, builds three NewLoanAllInnerFragment
 * pages into a ViewPager and binds a MagicIndicator tab strip whose titles come from CHANNELS.
 * onCreateView and each tab click are wrapped in AspectJ join points so FragmentAspectj and
 * ViewOnClickListenerAspectj can observe them. The real view creation runs in
 * onCreateViewAroundBody, which the aspect reaches through LoanAllFragmentOnCreateViewClosure.
 * Order matters there: mView and mViewPager must be set before initData, whose initMagicIndicator
 * reads both.
 */
package com.galvovo.mcc.loanall;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.loanall.fragmentall.NewLoanAllInnerFragment;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

public class LoanAllFragment extends MyBaseFragment {

    /**
     * Static parts describing the two intercepted methods; initJoinPoints fills them once from the
     * static block, and every later call reuses them to build a JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateViewPart = null;
    private static JoinPoint.StaticPart titleClickPart = null;

    /**
     * CHANNELS is static, so it is initialised when the class loads, before any instance field
     * initialiser runs; this forward reference therefore sees the three names, giving three tabs
     * to match the three pages.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Public and static, so all instances share one reference; onDestroyView sets it back to null.
     */
    public static MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private LoanAllAdapter mLoanAllAdapter;
    /**
     * Pages shown by the pager; page i is the one selected by tab i.
     */
    private List<NewLoanAllInnerFragment> mList = new ArrayList<>();
    private View mView;

    private static final String[] CHANNELS = new String[]{"KITKAT", "NOUGAT", "DONUT"};

    static {
        initJoinPoints();
    }

    public LoanAllFragment() {

    }

    // Join points for the analytics aspects (fragment view creation and tab title clicks)
    private static void initJoinPoints() {
        // Each static part records a method signature (modifier string, name, declaring type,
        // parameter types and names, return type) and a source line, which Factory.makeJP later
        // attaches to each runtime join point.
        Factory factory = new Factory("LoanAllFragment.java", LoanAllFragment.class);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.galvovo.mcc.loanall.LoanAllFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 61);
        titleClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.galvovo.mcc.loanall.LoanAllFragment$1$1",
                "android.view.View", "v", "", "void"), 96);
    }

    /**
     * Runs when the aspect proceeds, and the point argument is not used here. The inflated root is
     * not attached to container (attachToRoot false); it is returned so the fragment manager can
     * add it.
     */
    static final View onCreateViewAroundBody(LoanAllFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        fragment.mView = inflater.inflate(R.layout.fragment_loanall, container, false);
        fragment.mViewPager = (ViewPager) fragment.mView.findViewById(R.id.view_pager);
        fragment.initData();
        return fragment.mView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // this is both the executing object and the target, and the three arguments follow.
            // state packs the fragment, the arguments and the join point in the exact order the
            // closure's run method reads them back.
            JoinPoint point = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // 69648: closure link flags
            return (View) aspectj.fragmentOnCreateViewMethod(new LoanAllFragmentOnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the body, checked ones included, is rethrown
            // unchanged, without wrapping.
            throw LoanAllFragment.<RuntimeException>rethrow(throwable);
        }
    }

    private void initData() {
        // Clearing first keeps the list at three pages when the view is recreated on the same
        // instance; without it each onCreateView would append three more.
        mList.clear();
        for(int i=0; i<3;i++){
            NewLoanAllInnerFragment loanAllFragment = new NewLoanAllInnerFragment();
            mList.add(loanAllFragment);
        }
        // Pages are nested in this fragment, so they belong to its child fragment manager.
        mLoanAllAdapter = new LoanAllAdapter(getChildFragmentManager(), mList);
        mViewPager.setAdapter(mLoanAllAdapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator = (MagicIndicator) mView.findViewById(R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard gives zero tabs; with CHANNELS the count is 3.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4ab6fa"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Here this is the anonymous click listener, so it is both this and
                            // target of the join point, and the clicked view is the only argument.
                            JoinPoint point = Factory.makeJP(titleClickPart, this, this, v);
                            try {
                                mViewPager.setCurrentItem(index);
                            } finally {
                                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                            }
                        } catch (Throwable throwable) {
                            throw LoanAllFragment.<RuntimeException>rethrow(throwable);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#4ab6fa"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Converts 15 dp to pixels for the current display density.
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 15));
        // Links the pager's scroll and selection events to the indicator, so the tab strip follows
        // swipes as well as clicks.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the shared static reference once the view is gone, so it no longer points at the
        // destroyed view hierarchy.
        magicIndicator = null;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime. Callers name T
        // as RuntimeException so the compiler accepts the throw, and the return type lets a call
        // site write throw rethrow(x). The method never returns normally.
        throw (T) thrown;
    }

}
