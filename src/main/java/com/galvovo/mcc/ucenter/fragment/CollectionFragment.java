/*
 * Shows a feedback form for collection complaints: the user picks one of four radio-button types
 * and enters text, with a remaining-of-160 counter, then submits. onCreateView hands view creation
 * to FragmentAspectj through a closure, which calls back into onCreateViewBody to inflate the
 * layout, look up the views and attach listeners. The radio listeners, the text watcher and the
 * submit listener share the selected index, the input field and the counter. Submitting checks
 * login and a chosen type, then posts a FeedBackBean and reports the click to
 * ViewOnClickListenerAspectj whether or not the body throws.
 */
package com.galvovo.mcc.ucenter.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.ucenter.bean.FeedBackBean;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.invoke.MethodHandles;

/**
 * 催收问题反馈
 */
public class CollectionFragment extends MyBaseFragment {
    /**
     * Shared by all instances and filled once by initJoinPoints; onCreateView passes it to
     * Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
    /**
     * Index i holds the button found with the i-th id in initView's rbIds, so this order decides
     * the sub-type sent on submit.
     */
    private RadioButton[] rbs = new RadioButton[4];
    private TextView number;
    private View mView;
    private TextView submit;
    private EditText input_feedback;
    private String order_id;
    /**
     * -1 means no type chosen yet; submit refuses to post until a radio button sets it to a value
     * from 0 to 3.
     */
    private int selected = -1;
    private boolean sign1 = false;

    static {
        // Runs at class load, so onCreateViewJoinPoint is set before any instance can reach onCreateView.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CollectionFragment.java", CollectionFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.galvovo.mcc.ucenter.fragment.CollectionFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 46);
    }

    /**
     * Read only when submit is clicked, so it may be set before or after the view exists; a blank
     * or null value leaves the bean's order id unset.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Body of onCreateView, which the aspect reaches through CollectionFragmentOnCreateViewClosure.
     * initView must run before initLisenter, because the listeners are attached to views that
     * initView looks up.
     */
    static final View onCreateViewBody(CollectionFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        fragment.mView = inflater.inflate(R.layout.fragment_setting_collection, null);
        fragment.initView();
        fragment.initLisenter();
        return fragment.mView;
    }

    //创建视图交给埋点切面处理
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Packs this fragment, the three arguments and the join point in the order
        // CollectionFragmentOnCreateViewClosure unpacks them, then lets FragmentAspectj run around the
        // body.
        try {
            JoinPoint point = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new CollectionFragmentOnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Must run after mView is inflated, since every lookup goes through it.
     */
    private void initView() {
        submit = (TextView) mView.findViewById(R.id.tv_submit);
        number = (TextView) mView.findViewById(R.id.number);
        input_feedback = (EditText) mView.findViewById(R.id.input_feedback);
        int[] rbIds = {R.id.rb_collection_1, R.id.rb_collection_2, R.id.rb_collection_3, R.id.rb_collection_4};
        for (int i = 0; i < rbs.length; i++) {
            // Copy of i because the lambda cannot capture the changing loop variable; each
            // listener keeps its own index.
            final int index = i;
            rbs[i] = (RadioButton) mView.findViewById(rbIds[i]);
            // Only a check event updates selected; an uncheck leaves it alone, so the button
            // checked last wins.
            rbs[i].setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    selected = index;
                }
            });
        }
    }

    private void initLisenter() {
        // Both listeners are field initializers, already built when the instance was constructed,
        // so they are non-null here.
        submit.setOnClickListener(submitListener);
        input_feedback.addTextChangedListener(inputWatcher);
    }

    //提交反馈
    private View.OnClickListener submitListener = new View.OnClickListener() {
        private static JoinPoint.StaticPart onClickJoinPoint = null;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            //lookupClass() 即此匿名类
            Factory factory = new Factory("CollectionFragment.java", MethodHandles.lookup().lookupClass());
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.galvovo.mcc.ucenter.fragment.CollectionFragment$1",
                    "android.view.View", "v", "", "void"), 99);
        }

        @Override
        public void onClick(View v) {
            try {
                // The listener instance is both this and target of the join point, with the
                // clicked view as its argument.
                JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
                try {
                    // A logged-out user is sent to login and nothing is posted.
                    if (!MyApplication.configUtil.getLoginStatus()) {//未登录状态
                        MyApplication.toLogin(mActivity);
                    } else {
                        if (selected > -1) {
                            submit.setEnabled(true);
                            // The loading indicator shown here is hidden in both onSuccess and
                            // onFailed, so each outcome clears it.
                            MyApplication.loadingDefault(getActivity());
                            String url = MyApplication.getConfig().getServiceUrl("creditInfoFeedback");
                            FeedBackBean fbBean = new FeedBackBean();
                            fbBean.setContent(input_feedback.getText().toString());
                            // Type 1 marks collection feedback; ProductFragment posts type 0 to
                            // the same service key.
                            fbBean.setType(1);
                            // Radio index 0 to 3 maps to sub-type 1 to 4; e.g. the third button
                            // (index 2) posts sub_type 3.
                            fbBean.setSub_type(selected + 1);
                            if (!StringUtil.isBlank(order_id)) {
                                fbBean.setOrder_id(order_id);
                            }
                            getHttp().onPostRequest(url, fbBean, new HttpResultInterface() {
                                @Override
                                public void onSuccess(String result) {
                                    ViewUtil.hideLoading();
                                    showToast("投诉已收到，我们会尽快处理");
                                    // Clearing the text fires inputWatcher, which resets the
                                    // counter to 160/160 and disables submit.
                                    input_feedback.setText("");
                                }

                                @Override
                                public void onFailed(HttpError error) {
                                    ViewUtil.hideLoading();
                                    showToast(error.getErrMessage());
                                }
                            });
                        } else {
                            showToast("请选择类型");
                        }
                    }
                } finally {
                    // Runs in finally, so the click is reported to the aspect after the body
                    // whether it returns or throws.
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Erased generic cast: the original Throwable is thrown unchanged. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };

    //输入框数字监听
    private android.text.TextWatcher inputWatcher = new android.text.TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts from the field's current text, not the change arguments. E.g. 30 characters
            // shows 130/160; above 160 the count is pinned at 0/160 instead of going negative.
            if (input_feedback.getText().length() > 160) {
                number.setText("0" + "/160");
            } else {
                number.setText((160 - input_feedback.getText().length()) + "/160");
            }
            sign1 = (input_feedback.getText().length() > 0);
            // Submit is enabled only while the field holds at least one character.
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
     * Lets onCreateView pass on any Throwable from the aspect path without declaring it, since
     * onCreateView has no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
