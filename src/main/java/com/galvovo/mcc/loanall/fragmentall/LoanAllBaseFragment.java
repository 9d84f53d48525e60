/*
 * Builds the shared screen for the loan list fragments: it inflates one layout, finds the
 * RecyclerView and the sticky container, and keeps that view for the life of the fragment
 * instance. Each onCreateView call first goes through the FragmentAspectj around advice, which
 * gets a closure; the closure calls onCreateViewBody, and that method does the real work. A
 * subclass must wait for onCreateView to finish before it calls bindAdapter and
 * startRecycleListener, because both use fields that initView sets. The scroll listener fades the
 * sticky container in or out and shows or hides the static magicIndicator of LoanAllFragment.
 */
package com.galvovo.mcc.loanall.fragmentall;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.loanall.LoanAllFragment;
import com.galvovo.mcc.loanall.adapter.LoanAllAdapter;
import com.galvovo.mcc.maincard.mylinearlayoutmanager.MyLinearLayoutManager;
import com.galvovo.mcc.util.AnimUtil;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *  ================================================
 *  所有借款父类，初始化Recycleview
 *  ================================================
 */
public class LoanAllBaseFragment extends MyBaseFragment {

    /**onCreateView 的织入切点*/
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
    /**父View*/
    private View mParentView;
    /**布局加载器*/
    private LayoutInflater mInflater;
    /**创建线性布局*/
    private MyLinearLayoutManager mLinearLayoutManager;
    /**展示列表*/
    private RecyclerView mRecycleView;
    /**点击间隔*/
    private long lastClickTime = 0;
    /**悬浮粘的间隔*/
    private long lastStickyTime = 0;
    /**悬浮粘View*/
    private LinearLayout loanall_sticky;
    /**延时Handler*/
    private Handler mHandler = new Handler();
    /**点击间距间隔*/
    public static final int MIN_CLICK_DELAY_TIME = 100;

    static {
        // Runs once when the class loads, so the static join-point description exists before any
        // onCreateView call builds a JoinPoint from it.
        initJoinPoints();
    }

    /**
     *  ================================================
     *  初始化 AspectJ 切点信息
     *  ================================================
     */
    private static void initJoinPoints() {
        // Describes the execution of the public onCreateView(LayoutInflater, ViewGroup, Bundle)
        // returning View; the signature strings list parameter types and names separated by
        // colons.
        Factory factory = new Factory("LoanAllBaseFragment.java", LoanAllBaseFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.galvovo.mcc.loanall.fragmentall.LoanAllBaseFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 64);
    }

    /**
     * These accessors return null until the first onCreateView has inflated the layout and run
     * initView.
     */
    public View getParentView() {
        return mParentView;
    }

    public RecyclerView getRecycleView() {
        return mRecycleView;
    }

    public LinearLayout getLoanall_sticky() {
        return loanall_sticky;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     *  ================================================
     *  onCreateView 的实际内容，由切面闭包调用
     *  ================================================
     */
    static final View onCreateViewBody(LoanAllBaseFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // The layout is inflated, and initView run, only on the first call for this instance;
        // later calls after onDestroyView return the same cached view and the same child views.
        if (fragment.mParentView == null){
            // attachToRoot is false: the container only supplies layout params, and the fragment
            // manager adds the returned view itself.
            fragment.mParentView = inflater.inflate( R.layout.activity_layout_loanall_base, container, false);
            // Kept for subclasses through getInflater; it is built from the mActivity field
            // inherited from MyBaseFragment, not from the inflater passed in.
            fragment.mInflater = LayoutInflater.from(fragment.mActivity);
            fragment.initView();
        }
        return fragment.mParentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The join point carries this fragment as both the this and the target object, plus
            // the three original arguments.
            JoinPoint point = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // The order must match the indices read in LoanAllBaseFragmentOnCreateViewClosure.run:
            // fragment, inflater, container, bundle, join point.
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // The advice receives the closure instead of the body; the result is whatever the
            // advice returns, and onCreateViewBody runs only if the advice proceeds into the
            // closure.
            return (View) aspectj.fragmentOnCreateViewMethod(new LoanAllBaseFragmentOnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and the
            // original throwable, checked or not, reaches the caller unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     *  ================================================
     *  初始化当前View
     *  ================================================
     */
    private void initView(){
        mRecycleView = (RecyclerView) mParentView.findViewById(R.id.recyclerView);
        mLinearLayoutManager = new MyLinearLayoutManager(mActivity);
        // This must stay a MyLinearLayoutManager, because the scroll listener only acts when the
        // manager is an instance of that class.
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        loanall_sticky = (LinearLayout) mParentView.findViewById(R.id.loanall_sticky);
    }

    /**
     *  ================================================
     *  绑定Adapter
     *  ================================================
     */
    public void bindAdapter(LoanAllAdapter mLoanAllAdapter){
        // Call only after onCreateView; before that, mRecycleView is null.
        mRecycleView.setAdapter(mLoanAllAdapter);
    }

    /**
     *  ================================================
     *  初始化Recycle事件
     *  ================================================
     */
    public void startRecycleListener(){
        doRecycleView();
    }

    /**
     *  ================================================
     *  RecycleView 给他做监听
     *  ================================================
     */
    private void doRecycleView() {
        // The listener is installed only if the sticky container is already visible at this
        // moment; LoanAllInnerFragment makes it visible in doStickyView just before it calls
        // startRecycleListener.
        if (loanall_sticky.getVisibility() == View.VISIBLE){
            // setOnScrollListener replaces any earlier listener, so calling this again after the
            // view is recreated does not stack listeners.
            mRecycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int manserPosition;
                    int firstPosition;

                    MyLinearLayoutManager mylinearLayoutManager = null;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof MyLinearLayoutManager) {
                        mylinearLayoutManager = (MyLinearLayoutManager) layoutManager;
                        //获取最后一个可见的item位置
                        manserPosition = mylinearLayoutManager.findLastVisibleItemPosition();
                        firstPosition = mylinearLayoutManager.findFirstVisibleItemPosition();
                        //因为recycleView有惯性在滚动，用于防止程序走2次，而多次播放动画
                        long stickyCurrentTime = Calendar.getInstance().getTimeInMillis();
                        // Throttle: an event within 100 ms of the last accepted one skips the
                        // sticky logic. With lastStickyTime 0, events at 1000, 1050 and 1120 ms:
                        // 1000 passes, 1050 is skipped (gap 50), and 1120 passes (gap 120).
                        if (stickyCurrentTime - lastStickyTime > MIN_CLICK_DELAY_TIME) {
                            lastStickyTime = stickyCurrentTime;

                            //=================================================================悬浮粘
                            if (firstPosition != 0 && loanall_sticky.getVisibility() == View.GONE) {
                                Log.e("CTAS", "Visible" );
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AnimUtil mAnimUtil = new AnimUtil();
                                        mAnimUtil.setShowAnimation(loanall_sticky, 500);
                                    }
                                }, 150);
                            }
                            // When the first item is back at the top and the container is visible,
                            // the reverse happens: it fades out 500 ms, after the same 150 ms
                            // delay.
                            if (firstPosition == 0 && loanall_sticky.getVisibility() == View.VISIBLE) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AnimUtil mAnimUtil = new AnimUtil();
                                        mAnimUtil.setHideAnimation(loanall_sticky, 500);
                                    }
                                }, 150);

                            }
                        }
                        Log.e("CTAS", "第一个可见="+firstPosition+"===最后一个可见 ="+manserPosition );
                    }
                    Calendar.getInstance().getTimeInMillis();
                    //=================================================================轮播根据RecycleView的滑动状态时候的，轮播的隐藏与露头
                    if (LoanAllFragment.magicIndicator.getVisibility() == View.GONE && mylinearLayoutManager != null && mylinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                        mLinearLayoutManager.scrollToPositionWithOffset(1, 0);
                    }
                    // Scrolling up (dy < 0) with item 0 at the top shows the indicator at once.
                    if (dy < 0 && mylinearLayoutManager != null && mylinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                        LoanAllFragment.magicIndicator.setVisibility(View.VISIBLE);
                    }
                    // Scrolling down (dy > 0) with item 1 first hides the indicator only after 150
                    // ms, unlike the immediate show above.
                    if (dy > 0 && mylinearLayoutManager != null && mylinearLayoutManager.findFirstVisibleItemPosition() == 1) {
                        // 向下滑
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoanAllFragment.magicIndicator.setVisibility(View.GONE);
                            }
                        }, 150);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is taken off its old parent so the next onCreateView can return it for a
        // new container; Android refuses to add a view that already has a parent.
        if(mParentView != null) {
            ((ViewGroup)mParentView.getParent()).removeView(mParentView);
        }
    }

    /**
     *  ================================================
     *  原样抛出受检异常
     *  ================================================
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates as is, while the
        // compiler treats it as unchecked.
        throw (T) thrown;
    }

}
