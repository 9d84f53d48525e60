/*
 * Shows the user's red packets in a pull-to-refresh list loaded from the "creditMyPacket" service.
 * onCreateView passes a RedPackageOnCreateViewClosure to the FragmentAspectj advice, and the
 * closure's run calls onCreateViewAround. That method inflates the layout, binds the list and
 * adapter, sets listeners and asks for an automatic refresh. Pull-down refresh calls getData,
 * which fills the adapter or replaces the list with the no-data or no-connection panel. Item taps
 * are only reported to the click aspect.
 */
package com.galvovo.mcc.more.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.more.adapter.RedPackageAdapter;
import com.galvovo.mcc.more.bean.RedPackageFragmentListBean;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 红包
 */

public class RedPackageFragment extends MyBaseFragment {

    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
    /**
     * Describes onItemClick of the item listener for the click aspect.
     */
    private static JoinPoint.StaticPart onItemClickJoinPoint = null;

    static {
        // Runs at class load, before either static part is read.
        initJoinPoints();
    }

    private PullToRefreshListView mRefreshListView;
    private RedPackageAdapter mBenefitAdapter;

    private View mView;

    private LinearLayout ll_no_data;//断网

    private static final int TYPE_NO_DATA = 0x000;//无数据
    private static final int TYPE_NO_CONN = 0x001;//断网

    //埋点切点：onCreateView 与列表项点击（第一个匿名类 $1）的执行
    private static void initJoinPoints() {
        Factory factory = new Factory("RedPackageFragment.java", RedPackageFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.galvovo.mcc.more.fragment.RedPackageFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 48);
        // Java numbers anonymous classes in order of appearance, so the item listener in
        // initLisenter must stay the first one declared for $1 to name it.
        onItemClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.galvovo.mcc.more.fragment.RedPackageFragment$1",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"),
                72);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //经由埋点切面执行 onCreateViewAround
        try {
            // Joins the static part with this call's actual arguments for the aspect.
            JoinPoint point = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            // RedPackageOnCreateViewClosure.run reads the fragment at index 0, the arguments at 1
            // to 3 and the join point at 4, so this order must hold.
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) FragmentAspectj.aspectOf().fragmentOnCreateViewMethod(
                    new RedPackageOnCreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable from the advice through unchanged.
            throw rethrow(throwable);
        }
    }

    View onCreateViewAround(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState, JoinPoint point) {

        // With a null root, the layout params are not resolved against container.
        mView = inflater.inflate(R.layout.fragment_redpackage_layout, null);
        initView();
        initLisenter();

        // Called after initLisenter has set the pull-down listener; the panel's retry tap makes
        // the same call.
        mRefreshListView.setIsNeedAutoRefresh(true, true, 500);

        return mView;
    }

    private void initView() {

        ll_no_data = (LinearLayout) mView.findViewById(R.id.ll_no_data);

        mRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.refresh);
        mBenefitAdapter = new RedPackageAdapter(activity);
        mRefreshListView.setAdapter(mBenefitAdapter);
        // Pull-up loading is off, and onPullUpLoad is empty.
        mRefreshListView.setPullLoadEnable(false);

    }

    private void initLisenter() {
        // A tap only builds a join point and passes it to the click aspect; nothing else happens.
        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //只上报点击埋点
                try {
                    // Here this is the anonymous listener, matching the $1 declaring type, and it
                    // is passed as both this and target.
                    JoinPoint point = Factory.makeJP(onItemClickJoinPoint, this, this,
                            new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
                    AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(point);
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        mRefreshListView.setOnPullToRefreshListener(new OnPullToRefreshEvent() {
            @Override
            public void onPullUpLoad() {

            }

            @Override
            public void onPullDownRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        // Nothing is requested when the service URL is blank.
        String url = MyApplication.getConfig().getServiceUrl("creditMyPacket");
        if (!StringUtil.isBlank(url)) {
            getHttp().onGetRequest(url, new BaseRequestBean(), new HttpResultInterface() {
                @Override
                public void onSuccess(String result) {
                    // Logs the raw response text before parsing.
                    Log.w("packet", result);
                    mRefreshListView.onFinishRefresh();
                    RedPackageFragmentListBean redPackageFragmentListBean = ConvertUtil.toObject(result, RedPackageFragmentListBean.class);
                    // Either a null parse or a null item list is handled like a failed request. An
                    // empty list, size 0, shows TYPE_NO_DATA.
                    if(redPackageFragmentListBean!=null&&redPackageFragmentListBean.getItem()!=null){
                    if(redPackageFragmentListBean.getItem().size()<1){
                        connectException(TYPE_NO_DATA);
                    }else {
                        mBenefitAdapter.setData(redPackageFragmentListBean.getItem());}
                    }else {
                        showToast("网络出错,请稍候再试");
                        connectException(TYPE_NO_CONN);
                    }


                }

                @Override
                public void onFailed(HttpError error) {
                    Log.w("packet", "error");
                    mRefreshListView.onFinishRefresh();
                    showToast(error.getErrMessage());
                    connectException(TYPE_NO_CONN);
                }
            });
        }

    }

    /**
     * Hides the list, shows the panel and fills it by type; an unknown type leaves the image and
     * text unchanged.
     */
    private void connectException(int typeNoConn) {
        ll_no_data.setVisibility(View.VISIBLE);
        mRefreshListView.setVisibility(View.GONE);

        ImageView iv_emotion = (ImageView) ll_no_data.findViewById(R.id.iv_emotion);
        TextView tv_message = (TextView) ll_no_data.findViewById(R.id.tv_message);
        TextView btn_confirm = (TextView) ll_no_data.findViewById(R.id.btn_confirm);
        btn_confirm.setVisibility(View.GONE);

        if (typeNoConn == TYPE_NO_DATA) {
            iv_emotion.setImageResource(R.drawable.icon_nodata);
            tv_message.setText("暂无数据");
        } else if (typeNoConn == TYPE_NO_CONN) {
            iv_emotion.setImageResource(R.drawable.icon_noconnect);
            tv_message.setText("无网络信号,请重新尝试");
        }

        // Replaced on each call. A tap restores the list and asks for another refresh; this is the
        // only place that shows the list again.
        iv_emotion.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ll_no_data.setVisibility(View.GONE);
                mRefreshListView.setVisibility(View.VISIBLE);
                mRefreshListView.setIsNeedAutoRefresh(true, true, 500);

            }
        });
    }

    //不经包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable without wrapping it.
        throw (T) thrown;
    }
}
