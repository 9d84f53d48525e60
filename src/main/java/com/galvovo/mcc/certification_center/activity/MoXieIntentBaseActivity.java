/*
 * Starts a third-party authorization flow named by the fun_name query parameter of the qcjsApiUrl
 * extra. After validating that parameter, toIntent asks the creditGetOpenId endpoint for an open
 * id and a type for the same fun_name. Type "1" hands an MxParam to MyApplication.toMoxie, whose
 * result comes back through onActivityResult with request code 10001. Type "2" starts a
 * CrawlerManager task whose callback reports the final status. Invalid input, a mismatched reply,
 * or a failed request shows a message and finishes the activity.
 */
package com.galvovo.mcc.certification_center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.lend.bean.MoXieRequestBean;
import com.galvovo.mcc.lend.bean.MoXieResultBean;
import com.galvovo.mcc.lend.bean.MoXieStartResultBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ViewUtil;
import com.moxie.client.model.MxParam;
import com.rong360.app.crawler.CrawlerCallBack;
import com.rong360.app.crawler.CrawlerManager;
import com.rong360.app.crawler.CrawlerStatus;
import com.webview.webviewlib.lib.QCActivityTAG;
import com.webview.webviewlib.lib.URLBean;
import com.webview.webviewlib.lib.UrlUtil;

import java.util.HashMap;

@QCActivityTAG("moxiecert")
public class MoXieIntentBaseActivity extends MyBaseActivity {

    private TitleView title;
    /**
     * Set once in initView before toIntent runs. The success handler compares the server's
     * fun_name against it.
     */
    private String param_fun;

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_moxie_intent);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.transparent, true);
        title = (TitleView) findViewById(R.id.title);
        title.setTitle("认证跳转中...");
        title.setLeftImageButton(R.drawable.ic_back_blue);
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // A missing extra, an unparsable URL, a missing query map, or a blank fun_name each show a
        // toast and finish. Only a non-blank fun_name goes on to the request.
        String strParam = getIntent().getStringExtra("qcjsApiUrl");
        if (StringUtil.isBlank(strParam)) {
            showToast("参数错误");
            finish();
        } else {
            URLBean paramInfo = UrlUtil.toUrlBean(strParam);
            if (paramInfo != null) {
                if (paramInfo.getQueryMap() != null) {
                    param_fun = (String) paramInfo.getQueryMap().get("fun_name");
                } else {
                    showToast("参数错误");
                    finish();
                    // Returns at once so the blank-name check below does not run after finish has
                    // already been called.
                    return;
                }
                if (StringUtil.isBlank(param_fun)) {
                    showToast("参数错误");
                    finish();
                } else {
                    toIntent();
                }
            } else {
                showToast("参数错误");
                finish();
            }
        }
    }

    @Override
    public void initLisenter() {

    }

    @Override
    public void loadData() {

    }

    /**
     * 根据返回的type，选择不同的认证方式
     */
    public void toIntent() {
        MyApplication.loadingDefault(this);
        String url = MyApplication.getConfig().getServiceUrl("creditGetOpenId");
        MoXieRequestBean moXieRequestBean = new MoXieRequestBean();
        moXieRequestBean.setFun_name(param_fun);
        MyApplication.loadingDefault(this);
        getHttp().onGetRequest(url, moXieRequestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                MoXieStartResultBean moXieStartResultBean = ConvertUtil.toObject(result, MoXieStartResultBean.class);
                // The constant-first equals keeps a null type from throwing. A reply for a
                // different fun_name, or any type other than "1" or "2", is treated as a network
                // error.
                if ("1".equals(moXieStartResultBean.getType()) &&
                        param_fun.equals(moXieStartResultBean.getFun_name())) {
                    MxParam mxParam = new MxParam();
                    mxParam.setUserId(moXieStartResultBean.getOpen_id());
                    mxParam.setFunction(moXieStartResultBean.getFun_name());
                    mxParam.setQuitOnFail("YES");
                    MyApplication.toMoxie(MoXieIntentBaseActivity.this, mxParam);
                } else if ("2".equals(moXieStartResultBean.getType()) &&
                        param_fun.equals(moXieStartResultBean.getFun_name())) {//直接轮询
                    // Passes the server's fun_name as the crawler type, so it must be one of the
                    // names onCircle accepts.
                    onCircle(moXieStartResultBean.getFun_name(), moXieStartResultBean.getOpen_id());
                } else {
                    showToast("网络出错,请稍候再试");
                    finish();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // The dialog cannot be cancelled, so the only way out is the confirm button, which
                // finishes the activity.
                new AlertDialog(MoXieIntentBaseActivity.this).builder()
                        .setCancelable(false)
                        .setMsg("" + error.getErrMessage())
                        .setPositiveBold()
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
            }
        });
    }

    /**
     * 按type启动爬虫认证并等待结果
     */
    public void onCircle(String type, String openId) {
        // Only alipay, taobao and mobile are accepted. Any other non-blank type shows a
        // rule-mismatch toast and finishes.
        if (StringUtil.isBlank(type)) {
            showToast("数据type为空");
            finish();
        } else if (type.equals("alipay") || type.equals("taobao") || type.equals("mobile")) {
            CrawlerStatus crawlerStatus = new CrawlerStatus();
            crawlerStatus.privatekey = "YOUR_PRIVATE_KEY";
            crawlerStatus.merchant_id = "YOUR_MERCHANT_ID";
            // The open id serves as the crawler task id and is also sent in the extra map under
            // open_id.
            crawlerStatus.taskid = openId;
            crawlerStatus.appname = "com.galvovo.mcc";
            crawlerStatus.type = type;//需要请求的认证类型，淘宝为taobao
            HashMap<String, String> map = new HashMap<>();
            map.put("open_id", openId);
            crawlerStatus.hashMap = map;
            CrawlerManager.getInstance(MoXieIntentBaseActivity.this).startCrawlerByType(new CrawlerCallBack() {
                @Override
                public void onStatus(CrawlerStatus status) {
                    // Status 3 is treated as success, and 0, 4 and 5 as failure. Any other status
                    // leaves the activity open, waiting for a later callback.
                    if (status.status == 3) {
                        showToast("认证完成");
                        finish();
                    } else if (status.status == 0 || status.status == 4 || status.status == 5) {
                        showToast("认证失败，请重新进行认证");
                        finish();
                    }
                }
            }, crawlerStatus);
        } else {
            showToast("type不符合规则");
            finish();
        }
    }

    @Override
    public void handleMEssage(Message message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10001 carries the authorization result as JSON in the result extra, where
        // code 1 or 2 counts as success. A result code other than RESULT_OK finishes without a
        // toast.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String jsonStr = bundle.getString("result");
                MoXieResultBean moXieResultBean = ConvertUtil.toObject(jsonStr, MoXieResultBean.class);
                if (moXieResultBean.getCode() == 1 || moXieResultBean.getCode() == 2) {
                    showToast("认证完成");
                } else {
                    showToast("认证失败，请重新进行认证");
                }
                finish();
            } else {
                finish();
            }
        }
    }
}
