/*
 * Shows the user's vouchers in a pull-to-refresh list loaded from the "creditMyCouponListV2"
 * service, with an optional bottom bar whose button opens a link from the same response.
 * onCreateView passes a CashVoucherOnCreateViewClosure to the FragmentAspectj advice, and the
 * closure's run calls onCreateViewAround. onCreateViewAround inflates the layout, binds views,
 * sets listeners and asks for an automatic refresh. Each pull-down refresh calls getData. Its
 * callbacks end the refresh, update active_url and the bar, then either fill the adapter or
 * replace the list with the no-data or no-connection panel. Tapping a voucher shows a toast for
 * its status or opens its link.
 */
package com.galvovo.mcc.more.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.more.adapter.CashVoucherAdapter;
import com.galvovo.mcc.more.bean.CashVoucherBean;
import com.galvovo.mcc.more.bean.CashVoucherListBean;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 优惠券
 */

public class CashVoucherFragment extends MyBaseFragment {

    /**
     * Static description of onCreateView, built once in the static initializer and joined with
     * each call's arguments in onCreateView.
     */
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;

    static {
        // Runs at class load, before any onCreateView call, because makeJP reads
        // onCreateViewJoinPoint.
        initJoinPoints();
    }

    private PullToRefreshListView mRefreshListView;
    private CashVoucherAdapter mBenefitAdapter;

    private View mView;

    private LinearLayout ll_no_data;//断网
    private LinearLayout ll_bottom;//兑换栏

    private TextView tv_exchange_btn;//兑换
    /**
     * Set by getData from each parsed response; changeBottomText shows the bar only while this is
     * non-null and non-empty.
     */
    private String active_url;//兑换活动地址


    /**
     * Selects the image and text that connectException puts in the panel.
     */
    private static final int TYPE_NO_DATA = 0x000;//无数据
    private static final int TYPE_NO_CONN = 0x001;//断网

    //埋点切点：onCreateView 的执行
    private static void initJoinPoints() {
        Factory factory = new Factory("CashVoucherFragment.java", CashVoucherFragment.class);
        // The signature names onCreateView on this class, with its three parameter types and names
        // and a View return type.
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.galvovo.mcc.more.fragment.CashVoucherFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 55);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //经由埋点切面执行 onCreateViewAround
        try {
            // Joins the static part with this call's actual inflater, container and saved state
            // for the aspect.
            JoinPoint point = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            // Order matters: CashVoucherOnCreateViewClosure.run reads the fragment at index 0, the
            // three arguments at 1 to 3 and the join point at 4.
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // Whatever the advice returns is cast to View and becomes the fragment's view.
            return (View) FragmentAspectj.aspectOf().fragmentOnCreateViewMethod(
                    new CashVoucherOnCreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any throwable from the advice, checked or not, leave unchanged and
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Package-private so the closure in the same package can call it.
     */
    View onCreateViewAround(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState, JoinPoint point) {

        // With a null root, the inflated view's layout params are not resolved against container.
        mView = inflater.inflate(R.layout.fragment_voucher_layout, null);
        // initView must run before initLisenter, because the listeners are set on the adapter and
        // list that initView creates.
        initView();
        initLisenter();

        // Called only after the pull-down listener is in place; connectException's retry tap makes
        // the same call.
        mRefreshListView.setIsNeedAutoRefresh(true, true, 500);

        return mView;
    }

    private void initView() {

        ll_no_data = (LinearLayout) mView.findViewById(R.id.ll_no_data);

        mRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.refresh);
        ll_bottom = (LinearLayout) mView.findViewById(R.id.ll_bottom);
        tv_exchange_btn = (TextView) mView.findViewById(R.id.tv_exchange_btn);

        // The adapter gets the base fragment's activity.
        mBenefitAdapter = new CashVoucherAdapter(activity);
        mRefreshListView.setAdapter(mBenefitAdapter);
        // Pull-up loading is off, and onPullUpLoad is empty; one request supplies the whole list.
        mRefreshListView.setPullLoadEnable(false);

    }

    /**
     * Runs after every successful response. A non-empty active_url shows the bar and button and
     * binds a click that opens it. Anything else hides both. Each call replaces the earlier click
     * listener.
     */
    public void changeBottomText(){
        if(active_url!=null&&active_url.length()>0){
            mRefreshListView.setBottom(60);
            ll_bottom.setVisibility(View.VISIBLE);
            tv_exchange_btn.setVisibility(View.VISIBLE);
            tv_exchange_btn.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Reads the field at click time, so a later response that changes active_url
                    // changes where the tap goes.
                    SchemeUtil.schemeJump(mActivity,active_url);
                }
            });

        }else{
            ll_bottom.setVisibility(View.GONE);
            tv_exchange_btn.setVisibility(View.GONE);
        }

    }

    private void initLisenter() {
        // The adapter's selection event hands back the row's bean, which is cast to
        // CashVoucherBean.
        mBenefitAdapter.setOnItemSelectEvent(new MyBaseAdapter.OnItemSelectEvent() {
            @Override
            public void selected(Object bean, int pos) {
                CashVoucherBean cashVoucherBean = (CashVoucherBean) bean;
                getRepayList(cashVoucherBean);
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

    /**
     * 点击优惠券：按状态和使用类型提示或跳转
     */
    private void getRepayList(CashVoucherBean cashVoucherBean) {

        // Status "0" goes on to the use-type checks. "1" and "2" only show a toast. Any other
        // status does nothing.
        if(cashVoucherBean.getStatus().equals("0")){
            // The loading indicator appears only in this branch, and every path below hides it
            // again.
            MyApplication.loadingDefault(activity);
            if(cashVoucherBean.getUse_type().equals("3")){
                // String.valueOf turns the getter's value into text for the switch. For example, 2
                // becomes "2" and shows the review message; a value with no case only hides the
                // loading.
                switch (String.valueOf(cashVoucherBean.getIs_check_loan())) {
                    case "1":
                        ViewUtil.hideLoading();
                        Toast.makeText(context,"未完成基础认证",Toast.LENGTH_LONG).show();
                        break;
                    case "2":
                        ViewUtil.hideLoading();
                        Toast.makeText(context,"你有处于审核状态下的借款,无法申请新的借款",Toast.LENGTH_LONG).show();
                        break;
                    case "3":
                        ViewUtil.hideLoading();
                        Toast.makeText(context,"您有未还款的借款，请先还完才能继续申请借款",Toast.LENGTH_LONG).show();
                        break;
                    case "5":
                        ViewUtil.hideLoading();
                        Toast.makeText(context,"该券只能在借款时使用",Toast.LENGTH_LONG).show();
                        break;
                    default:
                        ViewUtil.hideLoading();
                        break;
                }

            }else if(cashVoucherBean.getUse_type().equals("5")){
                ViewUtil.hideLoading();

                // A non-null, non-empty coupon_url is opened through SchemeUtil; otherwise a toast
                // is shown.
                if(cashVoucherBean.getCoupon_url()!=null&&cashVoucherBean.getCoupon_url().length()>0){

                    SchemeUtil.schemeJump(mActivity,cashVoucherBean.getCoupon_url());

                }else{
                    showToast("您暂无借款");
                }

            }else{
                ViewUtil.hideLoading();
                showToast("该券只能在借款时使用");
            }

        }else if(cashVoucherBean.getStatus().equals("1")){
            showToast("该券已使用");
        }else if(cashVoucherBean.getStatus().equals("2")){
            showToast("该券已过期");
        }


    }

    /**
     * Nothing is requested when the configured service URL is blank.
     */
    private void getData() {
        String url = MyApplication.getConfig().getServiceUrl("creditMyCouponListV2");
        if (!StringUtil.isBlank(url)) {
            getHttp().onGetRequest(url, new BaseRequestBean(), new HttpResultInterface() {
                @Override
                public void onSuccess(String result) {
                    // The refresh is finished first, so it stops whether or not parsing succeeds.
                    mRefreshListView.onFinishRefresh();
                    // May yield null; the null checks below handle that case.
                    CashVoucherListBean cashVoucherFragmentListBean = ConvertUtil.toObject(result, CashVoucherListBean.class);
                    // A non-empty active_url replaces the stored one and a null or empty one clears it.
                    // changeBottomText then redraws the bar from the field.
                    if(cashVoucherFragmentListBean!= null&&cashVoucherFragmentListBean.getActive_url()!=null&&cashVoucherFragmentListBean.getActive_url().length()>0){
                        active_url =  cashVoucherFragmentListBean.getActive_url();
                    }else if(cashVoucherFragmentListBean!= null){
                        active_url=null;
                    }
                    // Runs even when parsing gave null; active_url then keeps its previous value.
                    changeBottomText();

                    // A parsed bean with a null item list is handled like a failed request. An
                    // empty list, size 0, goes to TYPE_NO_DATA. Only a non-empty list reaches the
                    // adapter.
                    if(cashVoucherFragmentListBean!= null&&cashVoucherFragmentListBean.getItem()!=null){
                    if(cashVoucherFragmentListBean.getItem().size()<1){
                        connectException(TYPE_NO_DATA);
                    }else {
                        mBenefitAdapter.setData(cashVoucherFragmentListBean.getItem());}
                    }else {
                        showToast("网络出错,请稍候再试");
                        connectException(TYPE_NO_CONN);
                    }


                }

                @Override
                public void onFailed(HttpError error) {
                    // Logs only a fixed marker; the message text goes to the toast.
                    Log.w("packet", "error");
                    mRefreshListView.onFinishRefresh();
                    showToast(error.getErrMessage());
                    connectException(TYPE_NO_CONN);
                }
            });
        }

    }

    /**
     * Hides the list, shows the panel and fills it by type. A type other than the two constants
     * leaves the image and text as they were.
     */
    private void connectException(int typeNoConn) {
        ll_no_data.setVisibility(View.VISIBLE);
        mRefreshListView.setVisibility(View.GONE);

        ImageView iv_emotion = (ImageView) ll_no_data.findViewById(R.id.iv_emotion);
        TextView tv_message = (TextView) ll_no_data.findViewById(R.id.tv_message);
        TextView btn_confirm = (TextView) ll_no_data.findViewById(R.id.btn_confirm);
        // The confirm button is hidden for both types.
        btn_confirm.setVisibility(View.GONE);

        if (typeNoConn == TYPE_NO_DATA) {
            iv_emotion.setImageResource(R.drawable.icon_nodata);
            tv_message.setText("暂无数据");
        } else if (typeNoConn == TYPE_NO_CONN) {
            iv_emotion.setImageResource(R.drawable.icon_noconnect);
            tv_message.setText("无网络信号,请重新尝试");
        }

        // Each call replaces the listener. A tap hides the panel, shows the list and asks for
        // another automatic refresh. This is the only place in this class that makes the list
        // visible again.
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
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
