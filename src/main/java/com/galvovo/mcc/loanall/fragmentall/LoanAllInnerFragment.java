/*
 * Fills the base loan screen with a fixed list of content. On each view creation it first runs the
 * parent onCreateView, which keeps one cached layout. Only the first time, it builds two JSON
 * entries: one filter section and one condition section. Each time, it binds the adapter, inflates
 * text into the sticky container and starts the scroll listener. Like the base class, its
 * onCreateView goes through the FragmentAspectj around advice, and a closure runs the real body.
 */
package com.galvovo.mcc.loanall.fragmentall;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.loanall.adapter.LoanAllAdapter;
import com.galvovo.mcc.loanall.bean.LoanAllConditionBean;
import com.galvovo.mcc.loanall.bean.LoanAllFiltrateBean;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *  ================================================
 *  初始实现类
 *  ================================================
 */
public class LoanAllInnerFragment extends LoanAllBaseFragment {

    /**onCreateView 的织入切点*/
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
    /**展示View*/
    private View view;
    /**展示Adapter*/
    private LoanAllAdapter mLoanAllAdapter;
    /**List数据*/
    private List<JSONObject> mDatas = new ArrayList<>();

    static {
        initJoinPoints();
    }

    /**
     *  ================================================
     *  初始化 AspectJ 切点信息
     *  ================================================
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("LoanAllInnerFragment.java", LoanAllInnerFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.galvovo.mcc.loanall.fragmentall.LoanAllInnerFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 36);
    }

    /**
     *  ================================================
     *  onCreateView 的实际内容，由切面闭包调用
     *  ================================================
     */
    static final View onCreateViewBody(LoanAllInnerFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // The helper calls the parent onCreateView, which goes through its own join point and
        // advice, so the aspect sees both executions; because the base caches its layout, view is
        // the same object on every call.
        fragment.view = fragment.superOnCreateView(inflater, container, savedInstanceState);
        Log.e("CTASBB", "onCreateView" + LoanAllInnerFragment.class.getName());
        // Runs on every view creation, and only after the parent has set the recycler view, the
        // sticky container and the inflater that it uses.
        fragment.doLoanAll();
        return fragment.view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Built the same way as in the base class, but on this class's own static join point.
            JoinPoint point = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // The state slots must stay in the order that
            // LoanAllInnerFragmentOnCreateViewClosure.run reads them: fragment, inflater,
            // container, bundle, join point.
            return (View) aspectj.fragmentOnCreateViewMethod(new LoanAllInnerFragmentOnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     *  ================================================
     *  设置Recycle内容
     *  ================================================
     */
    private void doLoanAll() {
        //只在首次创建时构造数据，再次创建视图时复用
        if (mDatas.size() == 0) {
            int i;
            //筛选项
            List<LoanAllFiltrateBean.FiltrateBodyBean> data1 = new ArrayList<>();
            for (i = 0; i < 3; i++) {
                // FiltrateBodyBean is an inner class, so each item needs an enclosing
                // LoanAllFiltrateBean instance, created here only for that purpose.
                LoanAllFiltrateBean.FiltrateBodyBean loanAllConditionBodyBean = (new LoanAllFiltrateBean()).new FiltrateBodyBean();
                loanAllConditionBodyBean.setTitle("金额筛选" + i);
                data1.add(loanAllConditionBodyBean);
            }
            LoanAllFiltrateBean loanFiltrateBean = new LoanAllFiltrateBean();
            loanFiltrateBean.setKey("loan_filtrate");
            loanFiltrateBean.setFiltrate(data1);
            // The bean is serialized with fastjson and parsed back, so the list holds generic
            // JSONObject maps; the key field tells the filter entry from the condition entry.
            mDatas.add(JSON.parseObject(JSONObject.toJSONString(loanFiltrateBean)));
            //条件项
            List<LoanAllConditionBean.LoanAllConditionBodyBean> data2 = new ArrayList<>();
            // Same pattern for five condition items, named "单期贷0" to "单期贷4".
            for (i = 0; i < 5; i++) {
                LoanAllConditionBean.LoanAllConditionBodyBean loanAllConditionBodyBean = (new LoanAllConditionBean()).new LoanAllConditionBodyBean();
                loanAllConditionBodyBean.setName("单期贷" + i);
                data2.add(loanAllConditionBodyBean);
            }
            LoanAllConditionBean loanAllConditionBean = new LoanAllConditionBean();
            loanAllConditionBean.setKey("loan_condition");
            loanAllConditionBean.setCondition(data2);
            mDatas.add(JSON.parseObject(JSONObject.toJSONString(loanAllConditionBean)));

            // The adapter is built once over mDatas and kept, so later calls reuse it.
            mLoanAllAdapter = new LoanAllAdapter(mActivity, mDatas);
        }
        // On every call the same adapter is bound again to the cached RecyclerView, which keeps
        // the list contents across view recreation.
        bindAdapter(mLoanAllAdapter);
        doStickyView();
        startRecycleListener();
    }



    /**
     *  ================================================
     *  初始化悬浮粘数据
     *  ================================================
     */
    private void doStickyView() {
        LinearLayout loanall_sticky = getLoanall_sticky();
        // Null when the base layout has no sticky container; then nothing is inflated and it stays
        // hidden.
        if (loanall_sticky != null) {
            // With attachToRoot true, the inflated text layout becomes a child of the container
            // directly.
            getInflater().inflate(R.layout.activity_layout_loanall_text, loanall_sticky, true);
            // Any child makes the container visible, which is the condition the base class checks
            // before installing its scroll listener.
            if (loanall_sticky.getChildCount() > 0) {
                loanall_sticky.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("CTASBB", "onDestroyView" + LoanAllInnerFragment.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("CTASBB", "onDestroy" + LoanAllInnerFragment.class.getName());
    }

    /**
     *  ================================================
     *  原样抛出受检异常
     *  ================================================
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same unchecked rethrow as in the base class: the original throwable leaves unchanged.
        throw (T) thrown;
    }

    /**
     *  ================================================
     *  调用父类的 onCreateView
     *  ================================================
     */
    private View superOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static onCreateViewBody cannot use super, so this private instance method gives it
        // access to the parent implementation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
