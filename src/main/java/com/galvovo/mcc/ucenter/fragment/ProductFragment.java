/*
 * Shows a product feedback form plus two contact shortcuts. View creation follows the same path as
 * the collection form: onCreateView hands a closure to FragmentAspectj, and
 * ProductFragmentOnCreateViewClosure calls onCreateViewBody to inflate the layout, look up views
 * and attach listeners. Submit posts the field's text as a type-0 FeedBackBean with no login check
 * or type choice, while a watcher keeps a remaining-of-160 counter and the submit button's enabled
 * state in step with the text. The phone shortcut opens a confirmation dialog whose positive
 * button dials the stored call-center number, and the online shortcut opens a chat URI. The two
 * dialog buttons and submit report their clicks to ViewOnClickListenerAspectj.
 */
package com.galvovo.mcc.ucenter.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.ucenter.bean.FeedBackBean;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ViewUtil;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.invoke.MethodHandles;

/**
 * 产品问题反馈
 */
public class ProductFragment extends MyBaseFragment {
    /**
     * Set once at class load and used for every onCreateView join point.
     */
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
    private View mView;
    private TextView number;
    private TextView submit;
    private EditText input_feedback;
    private TextView tv_online_service;
    private TextView tv_phone_service;
    /**
     * Mirrors whether the input holds text; written by inputWatcher on each change.
     */
    private boolean sign1 = false;

    static {
        // Runs at class load, so onCreateViewJoinPoint is ready before any onCreateView call.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ProductFragment.java", ProductFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.galvovo.mcc.ucenter.fragment.ProductFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 46);
    }

    /**
     * Body of onCreateView, reached through ProductFragmentOnCreateViewClosure. initView must run first,
     * because initLisenter attaches listeners to the views it finds.
     */
    static final View onCreateViewBody(ProductFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        fragment.mView = inflater.inflate(R.layout.fragment_setting_feed_back, null);
        fragment.initView();
        fragment.initLisenter();
        return fragment.mView;
    }

    //创建视图交给埋点切面处理
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Packs this fragment, the three arguments and the join point in the order
        // ProductFragmentOnCreateViewClosure unpacks them, then lets FragmentAspectj run around the body.
        try {
            JoinPoint point = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new ProductFragmentOnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void initLisenter() {
        submit.setOnClickListener(submitListener);
        input_feedback.addTextChangedListener(inputWatcher);
        // number is looked up here rather than in initView; it must be set before the user's first
        // edit, because inputWatcher writes to it on every text change.
        number = (TextView) mView.findViewById(R.id.number);
        tv_online_service.setOnClickListener(tvOnlineListener);
        tv_phone_service.setOnClickListener(tvCallListener);
    }

    private void initView() {
        submit = (TextView) mView.findViewById(R.id.tv_submit);
        input_feedback = (EditText) mView.findViewById(R.id.input_feedback);
        tv_online_service = (TextView) mView.findViewById(R.id.tv_online_service);
        tv_phone_service = (TextView) mView.findViewById(R.id.tv_phone_service);
    }

    //拨打电话
    NoDoubleClickListener tvCallListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            // Title and dial action both read callCenter from SharePreferenceUtil at click time,
            // so a number saved later is picked up on the next click.
            new AlertDialog(context)
                    .builder()
                    .setCancelable(false)
                    .setTitle("呼叫" + SharePreferenceUtil.getInstance(context).getData("callCenter"))
                    .setPositiveBold()
                    .setPositiveButton("呼叫", new View.OnClickListener() {
                        // Static part for this positive-button listener, built once when its class
                        // loads.
                        private static JoinPoint.StaticPart onClickJoinPoint = null;

                        static {
                            initJoinPoints();
                        }

                        private static void initJoinPoints() {
                            //lookupClass() 即此匿名类
                            Factory factory = new Factory("ProductFragment.java", MethodHandles.lookup().lookupClass());
                            onClickJoinPoint = factory.makeSJP("method-execution",
                                    factory.makeMethodSig("1", "onClick", "com.galvovo.mcc.ucenter.fragment.ProductFragment$1$2",
                                    "android.view.View", "v", "", "void"), 77);
                        }

                        @Override
                        public void onClick(View v) {
                            try {
                                JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
                                try {
                                    // ACTION_CALL dials directly; if the call-phone permission is
                                    // not granted, startActivity throws SecurityException, which
                                    // is caught below and shown as a toast.
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri
                                            .parse("tel:" + SharePreferenceUtil.getInstance(context).getData("callCenter").replace("-", ""));
                                    intent.setData(data);
                                    try {
                                        ProductFragment.this.startActivity(intent);
                                    } catch (SecurityException e) {
                                        showToast("请允许拨打电话权限");
                                    }
                                } finally {
                                    // In finally, so the click is reported even if building the
                                    // intent throws.
                                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                                }
                            } catch (Throwable throwable) {
                                throw rethrow(throwable);
                            }
                        }

                        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                            throw (T) thrown;
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                private static JoinPoint.StaticPart onClickJoinPoint = null;

                static {
                    initJoinPoints();
                }

                private static void initJoinPoints() {
                    //lookupClass() 即此匿名类
                    Factory factory = new Factory("ProductFragment.java", MethodHandles.lookup().lookupClass());
                    onClickJoinPoint = factory.makeSJP("method-execution",
                            factory.makeMethodSig("1", "onClick", "com.galvovo.mcc.ucenter.fragment.ProductFragment$1$1",
                            "android.view.View", "v", "", "void"), 84);
                }

                @Override
                public void onClick(View v) {
                    try {
                        // The cancel button does nothing but report its click to the aspect.
                        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }).show();

        }

    };
    //在线客服
    NoDoubleClickListener tvOnlineListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            // Fixed chat URI; opening it needs an installed app that handles its scheme.
            String qq_url = "mqqwpa://im/chat?chat_type=crm&uin=123456789";
            try {
                // With no handler, startActivity throws ActivityNotFoundException; the broad catch
                // turns that, or any other failure, into a toast.
                ProductFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qq_url)));
            } catch (Exception e) {
                showToast("请确认安装了QQ客户端");
            }
        }
    };


    //提交反馈
    private View.OnClickListener submitListener = new View.OnClickListener() {
        private static JoinPoint.StaticPart onClickJoinPoint = null;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            //lookupClass() 即此匿名类
            Factory factory = new Factory("ProductFragment.java", MethodHandles.lookup().lookupClass());
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.galvovo.mcc.ucenter.fragment.ProductFragment$3",
                    "android.view.View", "v", "", "void"), 109);
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
                try {
                    // Shown before posting and hidden by both callbacks below.
                    MyApplication.loadingDefault(getActivity());
                    String url = MyApplication.getConfig().getServiceUrl("creditInfoFeedback");
                    FeedBackBean fbBean = new FeedBackBean();
                    // The text is not checked here; inputWatcher disables submit whenever the
                    // field becomes empty.
                    fbBean.setContent(input_feedback.getText().toString());
                    // Type 0 with no sub-type or order id; CollectionFragment sends type 1 with
                    // those fields.
                    fbBean.setType(0);
                    getHttp().onPostRequest(url, fbBean, new HttpResultInterface() {
                        @Override
                        public void onSuccess(String result) {
                            ViewUtil.hideLoading();
                            showToast("产品问题反馈成功");
                            // Clearing fires inputWatcher, which resets the counter to 160/160 and
                            // disables submit.
                            input_feedback.setText("");
                        }

                        @Override
                        public void onFailed(HttpError error) {
                            ViewUtil.hideLoading();
                            showToast(error.getErrMessage());
                        }
                    });
                } finally {
                    // Reported after the body in finally, even when the request setup throws.
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Erased generic cast: the Throwable is thrown unchanged. The return type only lets
        // callers write throw rethrow(...).
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };

    //输入框数字监听
    private android.text.TextWatcher inputWatcher = new android.text.TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts from the field's whole text; e.g. 45 characters shows 115/160, and anything
            // over 160 shows 0/160 rather than a negative count.
            if (input_feedback.getText().length() > 160) {
                number.setText("0" + "/160");
            } else {
                number.setText((160 - input_feedback.getText().length()) + "/160");
            }
            sign1 = (input_feedback.getText().length() > 0);
            // Submit is enabled only while the field is non-empty; deleting the last character
            // disables it.
            if (sign1) {
                submit.setEnabled(true);
            } else {
                submit.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Lets onCreateView pass on any Throwable from the aspect without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
