/*
 * Handles a web page's request to navigate. The JSON payload is parsed into a request bean, and
 * depending on its flags and URL the action does one of four things: opens the system browser,
 * asks for login first, routes a parsed URL through jump, or falls back to LoanWebViewActivity.
 * jump sends URLs with the koudaikj scheme to the static schemeJump and passes every other URL to
 * SchemeUtil. schemeJump dispatches on the last path segment to login, to one of two SDK launches,
 * or to an activity looked up in QCActionUtil's tag map, and it reports the outcome on the JS
 * callback. Login-gated paths register a LoginActivityForResult with ActivityForResultIml, so the
 * page is answered only after the login screen returns.
 */
package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.utils.KB51SDKUtil;
import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.galvovo.mcc.util.ActivityForResult;
import com.galvovo.mcc.util.ActivityForResultIml;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.utils.ConvertUtil;
import com.ppdai.loan.PPDLoanAgent;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;
import com.webview.webviewlib.framework.QCWebView;
import com.webview.webviewlib.lib.QCActionUtil;
import com.webview.webviewlib.lib.URLBean;
import com.webview.webviewlib.lib.UrlUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QCJSjump extends QCJSAction {

    /**
     * Set from the JS interface context on each action call; jump and schemeJump use their own
     * Context argument instead.
     */
    Activity activity;

    /**
     * 按照URL地址跳转
     *
     * @param jsapi        JS接口
     * @param data         JS返回数据
     * @param qcjsCallBack
     */

    @Override
    public void action(QCJSAPIInterface jsapi, String data, final QCJSCallBack qcjsCallBack) {
        // Everything below needs an Activity to start intents, so a missing or non-Activity
        // context is answered with FAILED at once.
        if (jsapi.getContext() != null && jsapi.getContext() instanceof Activity) {
            activity = (Activity) jsapi.getContext();
            QCJSRequestBean bean = ConvertUtil.toObject(data, QCJSRequestBean.class);
            if (bean != null) {
                try {
                    // is_browser hands the raw URL to whatever app handles ACTION_VIEW, bypassing
                    // login and scheme routing, and no success callback is sent on this path.
                    if (bean.is_browser()) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(bean.getUrl());
                        intent.setData(content_url);
                        activity.startActivity(intent);
                    } else {
                        // Only non-browser requests can demand login. When the user is logged out,
                        // the jump is abandoned and the callback is handed to
                        // LoginActivityForResult, so the page hears back after the login screen
                        // returns rather than now.
                        if (bean.isNeed_login() && !MyApplication.getConfig().getLoginStatus()) {
                            MyApplication.toLoginForResult(activity, "H5-JSAPI");
                            ActivityForResultIml.setActivityForResult(new LoginActivityForResult(qcjsCallBack));
                            return;
                        }
                        // When UrlUtil yields no URLBean, the URL is opened in LoanWebViewActivity
                        // with an empty title, and SUCCESS is reported right after startActivity.
                        URLBean urlBean = UrlUtil.toUrlBean(bean.getUrl());
                        if (urlBean != null) {
                            jump(activity, urlBean, qcjsCallBack, jsapi.getWebView());
                        } else {
                            Intent intent = new Intent(activity, LoanWebViewActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", bean.getUrl());
                            activity.startActivity(intent);
                            if (qcjsCallBack != null) {
                                qcjsCallBack.normalCallback(QCJSError.SUCCESS);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing the URL or starting an activity, such as no app
                    // handling ACTION_VIEW, is reported as PARAMS_ERROR.
                    qcjsCallBack.normalCallback(QCJSError.PARAMS_ERROR);
                }
            } else if (qcjsCallBack != null) {
                qcjsCallBack.normalCallback(QCJSError.PARAMS_ERROR);
            }
        } else if (qcjsCallBack != null) {
            qcjsCallBack.normalCallback(QCJSError.FAILED);
        }
    }

    /**
     * Returns false for a null bean or when schemeJump finds no match. Non-koudaikj URLs go to
     * SchemeUtil and count as handled without checking its outcome, and no callback is invoked on
     * that branch.
     */
    public boolean jump(Context context, URLBean urlBean, QCJSCallBack qcjsCallBack, QCWebView qcWebView) {
        boolean jumpSuccess = false;
        if (urlBean != null) {
            if ("koudaikj".equals(urlBean.getScheme())) {
                jumpSuccess = schemeJump(context, urlBean, qcjsCallBack, qcWebView);
            } else {
                SchemeUtil.schemeJump(context, urlBean.getUrlString());
                jumpSuccess = true;
            }
        }
        return jumpSuccess;
    }

    /**
     * Form with no web view, so main, auth, find, me and web targets always take the
     * immediate-start branch rather than finishing the caller.
     */
    public static boolean schemeJump(Context context, URLBean urlBean, QCJSCallBack qcjsCallBack) {
        return schemeJump(context, urlBean, qcjsCallBack, null);
    }

    /**
     * Returns true once a known last path segment is handled. It returns false for a non-Activity
     * context, another scheme, no path segments, or a segment absent from the tag map. Only the
     * last segment matters: for paths ["a", "me"] the decision is made on "me".
     */
    public static boolean schemeJump(Context context, URLBean urlBean, QCJSCallBack qcjsCallBack, QCWebView qcWebView) {
        if (context != null && context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (urlBean != null && "koudaikj".equals(urlBean.getScheme())) {
                List<String> paths = urlBean.getPaths();
                if (paths != null && paths.size() > 0) {
                    // applogin returns true whether or not login was needed. With a callback,
                    // login is opened for result so the page is answered afterwards; without one,
                    // login is simply opened. An already logged-in user gets no callback.
                    if ("applogin".equals(paths.get(paths.size() - 1))) {
                        if (!MyApplication.getConfig().getLoginStatus()) {
                            if (qcjsCallBack != null) {
                                MyApplication.toLoginForResult(activity, "H5-JSAPI");
                                ActivityForResultIml.setActivityForResult(new LoginActivityForResult(qcjsCallBack));
                            } else {
                                MyApplication.toLogin(activity, "H5-JSAPI");
                            }
                        }
                        return true;
                    }
                    // kb51sdk requires login. The click is reported through ScUtil before
                    // KB51SDKUtil.init51SDK, which receives the callback itself.
                    if ("kb51sdk".equals(paths.get(paths.size() - 1))) {
                        boolean isLogin =  MyApplication.getConfig().getLoginStatus();
                        if (isLogin) {
                            Map<String,String> props = new HashMap<>();
                            props.put("eventType","运营工具");
                            props.put("eventName","运营工具-信用卡取现");
                            props.put("name","SDK启动");
                            ScUtil.sensorDataClickReport(context,"eventXJK",props);
                            KB51SDKUtil.init51SDK(context, qcjsCallBack);
                            return true;
                        } else {
                            MyApplication.toLogin(activity, "H5-JSAPI");
                        }
                    }
                    // paipaidai configures and launches PPDLoanAgent on every call and reports
                    // SUCCESS as soon as initLaunch returns.
                    if ("paipaidai".equals(paths.get(paths.size() - 1))) {
                        PPDLoanAgent.getInstance().initConfig(context,
                                "YOUR_PPD_APP_ID",
                                "YOUR_PPD_PUBLIC_KEY",
                                "YOUR_PPD_PRIVATE_KEY");
                        PPDLoanAgent.getInstance().initLaunch(context);

                        if (qcjsCallBack != null) {
                            qcjsCallBack.normalCallback(QCJSError.SUCCESS);
                        }
                        return true;
                    }
                    // Other segments are resolved through QCActionUtil's tag-to-Activity map, and
                    // the full URL is passed to the target as the qcjsApiUrl extra.
                    Class cla = (Class) QCActionUtil.getActivityTagMap().get(paths.get(paths.size() - 1));
                    if (cla != null) {
                        final Intent intent = new Intent();
                        intent.setClass(context, cla);
                        intent.putExtra("qcjsApiUrl", urlBean.getUrlString());
                        // These five targets are started with CLEAR_TOP and SINGLE_TOP, which
                        // removes the activities above an existing instance instead of stacking a
                        // new one.
                        if ("main".equals(paths.get(paths.size() - 1)) ||
                                "auth".equals(paths.get(paths.size() - 1)) ||
                                "find".equals(paths.get(paths.size() - 1)) ||
                                "me".equals(paths.get(paths.size() - 1)) ||
                                "web".equals(paths.get(paths.size() - 1))) {
                            // When called with a web view from an activity other than
                            // MainActivity, that activity is finished first and SUCCESS is sent.
                            // The target then starts 500 ms later through a Handler bound to the
                            // current thread's looper.
                            if (qcWebView != null && !(context instanceof MainActivity)) {
                                activity.finish();
                                if (qcjsCallBack != null) {
                                    qcjsCallBack.normalCallback(QCJSError.SUCCESS);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        activity.startActivity(intent);
                                    }
                                }, 500);
                            } else {
                                if (qcjsCallBack != null) {
                                    qcjsCallBack.normalCallback(QCJSError.SUCCESS);
                                }
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                activity.startActivity(intent);
                            }
                        } else if ("emergency_contact".equals(paths.get(paths.size() - 1)) && qcjsCallBack != null) {
                            activity.startActivityForResult(intent, 10117);
                            ActivityForResultIml.setActivityForResult(new ActivityForResult() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        qcjsCallBack.normalCallback(QCJSError.SUCCESS);
                                    } else if (resultCode == Activity.RESULT_CANCELED) {
                                        qcjsCallBack.normalCallback(QCJSError.FAILED);
                                    }
                                }
                            });
                        } else if ("openweb".equals(paths.get(paths.size() - 1))) {
                            if (urlBean.getQuerys() != null && urlBean.getQuerys().size() > 0) {
                                for (URLBean.Param p : urlBean.getQuerys()) {
                                    if ("url".equals(p.getKey())) {
                                        intent.putExtra("title", "");
                                        intent.putExtra("url", p.getValue());
                                        activity.startActivity(intent);
                                        if (qcjsCallBack != null) {
                                            qcjsCallBack.normalCallback(QCJSError.SUCCESS);
                                        }
                                    }
                                }
                            }
                        } else {
                            // The generic case starts the activity through the Context argument
                            // and reports SUCCESS without waiting for any result.
                            context.startActivity(intent);
                            if (qcjsCallBack != null) {
                                qcjsCallBack.normalCallback(QCJSError.SUCCESS);
                            }
                        }
                        // Any segment found in the tag map counts as handled.
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
