/*
 * Drives the loan-confirmation screen: it loads a server-described page for the money, period and
 * type read from the launching intent, shows it as a flat list of JSON rows, and turns the confirm
 * tap into a loan application. getMainData fills the shared row list and the picker maps; the
 * confirm button checks that every required picker is chosen, then picks one of three routes: an
 * SMS-code escrow step, pay-password setup, or the password-entry screen via toLoan. EventBus
 * events feed back protocol consent, picker choices, page params, password-set and failure
 * results. Device-fingerprint SDKs fill static IDs at start, and a successful direct submission
 * offers repayment calendar reminders.
 */
package com.galvovo.mcc.lend;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.bqs.risk.df.android.BqsDF;
import com.bqs.risk.df.android.BqsParams;
import com.bqs.risk.df.android.OnBqsDFListener;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.MessageBoxDialog;
import com.galvovo.mcc.controls.MyAndPermission.MyPermissionUtil;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.LendConfirmDelegateEvent;
import com.galvovo.mcc.events.LoanEvent;
import com.galvovo.mcc.events.PayLeanResultEvent;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.events.WebParamEvent;
import com.galvovo.mcc.lend.adapter.LendConfirmAdapter;
import com.galvovo.mcc.lend.bean.AppGetSendCodeBean;
import com.galvovo.mcc.lend.bean.AppGetSendCodeItemBean;
import com.galvovo.mcc.lend.bean.AppGetSendCodeRequestBean;
import com.galvovo.mcc.lend.bean.ApplyEscrowAccountRequestBean;
import com.galvovo.mcc.lend.bean.ConfirmLoanRequestBean;
import com.galvovo.mcc.lend.bean.LendRequestBean;
import com.galvovo.mcc.lend.bean.lendConfirm.LendConfirmResponse;
import com.galvovo.mcc.lend.view.JXIdentifyingCodeDialog;
import com.galvovo.mcc.lib.util.Global;
import com.galvovo.mcc.lib.util.PermissionUtils;
import com.galvovo.mcc.maincard.mylinearlayoutmanager.MyLinearLayoutManager;
import com.galvovo.mcc.ucenter.activities.BankInputPwdActivity;
import com.galvovo.mcc.ucenter.activities.ForgetPayPwdActivity;
import com.galvovo.mcc.ucenter.activities.RegisterPasswordNewActivity;
import com.galvovo.mcc.ucenter.bean.LoanResponseBean;
import com.galvovo.mcc.util.CalendarUtil;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.mcc.util.Constant;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SdkHelpUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.Tool;
import com.galvovo.mcc.util.jsutil.ParamBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ToastUtil;
import com.galvovo.utils.ViewUtil;
import com.dalnevel.android.tracking.sdk.MaxentTracking;
import com.qc.iconkit.IconTextView;
import com.tencent.smtt.sdk.WebView;
import com.webview.webviewlib.lib.QCActivityTAG;
import com.webview.webviewlib.lib.URLBean;
import com.webview.webviewlib.lib.UrlUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述:确认借款
 */
@QCActivityTAG(value = "NewLendConfirm")
public class LendConfirmActivity extends MyBaseActivity {

    /**
     * What value mHandler reacts to: each TIMER message is one tick of the SMS-code countdown.
     */
    private static final int TIMER = 1;
    //获取主页的数据失败
    private static int DATA_TRAN_ERROR = 10002;
    /**
     * initDataView picks its empty-state image by these codes: 10002 when the reply cannot be
     * parsed, 10003 when the request itself fails.
     */
    private static int DATA_RESPONESE_ERROR = 10003;
    /**
     * Item of the latest send-code reply; its is_show_skip and srvAuthCode are copied into
     * is_show_skip and resBean.
     */
    private AppGetSendCodeItemBean appGetSendCodeItemBean;
    /**
     * SMS-code dialog currently built. It is replaced each time createJXIdentifyingCodeDialog
     * runs, and getGet_sms_code reads the countdown button through it.
     */
    JXIdentifyingCodeDialog.Builder builder;
    private AppGetSendCodeBean appGetSendCodeBean;

    private TitleView title;
    private RecyclerView recyclerView;
    private LendConfirmAdapter lendConfirmAdapter;
    private TextView btn_next;
    /**
     * Row list handed to LendConfirmAdapter once in initView. Reloads clear and refill this same
     * instance in place, so the adapter only needs notifyDataSetChanged.
     */
    private List<JSONObject> mDatas;
    /**
     * Extra key/value pairs from the page's params and from WebParamEvent. They accumulate across
     * loads and are never cleared; a later value for the same key overwrites the earlier one. The
     * map is attached as the return map to both the confirm request and the loan request.
     */
    private Map<String, String> paramMap;
    /**
     * Built once on the first load from the intent, then reused, so reloads keep the same money,
     * period and type.
     */
    private ConfirmLoanRequestBean confirmLoanRequestBean;//补充参数
    /**
     * Last loan request built. It is kept so the retry button in the failure dialog can reopen
     * password entry with it, and so the success dialog can read its card type and money.
     */
    private LendRequestBean lendRequestBean;//补充参数
    /**
     * Result item of a successful direct loan; addCalendar reads its repayment times.
     */
    LoanResponseBean.ItemBean item;//补充参数
    /**
     * Latest fix from the openGps callback. While it is still null, the loan requests go out
     * without GPS fields.
     */
    AMapLocation loanLocation;
    private RelativeLayout lendconfirm_headtip;
    private KDLCImageView lendconfirm_headtip_left_kdiv;
    private TextView lendconfirm_headtip_details;
    private IconTextView lendconfirm_headtip_right_tv;
    private LinearLayout ll_no_data;
    /**
     * Latest confirm-page response. It is set to null after a failed load, and most actions check
     * it before use.
     */
    LendConfirmResponse resBean;
    /**
     * The picker_item rows of the current page; this is a new list on every load.
     */
    private List<JSONObject> mPickerList; //picker


    //选择器
    private Map<Integer, String> mPickMap = new HashMap<Integer, String>();
    /**
     * Maps picker tag to a must flag; 1 means the picker is still required and unchosen.
     * LinkedHashMap keeps page order, so the confirm handler prompts for the first required picker
     * as it appears on the page.
     */
    private Map<Integer, Integer> mPickMustMap = new LinkedHashMap<Integer, Integer>();
    /**
     * Read by the confirm handler to build the "请选择" prompt.
     */
    private Map<Integer, String> mPickTitleMap = new LinkedHashMap<Integer, String>();// 为空的提示标题
    /**
     * Set once any picker has been seen and never reset, so a later page with no pickers is still
     * checked through mPickMustMap.
     */
    private boolean isHavePicker = false;
    /**
     * Makes the first onResume load the page even when needRefresh is false.
     */
    private boolean firstShow = true;

    /**
     * Returns the live map, not a copy. It holds tag-to-choice entries added by
     * LendConfirmDelegateEvent.
     */
    public Map<Integer, String> getPickerData() {
        return mPickMap;
    }

    /**
     * Button text from the response, reported in the click analytics.
     */
    private String btn_name = "";//底部按钮申请元素值
    /**
     * Amount parsed from the intent. A value of 0 means it is missing, and getMainData then
     * refuses to load.
     */
    private int money = 0; // 用户申请额度
    private String showUserMoney = ""; // 显示用户申请额度
    /**
     * Period parsed from the intent; 0 likewise blocks the load.
     */
    private int period = 0; // 用户申请期限
    /**
     * Stays -1 until the intent's type parses.
     */
    private int card_type = -1;     //  现金卡类型参数
    /**
     * Taken from the response's fund block; 1 makes confirm open the SMS-code dialog. A skipped
     * escrow apply sets it to 0.
     */
    private int init_is_send_flag;
    /**
     * Taken from the send-code reply; 1 shows the skip hint in the SMS dialog. It persists for the
     * activity's life.
     */
    private int is_show_skip;

    /**
     * Sets up the screen but does not load data; the first load happens in onResume. EventBus
     * registration here is paired with the unregister in onDestroy.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lend_confirm);
        EventBus.getDefault().register(this);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.transparent, true);
        MyApplication.openGps(new MyApplication.OnPosChanged() {
            @Override
            public void changed(AMapLocation location) {
                // Runs on every location update and overwrites the previous fix.
                loanLocation = location;
            }
        }, false);
        // Must run before any load, because it creates mDatas and the adapter that getMainData
        // fills. onResume follows onCreate, so the order holds.
        initView();
        // Requests the BqsDF permissions and fetches the FMAgent ID that noPwdToLoan sends.
        initDeviceFingerPrintSDK();

        // 开启上传时发送借款事件
        if (SharePreferenceUtil.getInstance(context).getIntData("upload_content", 0) == 1) {
            // Posted only when the stored upload_content flag is 1; the default is 0, so nothing
            // is posted when the flag is absent.
            EventBus.getDefault().post(new LoanEvent(this));
        }

    }

    /**
     * Builds the request on the first call only, re-attaches paramMap, and posts it. A good reply
     * rebuilds the rows and picker maps; a bad one shows the retry view. Money or period of 0 ends
     * the activity.
     */
    private void getMainData() {
        if (confirmLoanRequestBean == null) {
            //借口传递的参数
            String urlScheme = getIntent().getStringExtra("qcjsApiUrl");
            confirmLoanRequestBean = new ConfirmLoanRequestBean();
            if (!StringUtil.isBlank(urlScheme)) {
                URLBean bean = UrlUtil.toUrlBean(urlScheme);
                //取出参数
                if (bean != null && bean.getQueryMap() != null) {
                    // All three values must parse. If one is missing or not numeric,
                    // Integer.valueOf throws and every bean setter is skipped. For example, money
                    // "500" with period "abc" sets the money field to 500, but the bean never
                    // receives it.
                    try {
                        money = Integer.valueOf((String) bean.getQueryMap().get("money"));
                        period = Integer.valueOf((String) bean.getQueryMap().get("period"));
                        card_type = Integer.valueOf((String) bean.getQueryMap().get("type"));
                        confirmLoanRequestBean.setMoney(money);
                        confirmLoanRequestBean.setPeriod(period);
                        confirmLoanRequestBean.setCard_type(card_type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Applied on every load, so params from the previous response or from WebParamEvent are
        // sent back to the server.
        if (paramMap != null && paramMap.size() > 0) {
            confirmLoanRequestBean.setReturnMap(paramMap);
        }
        if (confirmLoanRequestBean == null || confirmLoanRequestBean.getMoney() == 0 || confirmLoanRequestBean.getPeriod() == 0) {
            // Money or period of 0 makes the page unusable, so the activity closes instead of
            // loading.
            ToastUtil.showToast(this, "必要参数缺失");
            finish();
            return;
        }


        String url = MyApplication.getKOAConfig().getAppLoanConfirm();
        // Shows loading; both callbacks hide it.
        MyApplication.loadingDefault(activity);
        // The picker list is reset per load. The must and title maps are cleared once a page
        // arrives and then filled tag by tag.
        mPickerList = new ArrayList<>();
        // The reply arrives in these callbacks, which update resBean, the rows and the picker
        // maps.
        getHttp().onPostRequest(url, confirmLoanRequestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                // A reply that fails to convert comes back null and shows the 10002 retry view.
                resBean = ConvertUtil.toObject(result, LendConfirmResponse.class);
                if (resBean == null) {
                    ToastUtil.showToast(LendConfirmActivity.this, "网络数据异常");
                    initDataView(DATA_TRAN_ERROR, "网络数据异常,请点击重新刷新");
                } else {
                    // Merged first, so the next reload and the loan requests carry the page's
                    // params.
                    setDataParams(resBean.getParams());
                    showAlertDialog(resBean.getAlert());
                    sensorsView();
                    ll_no_data.setVisibility(View.GONE);
                    doHeaderTip(resBean);
                    // The must and title maps are cleared only on success, so a failed reload
                    // keeps the previous picker rules.
                    mDatas.clear();
                    mPickMustMap.clear();
                    mPickTitleMap.clear();
                    //根据状态显示信息
                    if (resBean.getBox() != null && !StringUtil.isBlank(resBean.getBox().getMoney())) {
                        try {
                            showUserMoney = resBean.getBox().getMoney();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // Flattens the page into rows. For example, [title, detail{list:[a, picker
                    // p]}, protocol] becomes [title, detail, a, p, protocol, blank_bottom]. A
                    // detail row is followed by its own list items, and picker_item items are also
                    // collected into mPickerList.
                    if (resBean.getData_list() != null && resBean.getData_list().size() > 0) {
                        for (int i = 0; i < resBean.getData_list().size(); i++) {
                            JSONObject jsonObject = JSONObject.parseObject(ConvertUtil.toJsonString(resBean.getData_list().get(i)));
                            if ("title".equals(jsonObject.get("key"))) {
                                mDatas.add(jsonObject);
                            } else if ("detail".equals(jsonObject.get("key"))) {
                                mDatas.add(jsonObject);
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    for (int j = 0; j < jsonArray.size(); j++) {
                                        JSONObject jsonItem = jsonArray.getJSONObject(j);
                                        mDatas.add(jsonItem);
                                        //picker_item取出Picker
                                        if ("picker_item".equals(jsonItem.get("key"))) {
                                            mPickerList.add(jsonItem);
                                        }
                                    }
                                    // Runs after each detail's list and walks the whole
                                    // mPickerList each time. Repeated tags are simply put again
                                    // with the same result.
                                    doPickerItem();
                                }
                            } else if ("protocol".equals(jsonObject.get("key"))) {
                                mDatas.add(jsonObject);
                            } else {
                                mDatas.add(jsonObject);
                            }
                        }
                        //底部增加空行
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("key", "blank_bottom");
                        mDatas.add(jsonObject);
                    }
                    doButtonText();
                    // Without a fund block the previous flag value is kept.
                    if (resBean.getFund() != null) {
                        init_is_send_flag = resBean.getFund().getIs_send_flag();
                    }

                    // Called only after all the maps are filled, so the adapter sees a consistent
                    // state.
                    lendConfirmAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                resBean = null;
                showToast(error.getErrMessage());
                initDataView(DATA_RESPONESE_ERROR, error.getErrMessage());
            }
        });
    }

    /**
     * Does nothing for a null alert. A cancel block switches to a two-button dialog, and each
     * button sends its URL to SchemeUtil.schemeJump. A blank title or message is shown as an empty
     * string.
     */
    private void showAlertDialog(LendConfirmResponse.AlertBean alertBean) {
        if (alertBean != null) {
            String title = "";
            String msg = "";
            boolean needCancle = false;
            String btnText = "";
            String btnUrl = "";

            String cancelText = "";
            String cancenUrl = "";
            if (!StringUtil.isBlank(alertBean.getTitle())) {
                title = alertBean.getTitle();
            }
            if (!StringUtil.isBlank(alertBean.getMessage())) {
                msg = alertBean.getMessage();
            }
            if (null != alertBean.getCancel()) {
                needCancle = true;
                cancenUrl = alertBean.getCancel().getUrl();
                cancelText = alertBean.getCancel().getTitle();
            }
            if (null != alertBean.getButton()) {
                btnText = alertBean.getButton().getTitle();
                btnUrl = alertBean.getButton().getUrl();
            }
            AlertDialog alertDialog = new AlertDialog(this).builder();
            if (needCancle) {
                final String finalBtnUrl = btnUrl;
                final String finalCancenUrl = cancenUrl;
                alertDialog.setTitle(title).setMsg(msg).setPositiveButton(btnText, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        SchemeUtil.schemeJump(context, finalBtnUrl);
                    }
                }).setNegativeButton(cancelText, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        SchemeUtil.schemeJump(context, finalCancenUrl);
                    }
                }).show();
            } else {
                final String finalBtnUrl = btnUrl;
                alertDialog.setTitle(title).setMsg(msg).setPositiveButton(btnText, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        SchemeUtil.schemeJump(context, finalBtnUrl);
                    }
                }).show();
            }
        }
    }

    /**
     * Creates paramMap lazily on the first entry. A duplicate key replaces the earlier value.
     */
    private void setDataParams(List<ParamBean> params) {
        Iterator iterator = params.iterator();
        while (iterator.hasNext()) {
            ParamBean pageParam = (ParamBean) iterator.next();
            if (paramMap == null)
                paramMap = new HashMap<>();
            paramMap.put(pageParam.getKey(), pageParam.getValue());
        }
    }

    //埋点上报
    private void sensorsViewV1() {
        // Page-view report with the requested amount and period; it is skipped without a response.
        if (resBean != null) {
            Map map = new HashMap<>();
            map.put("pageType", "自营产品");
            map.put("pageName", "自营产品-" + card_type + "-借款确认页V2");
            map.put("showAmount", "" + money);
            map.put("period", "" + period + " ");
            ScUtil.sensorDataClickReport(this, "viewXJK", map);
        }
    }

    /**
     * Sends both page-view reports, the older one first, each time a page loads successfully.
     */
    private void sensorsView() {
        sensorsViewV1();
        if (resBean != null) {
            Map map = new HashMap<>();
            map.put("card_type", card_type);       //借款类型
            // fund_provider is added only when the response has a fund block.
            if (resBean.getFund() != null && !StringUtil.isBlank("" + resBean.getFund().getFund_id())) {
                map.put("fund_provider", "" + resBean.getFund().getFund_id());        //资金方id
            }
            map.put("apply_amount", "" + money);    //申请金额
            map.put("apply_period", "" + period);     //申请期限
            // is_fast_debit is passed through as received: 1 when fast debit is on, 0 when off.
            map.put("is_fast_debit", resBean.getIs_fast_debit());//是否开启快捷扣款（取值为1：是，0：否）
            ScUtil.sensorDataNewClickReport(this, "coreprocess_affirm_view", map);
        }
    }

    /**
     * 加载错误、数据为空、网络异常
     *
     * @param ErrorDataType
     */
    private void initDataView(int ErrorDataType, String errorMsg) {
        // Shows the empty/error view. Tapping either the message or the image calls getMainData
        // again. Any code other than 10002 and 10003 leaves the current image unchanged.
        ll_no_data.setVisibility(View.VISIBLE);
        ImageView iv_emotion = (ImageView) ll_no_data.findViewById(R.id.iv_emotion);
        TextView tv_message = (TextView) ll_no_data.findViewById(R.id.tv_message);
        TextView view1 = (TextView) ll_no_data.findViewById(R.id.btn_confirm);
        if (ErrorDataType == DATA_TRAN_ERROR) {
            iv_emotion.setImageResource(R.drawable.icon_nodata);
        } else if (ErrorDataType == DATA_RESPONESE_ERROR) {
            iv_emotion.setImageResource(R.drawable.icon_nosemaphone);
        }
        tv_message.setText(errorMsg);
        tv_message.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getMainData();
            }
        });
        iv_emotion.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getMainData();
            }
        });
    }

    /**
     * A blank or missing button text keeps the previous label and btn_name.
     */
    private void doButtonText() {
        if (resBean != null
                && resBean.getButton() != null
                && !StringUtil.isBlank(resBean.getButton().getText())) {
            btn_name = resBean.getButton().getText();
            btn_next.setText(resBean.getButton().getText());
        }
    }

    /**
     * 顶部
     *
     * @param resBean
     */
    private void doHeaderTip(LendConfirmResponse resBean) {
        // Shows the head tip only when it has text. The close icon hides it for the current load
        // only; the next load with text shows it again.
        if (resBean.getHead_tip() != null && !StringUtil.isBlank(resBean.getHead_tip().getText())) {
            lendconfirm_headtip.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(resBean.getHead_tip().getIcon_url())) {
                MyApplication.getHttp().onLoadImage(resBean.getHead_tip().getIcon_url(), lendconfirm_headtip_left_kdiv);
            }
            lendconfirm_headtip_details.setText(resBean.getHead_tip().getText());
            lendconfirm_headtip_right_tv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    lendconfirm_headtip.setVisibility(View.GONE);
                }
            });
        } else {
            lendconfirm_headtip.setVisibility(View.GONE);
        }

    }

    /**
     * Picker
     */
    private void doPickerItem() {

        // Sets each picker's must flag in up to three steps. First the flag is is_must. If the tag
        // already has a choice in mPickerTag, it becomes 0. If the picker has no selection list,
        // it goes back to is_must even when a choice exists. For example, tag 7 with is_must 1 and
        // a prior choice gives 0 with options, but 1 without them.
        if (mPickerList != null
                && mPickerList.size() > 0) {
            isHavePicker = true;
            for (JSONObject jsonObject : mPickerList) {
                mPickMustMap.put((Integer) jsonObject.get("tag"), (Integer) jsonObject.get("is_must"));
                for (Integer oldtag : mPickerTag.keySet()) {
                    if (oldtag.equals(jsonObject.get("tag"))) {
                        mPickMustMap.put((Integer) jsonObject.get("tag"), 0);
                        break;
                    }
                }

                int is_must = 0;
                JSONArray jsonArray = (JSONArray) jsonObject.get("selection");
                try {
                    // Falls back to 0 when is_must is absent or is not an integer, because the
                    // failed cast is caught.
                    is_must = (int) jsonObject.get("is_must");
                } catch (Exception e) {
                }
                if (jsonArray == null || jsonArray.size() == 0) {
                    mPickMustMap.put((Integer) jsonObject.get("tag"), is_must);
                }
                mPickTitleMap.put((Integer) jsonObject.get("tag"), (String) jsonObject.get("title"));
            }
        }
    }

    /**
     * isCanPicker
     *
     * @return
     */
    private boolean isCanPicker() {
        // Adds up the must flags and skips null entries. Confirmation is allowed only when the sum
        // is 0, or when no picker was ever seen. For example, {3:1, 5:0} sums to 1, so the result
        // is false.
        int must = 0;
        boolean flag = false;
        if (isHavePicker) {
            if (mPickMustMap != null && mPickMustMap.size() > 0) {
                for (Integer integer : mPickMustMap.keySet()) {
                    if (mPickMustMap.get(integer) != null) {
                        must += mPickMustMap.get(integer);
                    }
                }
            }
            flag = must == 0 ? true : false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * mPickMustMap
     *
     * @return
     */
    public Map<Integer, Integer> getPickerMustMap() {
        // Returns the live map, so a change made through it directly alters what isCanPicker
        // allows.
        return mPickMustMap;
    }

    @Override
    public void initLisenter() {

        // Reports the tap, then confirms if isCanPicker allows it. Otherwise it walks mPickMustMap
        // in page order to the first required tag. If that picker has a non-empty alert, the
        // server's alert is shown. If not, its title goes into a "请选择" prompt. Both blocked paths
        // report "0".
        btn_next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Map map = new HashMap<>();
                map.put("eventType", "自营产品");
                map.put("eventName", "自营产品-" + card_type + "-借款确认页V2-点击");
                map.put("showAmount", "" + money);
                map.put("period", "" + period);
                map.put("name", "申请-" + btn_name);
                ScUtil.sensorDataClickReport(LendConfirmActivity.this, "eventXJK", map);
                boolean isCan = isCanPicker();
                if (isCan) {
                    doLendConfirmButton();
                } else if (mPickMustMap.size() != 0) {
                    if (mPickTitleMap.size() != 0) {
                        String title = "";
                        boolean isHaveCoupon = false;
                        boolean isFinish = false;
                        for (Integer integer : mPickMustMap.keySet()) {
                            int mustkey = mPickMustMap.get(integer) == null ? 0 : mPickMustMap.get(integer);
                            int tagkey = integer;
                            // isFinish stops the walk after the first required tag has been
                            // handled.
                            if (isFinish) {
                                break;
                            }
                            if (mustkey == 1) { //是必选
                                for (JSONObject jsonObject : mPickerList) { //根据KEY查询判断是不是优惠券
                                    if (tagkey == jsonObject.getInteger("tag")) {
                                        JSONObject alert = jsonObject.getJSONObject("alert");
                                        // An alert that is present but empty is ignored, and the
                                        // title prompt is used instead.
                                        if (null != alert && alert.size() > 0) {
                                            LendConfirmResponse.AlertBean alertBean = ConvertUtil.toObject(alert.toJSONString(), LendConfirmResponse.AlertBean.class);
                                            showAlertDialog(alertBean);
                                            isHaveCoupon = true;
                                            isFinish = true; //跳出循环
                                            break;
                                        }

                                    }
                                }
                                if (!isHaveCoupon) {
                                    for (Integer titletag : mPickTitleMap.keySet()) {
                                        // tagkey is an int, so == unboxes titletag and compares
                                        // values, not references.
                                        if (tagkey == titletag) {
                                            title = mPickTitleMap.get(titletag);
                                            isFinish = true; //跳出循环
                                            break;
                                        }
                                    }
                                }

                            }
                        }

                        // If the required tag has no title entry, title stays empty and the prompt
                        // reads just "请选择".
                        if (!isHaveCoupon) { //不是优惠券可以toast给用户提示
                            tipDialog("提示", "请选择" + title, "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }

                        sensorsClick("0");
                    }
                }
            }

        });
    }

    /**
     * event_url carries the outcome: "0" when the tap was blocked or sent to the SMS dialog, "1"
     * when it went on to password setup or the loan.
     */
    private void sensorsClick(String isSuccess) {
        Map map = new HashMap<>();
        map.put("card_type", card_type);       //借款类型
        map.put("button_content", btn_name);     //按钮文案
        map.put("event_type", "button");
        map.put("event_url", isSuccess);//事件
        ScUtil.sensorDataNewClickReport(this, "coreprocess_affirm_click", map);
    }

    // ======================================= AlterDialog相关 =========================================

    /**
     * tipDialog
     */
    public void tipDialog(String title, String text, String btn_text, final View.OnClickListener submitListener) {
        // Cancelable one-button dialog; the picker prompt passes an empty listener, so the button
        // only closes it.
        AlertDialog alertDialog = new AlertDialog(this).builder().setCancelable(true);
        alertDialog.setTitle(title)
                .setMsg(text)
                .setPositiveButton(btn_text, submitListener)
                .show();
    }


    /**
     * 继续按钮
     */
    private void doLendConfirmButton() {
        // A msg_box in the button block is shown first, and its apply button runs the same
        // branching. Without one, the branching runs at once: flag 1 opens the SMS dialog; an
        // unset pay password opens password setup; otherwise toLoan.
        if (resBean != null
                && resBean.getButton() != null
                && resBean.getButton().getMsg_box() != null) {
            new MessageBoxDialog
                    .Builder(this)
                    .setCancelable(true)
                    .setTv_title_text(resBean.getButton().getMsg_box().getTitle())
                    .setTv_msg_text(resBean.getButton().getMsg_box().getMessage())
                    .setTv_apply_text(resBean.getButton().getMsg_box().getButton())
                    .setOnApplyClickListener(new NoDoubleClickListener() {

                        @Override
                        public void onNoDoubleClick(View v) {
                            if (init_is_send_flag == 1) {
                                sensorsClick("0");
                                // 接口返回需要短信验证码少弹框（开户链接、短信验证码）
                                createJXIdentifyingCodeDialog();

                            } else {
                                sensorsClick("1");
                                if (null != resBean
                                        && null != resBean.getButton()
                                        && resBean.getButton().getReal_pay_pwd_status() != 1) { //没设置过密码
                                    // password_type 1 and ToLoan are passed to the password-setup
                                    // screen. When a password is set, RefreshUIEvent type 4
                                    // arrives and noPwdToLoan submits directly.
                                    Intent intent = new Intent(LendConfirmActivity.this, RegisterPasswordNewActivity.class);
                                    intent.putExtra("password_type", 1);
                                    intent.putExtra("ToLoan", true);
                                    startActivity(intent);
                                } else {
                                    toLoan();
                                }
                            }
                        }
                    })
                    .create()
                    .show();
        } else {
            if (init_is_send_flag == 1) {
                // 接口返回需要短信验证码少弹框（开户链接、短信验证码）
                sensorsClick("0");
                createJXIdentifyingCodeDialog();

            } else {
                sensorsClick("1");
                if (null != resBean
                        && null != resBean.getButton()
                        && resBean.getButton().getReal_pay_pwd_status() != 1) { //没设置过密码
                    Intent intent = new Intent(LendConfirmActivity.this, RegisterPasswordNewActivity.class);
                    intent.putExtra("password_type", 1);
                    intent.putExtra("ToLoan", true);
                    startActivity(intent);
                } else {
                    toLoan();
                }
            }
        }
    }

    /**
     * Does nothing without resBean; needs its fund block, dereferenced below. The auth code is cleared so the
     * submit stays refused until a new send succeeds. The countdown is reset and any pending tick
     * dropped so that reopening does not keep the old timer running.
     */
    private void createJXIdentifyingCodeDialog() {
        if (resBean == null) {
            return;
        }
        resBean.setSrvAuthCode("");
        curTime = 60;
        mHandler.removeMessages(TIMER);
        // Each call builds a new dialog, and builder is overwritten with it.
        builder = new JXIdentifyingCodeDialog.Builder(this)
                .setonGetCodeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disables the button while sending. Only a failed send or the end of the
                        // countdown enables it again.
                        if (getGet_sms_code() != null) {
                            getGet_sms_code().setEnabled(false);
                            getGet_sms_code().setText("正在发送...");
                        }
                        sendMsg();
                    }
                })
                .setonHintClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The hint closes the code dialog and asks for confirmation. Confirming
                        // applies with is_skip 1 and no code.
                        builder.dismiss();
                        new AlertDialog(LendConfirmActivity.this).builder().setCancelable(false)
                                .setMsg("亲，如果您收不到验证码，可以跳过哦")
                                .setPositiveButton("确认跳过", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        applyEscrowAccount(false, "");
                                    }
                                })
                                .setNegativeColor(R.color.global_label_color)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();

                    }
                }).setOnClickListener(new JXIdentifyingCodeDialog.OnApplyBtnCilck() {
                    @Override
                    public void onClick(String identifyingCode, View view) {
                        // srvAuthCode stays blank until a send succeeds, so a code typed before
                        // that is refused.
                        if (StringUtil.isBlank(resBean.getSrvAuthCode())) {
                            Toast.makeText(context, "请先获取短信验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            applyEscrowAccount(true, identifyingCode);
                        }
                    }
                }).create().show();
        // Needs resBean's fund block. It is set after show(), once the dialog exists.
        builder.setTitleTip(resBean.getFund().getBox_msg(), resBean.getFund().getAlert_msg());

        // If an earlier send in this activity returned is_show_skip 1, the hint appears at once on
        // reopening.
        if (is_show_skip == 1) {
            builder.showHintText();
        }
    }

    /**
     * Asks the server to send the SMS code for the current fund, type, money and period. On
     * success it stores srvAuthCode and starts the countdown. On failure it stops any countdown
     * and re-enables the button.
     */
    private void sendMsg() {
        String url = MyApplication.getConfig().getServiceUrl("creditAppGetSendCode");
        AppGetSendCodeRequestBean appGetSendCodeRequestBean = new AppGetSendCodeRequestBean();
        appGetSendCodeRequestBean.setFund_id(resBean.getFund_id());
        appGetSendCodeRequestBean.setCard_type(card_type);
        appGetSendCodeRequestBean.setMoney("" + money);// 申请借款额度
        appGetSendCodeRequestBean.setPeriod("" + period); // 申请借款期限
        getHttp().onPostRequest(url, appGetSendCodeRequestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                appGetSendCodeBean = ConvertUtil.toObject(result, AppGetSendCodeBean.class);
                appGetSendCodeItemBean = appGetSendCodeBean.getItem();
                is_show_skip = appGetSendCodeItemBean.getIs_show_skip();
                resBean.setSrvAuthCode(appGetSendCodeItemBean.getSrvAuthCode());
                // Sent without delay, so the first tick replaces "正在发送..." with "60秒" at once.
                mHandler.sendEmptyMessage(TIMER);
                if (is_show_skip == 1) {
                    builder.showHintText();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                Toast.makeText(context, error.getErrMessage(), Toast.LENGTH_SHORT).show();
                mHandler.removeMessages(TIMER);
                if (getGet_sms_code() != null) {
                    getGet_sms_code().setEnabled(true);
                    getGet_sms_code().setText("重新获取验证码");
                }
                curTime = 60;
            }
        });
    }

    /**
     * 创建开户申请
     */
    public void applyEscrowAccount(final boolean is_send, String identifyingCode) {
        MyApplication.loadingDefault(this);
        String url = MyApplication.getConfig().getServiceUrl("creditLoanApplyEscrowAccount");

        ApplyEscrowAccountRequestBean requestBean = new ApplyEscrowAccountRequestBean();
        if (is_send) {
            requestBean.setFund_id(resBean.getFund_id());
            requestBean.setSms_code(identifyingCode);
            requestBean.setSrvAuthCode(resBean.getSrvAuthCode());
            requestBean.setIs_skip(0);
        } else {
            // 跳过接口传是否跳过   默认不跳过传0  跳过传1
            requestBean.setIs_skip(1);
        }
        getHttp().onPostRequest(url, requestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                // 跳过验证码时不再需要短信验证
                if (!is_send) {
                    // After a skip, the next confirm tap goes straight to password or loan instead
                    // of reopening the SMS dialog.
                    init_is_send_flag = 0;
                }
                // A parse or decode failure is only printed; the dialog is still dismissed and the
                // tip still shown.
                try {
                    String js = JSONObject.parseObject(result).getJSONObject("item").getString("jsDoc");
                    String content = JSONObject.parseObject(result).getJSONObject("item").getString("html");
                    String fund_id = JSONObject.parseObject(result).getJSONObject("item").getString("fund_id");
                    resBean.setFund_id(Integer.parseInt(fund_id));
                    WebviewImpl webViewImpl = WebviewImpl.getInstance(MyApplication.app);
                    webViewImpl.setEvent(new WebviewImpl.WebViewEvent() {
                        @Override
                        public void onPageFinished(WebView webView) {
                            webView.loadUrl("javascript:" + js);
                        }
                    });
                    // The HTML arrives URL-encoded and is decoded as UTF-8 before loading, with a
                    // null base URL.
                    webViewImpl.getWebview().loadDataWithBaseURL(null, URLDecoder.decode(content, "utf-8"), "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                builder.dismiss();
                tipDialog(resBean.getTip_msg());

            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                Toast.makeText(context, error.getErrMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Seconds left in the countdown. It is reset to 60 when the dialog opens, when a send fails,
     * and when the countdown ends.
     */
    int curTime = 60;

    /**
     * Each tick shows curTime, decrements it and reposts itself one second later. After "1秒", the
     * next tick finds 0, enables the button and resets to 60. If the dialog is no longer showing,
     * the tick does nothing and the chain stops.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER:
                    if (getGet_sms_code() != null) {
                        if (curTime > 0) {
                            // 验证码按钮60秒倒计时
                            getGet_sms_code().setEnabled(false);
                            getGet_sms_code().setText(curTime + "秒");

                            mHandler.sendEmptyMessageDelayed(TIMER, 1000);
                            curTime--;
                        } else {
                            getGet_sms_code().setEnabled(true);
                            getGet_sms_code().setText("重新获取验证码");
                            curTime = 60;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Returns null unless the dialog exists and is showing. Callers treat null as "dialog gone"
     * and skip their UI updates.
     */
    public TextView getGet_sms_code() {
        if (builder != null) {
            if (null != builder.getDialog()) {
                if (builder.getDialog().isShowing()) {
                    return builder.getGet_sms_code();
                }
            }
        }
        return null;
    }

    /**
     * Empty; loading is driven from onResume.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void handleMEssage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    // ======================================= AlterDialog相关 END =========================================

    private void initView() {
        // Binds the views and creates mDatas once. The adapter holds this list, and getMainData
        // refills it in place.
        title = (TitleView) findViewById(R.id.title);
        title.setTitle("确认借款");
        title.setLeftImageButton(R.drawable.ic_back_blue);
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        btn_next = (TextView) findViewById(R.id.btn_next);
        mDatas = new ArrayList<>();
        lendConfirmAdapter = new LendConfirmAdapter(context, mDatas);
        //设置RecyclerView的布局
        recyclerView.setLayoutManager(new MyLinearLayoutManager(activity));
        recyclerView.setAdapter(lendConfirmAdapter);
        lendconfirm_headtip = (RelativeLayout) findViewById(R.id.lendconfirm_headtip);
        lendconfirm_headtip_left_kdiv = (KDLCImageView) findViewById(R.id.lendconfirm_headtip_left_kdiv);
        lendconfirm_headtip_details = (TextView) findViewById(R.id.lendconfirm_headtip_details);
        lendconfirm_headtip_right_tv = (IconTextView) findViewById(R.id.lendconfirm_headtip_right_tv);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
    }

    /**
     * Handles three types. Type 4 (pay password set) marks it set and submits directly with
     * noPwdToLoan. Type 2 brings MainActivity to the top with clear-top and single-top, which
     * removes activities above it in the task. Type 3 is cast to PayLeanResultEvent: error code 3
     * offers forgot-password or retry, and any other code shows a plain message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        if (4 == event.getType()) { //支付密码设置成功
            if (null != resBean && null != resBean.getButton()) {
                resBean.getButton().setReal_pay_pwd_status(1);
                noPwdToLoan();
            }
        } else if (2 == event.getType()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

        } else if (3 == event.getType()) {
            if (((PayLeanResultEvent) event).getErrCode() == 3) {
                new AlertDialog(this).builder()
                        .setCancelable(false)
                        .setMsg(((PayLeanResultEvent) event).getErrMessage())
                        .setNegativeButton("忘记密码", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(LendConfirmActivity.this, ForgetPayPwdActivity.class);
                                startActivity(intent);

                            }
                        })
                        .setPositiveBold()
                        .setPositiveButton("重新输入", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(LendConfirmActivity.this, BankInputPwdActivity.class);
                                intent.putExtra("OPERATE", "LEND");
                                // Retry reopens password entry with the last request built, so
                                // lendRequestBean must already be set.
                                intent.putExtra("BEAN", lendRequestBean);
                                startActivity(intent);

                            }
                        })
                        .show();
            } else {
                new AlertDialog(this).builder()
                        .setCancelable(false)
                        .setMsg(((PayLeanResultEvent) event).getErrMessage())
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        }

    }

    /**
     * 确认借款
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LendConfirmDelegateEvent event) {
        // A protocol event sets whether confirm is enabled. A picker choice is recorded in both
        // maps only when its tag is non-zero and its value is non-blank. mPickerTag keeps it for
        // the request and for doPickerItem on reload.
        if (event != null) {
            if (event.isFromProtocol()) btn_next.setEnabled(event.getAgreeProtocol());
            if (event.getBigPickerSelection() != 0
                    && !StringUtil.isBlank(event.getPickerSelection())) {
                mPickerTag.put(event.getBigPickerSelection(), event.getPickerSelection());
                mPickMap.put(event.getBigPickerSelection(), event.getPickerSelection());
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebParamEvent event) {
        if (event != null) {
            // 判断是否需要刷新
            needRefresh = event.isNeedRefresh();
            setDataParams(event.getPageParams());
        }
    }

    /**
     * Maps picker tag to the chosen value and survives reloads. doPickerItem uses it to clear must
     * flags, and mapToJson sends it as pick.
     */
    private Map<Integer, Object> mPickerTag = new HashMap<>();

    /**
     * Serialises mPickerTag with string keys. For example, {3:"a", 7:"b"} becomes
     * {"3":"a","7":"b"}, in HashMap order. An empty map gives "{}".
     */
    private String mapToJson() {
        Map<String, Object> mJsonMap = new HashMap<String, Object>();
        for (Integer integer : mPickerTag.keySet()) {
            mJsonMap.put(integer + "", mPickerTag.get(integer));
        }
        JSONObject jsonObject = new JSONObject(mJsonMap);
        return jsonObject.toJSONString();
    }


    /**
     * Builds the loan request from the intent values, the picker choices, the response's fund id,
     * fee tag and title, and GPS when there is a fix. It then opens password entry with OPERATE
     * "LEND"; this method sends nothing itself.
     */
    private void toLoan() {
        lendRequestBean = new LendRequestBean();
        if (paramMap != null && paramMap.size() > 0) lendRequestBean.setReturnMap(paramMap);
        try {
            lendRequestBean.setMoney(money);
            lendRequestBean.setShowUserMoney(showUserMoney);
            lendRequestBean.setPeriod(period);
            lendRequestBean.setCard_type(card_type);
            lendRequestBean.setPick(mapToJson());
            if (resBean != null) {
                lendRequestBean.setFund_id(resBean.getFund_id());
                if (resBean != null
                        && resBean.getButton() != null
                        && resBean.getButton().getMsg_box() != null
                        && !StringUtil.isBlank(resBean.getButton().getMsg_box().getFee_tag())) {
                    lendRequestBean.setFee_tag(resBean.getButton().getMsg_box().getFee_tag());
                }

                if (resBean != null
                        && resBean.getBox() != null
                        && !StringUtil.isBlank(resBean.getBox().getTitle())) {
                    lendRequestBean.setTitle(resBean.getBox().getTitle());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loanLocation != null) {
            lendRequestBean.setGps_longitude(loanLocation.getLongitude() + "");
            lendRequestBean.setGps_latitude(loanLocation.getLatitude() + "");
            lendRequestBean.setGps_address(loanLocation.getAddress() + "");
        }

        Intent intent = new Intent(this, BankInputPwdActivity.class);
        intent.putExtra("OPERATE", "LEND");
        intent.putExtra("BEAN", lendRequestBean);
        startActivity(intent);
    }

    /**
     * Submits the loan directly after password setup. The password comes from
     * RegisterPasswordNewActivity.TRADE_PWD and the device IDs from Constant, and each is cleared
     * after the reply. On success the calendar dialog is shown. On failure it reports the result,
     * then posts a type-3 PayLeanResultEvent with the error code and message.
     */
    private void noPwdToLoan() {
        String serviceUrl = MyApplication.getKOAConfig().getAppLoanApp();
        MyApplication.loadingDefault(this);
        lendRequestBean = new LendRequestBean();
        if (paramMap != null && paramMap.size() > 0) lendRequestBean.setReturnMap(paramMap);
        lendRequestBean.setPay_password(RegisterPasswordNewActivity.TRADE_PWD);
        lendRequestBean.setTongdun_device_id(Constant.TONGDUN_DEVICE_ID);
        lendRequestBean.setBaiqishi_device_id(Constant.BAIQISHI_DEVICE_ID);
        try {
            lendRequestBean.setMoney(money);
            lendRequestBean.setShowUserMoney(showUserMoney);
            lendRequestBean.setPeriod(period);
            lendRequestBean.setCard_type(card_type);
            lendRequestBean.setPick(mapToJson());
            if (resBean != null) {
                lendRequestBean.setFund_id(resBean.getFund_id());
                if (resBean != null
                        && resBean.getButton() != null
                        && resBean.getButton().getMsg_box() != null
                        && !StringUtil.isBlank(resBean.getButton().getMsg_box().getFee_tag())) {
                    lendRequestBean.setFee_tag(resBean.getButton().getMsg_box().getFee_tag());
                }

                if (resBean != null
                        && resBean.getBox() != null
                        && !StringUtil.isBlank(resBean.getBox().getTitle())) {
                    lendRequestBean.setTitle(resBean.getBox().getTitle());
                }
            }
            if (loanLocation != null) {
                lendRequestBean.setGps_longitude(loanLocation.getLongitude() + "");
                lendRequestBean.setGps_latitude(loanLocation.getLatitude() + "");
                lendRequestBean.setGps_address(loanLocation.getAddress() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().onPostRequest(serviceUrl, lendRequestBean, new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                // Clearing the password here means it is not reused by a later submission.
                RegisterPasswordNewActivity.TRADE_PWD = "";
                Constant.BAIQISHI_DEVICE_ID = "";
                // A blank Constant.TONGDUN_DEVICE_ID makes the next initDeviceFingerPrintSDK fetch
                // a new FMAgent value.
                Constant.TONGDUN_DEVICE_ID = "";
                try {
                    SdkHelpUtil.getOpenID(4, 4, context);
                    SdkHelpUtil.getOpenID(5, 4, context);
                    LoanResponseBean bean = ConvertUtil.toObject(result, LoanResponseBean.class);
                    // A reply without an item, or one that throws while handled, shows a network
                    // toast and closes the screen.
                    if (bean != null && bean.getItem() != null) {
                        item = bean.getItem();
                        MaxentTracking.activation(item.getTick(), null);

                        new AlertDialog(LendConfirmActivity.this).builder()
                                .setCancelable(false)
                                .setMsg("恭喜您提交借款申请成功，您可以添加还款日历提醒，及时提醒您还款，避免预期。")
                                .setNegativeButton("暂不添加", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map map = new HashMap<>();
                                        map.put("card_type", lendRequestBean.getCard_type());
                                        map.put("apply_amount", lendRequestBean.getMoney() + "");
                                        map.put("is_close", "0");// 是否关闭弹框 否:0
                                        map.put("is_input", "0");// 是否输入密码 否：0    是：1
                                        map.put("box_result", "1");//结果(失败:0，成功:1，密码错误次数过多:2)
                                        map.put("box_content", "申请成功");//具体原因(枚举)
                                        map.put("is_add_calendar", "0");// 是否添加日历：（是:1,否:0）
                                        ScUtil.sensorDataNewClickReport(context, "coreprocess_password_box", map);
                                        Map map1 = new HashMap<>();
                                        map1.put("eventType", "不添加日历");
                                        ScUtil.sensorDataClickReport(context, "loanClick", map1);
                                        EventBus.getDefault().post(new RefreshUIEvent(2)); //回到主页
                                        finish();

                                    }
                                })
                                .setPositiveButton("添加", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Map map = new HashMap<>();
                                        map.put("card_type", lendRequestBean.getCard_type());
                                        map.put("apply_amount", lendRequestBean.getMoney() + "");
                                        map.put("is_close", "0");// 是否关闭弹框 否:0
                                        map.put("is_input", "0");// 是否输入密码 否：0    是：1
                                        map.put("box_result", "1");//结果(失败:0，成功:1，密码错误次数过多:2)
                                        map.put("box_content", "申请成功");//具体原因(枚举)
                                        map.put("is_add_calendar", "1");// 是否添加日历：（是:1,否:0）
                                        ScUtil.sensorDataNewClickReport(context, "coreprocess_password_box", map);
                                        Map map1 = new HashMap<>();
                                        map1.put("eventType", "添加日历");
                                        ScUtil.sensorDataClickReport(context, "loanClick", map1);
                                        //  针对于 6.0.0系统权限
                                        if (!AndPermission.hasPermission(activity, MyPermissionUtil.CALENDAR)) {
                                            permissionAlert();
                                        } else {
                                            addCalendar();
                                        }
                                    }
                                }).show();

                    } else {
                        showToast("网络出错,请稍候再试");
                        finish();
                    }
                } catch (Exception e) {
                    showToast("网络出错,请稍候再试");
                    finish();
                }

            }

            @Override
            public void onFailed(HttpError error) {
                Map map = new HashMap<>();
                map.put("card_type", lendRequestBean.getCard_type());
                map.put("apply_amount", lendRequestBean.getMoney() + "");
                map.put("is_close", "0");// 是否关闭弹框 否:0
                map.put("is_input", "1");// 是否输入密码 否：0    是：1
                map.put("is_add_calendar", "1");// 是否添加日历：（是:1,否:0）
                // box_result is "2" for error code 3 and "0" for any other failure.
                map.put("box_result", error.getErrCode() == 3 ? "2" : "0");//结果(失败:0，成功:1，密码错误次数过多:2)
                map.put("box_content", error.getErrMessage());//具体原因(枚举)
                map.put("is_add_calendar", "0");// 是否添加日历：（是:1,否:0）
                ScUtil.sensorDataNewClickReport(context, "coreprocess_password_box", map);
                ViewUtil.hideLoading();
                RegisterPasswordNewActivity.TRADE_PWD = "";
                //设置失败从未设置状态,提示不成功(密码错误),
                EventBus.getDefault().post(new PayLeanResultEvent(3, error.getErrCode(), error.getErrMessage(), "PAY_RESULT_LEND_FAILED", error.getErrMessage()));
            }
        });
    }

    /**
     * 日历添加
     */
    private void addCalendar() {
        try {
            if (item.getRepayment_time() != null && item.getRepayment_time().size() > 0) {
                for (String itemStr : item.getRepayment_time()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long time = sdf.parse(itemStr).getTime();
                    CalendarUtil.addCalendarEvent(this,
                            "现金卡还款",
                            "实际还款日以现金卡APP借款详情页面为准",
                            time);
                }
                showToast("添加日历提醒成功，可在日历中查看");
            }
        } catch (Exception e) {
            showToast("添加日历提醒失败");
        } finally {
            EventBus.getDefault().post(new RefreshUIEvent(2)); //回到主页
            finish();
        }

    }


    /**
     * Shows the escrow tip after an apply. Its only button (set as negative) continues like
     * doLendConfirmButton: password setup if none is set, else toLoan.
     */
    public void tipDialog(String context) {
        new AlertDialog(LendConfirmActivity.this).builder().setCancelable(true)
                .setTitle("重要提示")
                .setMsg(context)
                .setMsgGravity(Gravity.LEFT)
                .setPositiveBold()
                .setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resBean != null
                                && resBean.getButton() != null
                                && resBean.getButton().getReal_pay_pwd_status() != 1) { //没设置过密码
                            Intent intent = new Intent(LendConfirmActivity.this, RegisterPasswordNewActivity.class);
                            intent.putExtra("password_type", 1);
                            intent.putExtra("ToLoan", true);
                            startActivity(intent);
                        } else {
                            toLoan();
                        }

                    }
                })
                .show();
    }

    /**
     * 白骑士设备指纹
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode,
                                        @NonNull String[] permissions,
                                        @NonNull int[] grantResults,
                                        String[] requestPermissions) {
            //请求成功之后再进行初始化，否则返回失败的回调
            Global.authRuntimePermissions = true;
            initBqsSDK();
        }
    };

    /**
     * Hands the answer to the fingerprint's permission request to PermissionUtils, which calls
     * mPermissionGrant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.requestPermissionsResult(requestCode, permissions, grantResults, permissions, mPermissionGrant);
    }

    /**
     * 初始化白骑士
     */
    private void initBqsSDK() {
        // Builds BqsDF params with the test environment following ConfigUtil.isDebug and GPS,
        // contact and call-record gathering all off. The listener is set before initialize, so the
        // token reaches Constant.BAIQISHI_DEVICE_ID. A failure is only logged and leaves the ID
        // unchanged.
        BqsParams params = new BqsParams();
        //设置合作方标识
        params.setPartnerId("YOUR_BQS_PARTNER_ID");
        //是否测试环境，请根据实际环境切换
        //  测试环境 true
        if (!ConfigUtil.isDebug) {
            params.setTestingEnv(false);
        } else {
            params.setTestingEnv(true);
        }

        //设置是否采样gps信息
        params.setGatherGps(false);
        //设置是否采样通讯录
        params.setGatherContact(false);
        //设置是否采集通话记录
        params.setGatherCallRecord(false);
        Log.d(activity.getLocalClassName(), System.currentTimeMillis() + "");
        BqsDF.setOnBqsDFListener(new OnBqsDFListener() {

            @Override
            public void onSuccess(String tokenKey) {

                Log.d(activity.getLocalClassName(), System.currentTimeMillis() + "");
                Constant.BAIQISHI_DEVICE_ID = tokenKey;
                Log.d(activity.getLocalClassName(),
                        "====白骑士设备指纹调用成功 tokenkey=" + Constant.BAIQISHI_DEVICE_ID + ";时间是:" + System.currentTimeMillis());

            }

            @Override
            public void onFailure(String resultCode, String resultDesc) {
                Log.d("Bqs", "====设备指纹调用失败 resultCode=" + resultCode + ",resultDesc=" + resultDesc);
            }
        });
        BqsDF.initialize(context, params);
    }

    /**
     * 初始化
     */
    private void initDeviceFingerPrintSDK() {
        // Requests the permissions BqsDF lists for all three gather options off, then gets the
        // FMAgent value only when none is stored. It uses sandbox in debug and production
        // otherwise. On FMException the ID stays blank.
        Log.d(activity.getLocalClassName(), "====白骑士开始时间是:" + System.currentTimeMillis());
        String[] requestPermissions = BqsDF.getRuntimePermissions(false, false, false);
        PermissionUtils.requestMultiPermissions(activity, requestPermissions, mPermissionGrant);

        //获取设备指纹
        Log.d(getLocalClassName(), "TONGDUN_DEVICE_ID_BEFORE = " + Constant.TONGDUN_DEVICE_ID);
        boolean isBlank = Tool.isBlank(Constant.TONGDUN_DEVICE_ID);
        try {
            if (isBlank) {
                if (ConfigUtil.isDebug) {
                    //获取同盾设备指纹
                    FMAgent.init(context, "sandbox");
                } else {
                    FMAgent.init(context, "production");
                }
                String blackBox = FMAgent.onEvent(activity);
                Constant.TONGDUN_DEVICE_ID = blackBox;
                Log.d(getLocalClassName(), "TONGDUN_DEVICE_ID_AFTER = " + Constant.TONGDUN_DEVICE_ID);
            }
        } catch (FMException e) {
            e.printStackTrace();
        }
    }


    //    -------------------日历相关------------------------
    //  1.设置日历权限跳转
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2222 is the code permissionAlert gives its settings dialog. Returning from settings
        // shows the calendar offer again.
        if (requestCode == 2222) {
            new AlertDialog(this).builder().setCancelable(false)
                    .setMsg("恭喜您提交借款申请成功，您可以添加还款日历提醒，及时提醒您还款，避免预期。")
                    .setNegativeButton("暂不添加", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map map1 = new HashMap<>();
                            map1.put("eventType", "不添加日历");
                            ScUtil.sensorDataClickReport(context, "loanClick", map1);
                            EventBus.getDefault().post(new RefreshUIEvent(2)); //回到主页
                            finish();

                        }
                    })
                    .setPositiveButton("添加", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Map map1 = new HashMap<>();
                            map1.put("eventType", "添加日历");
                            ScUtil.sensorDataClickReport(context, "loanClick", map1);
                            //  针对于 6.0.0系统权限
                            if (!AndPermission.hasPermission(activity, MyPermissionUtil.CALENDAR)) {
                                permissionAlert();
                            } else {
                                addCalendar();
                            }
                        }
                    }).show();
        }
    }

    /**
     * Requests calendar permission with code 2222. Both callbacks check the actual permission
     * again. If it is held, addCalendar runs; if not, a settings dialog appears, and its cancel
     * goes home and finishes.
     */
    private void permissionAlert() {
        AndPermission.with(activity)
                .requestCode(2222)
                .permission(MyPermissionUtil.CALENDAR)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // 若申请多个权限，全部申请成功后，回调此方法。
                        if (!AndPermission.hasPermission(activity, MyPermissionUtil.CALENDAR)) {
                            AndPermission.defaultSettingDialog(activity, 2222)
                                    .setMessage("请先开启日历权限")
                                    .setPositiveButton("去设置")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            EventBus.getDefault().post(new RefreshUIEvent(2)); //回到主页
                                            finish();

                                        }
                                    }).show();
                        } else {
                            addCalendar();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (!AndPermission.hasPermission(activity, MyPermissionUtil.CALENDAR)) {
                            AndPermission.defaultSettingDialog(activity, 2222)
                                    .setMessage("请先开启日历权限")
                                    .setPositiveButton("去设置")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            EventBus.getDefault().post(new RefreshUIEvent(2)); //回到主页
                                            finish();

                                        }
                                    }).show();
                        } else {
                            addCalendar();
                        }
                    }
                })
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Set by WebParamEvent; onResume reloads when it is true.
     */
    private boolean needRefresh = false;

    /**
     * 判断是否需要刷新
     *
     * @return
     */
    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading so one event causes only one reload. firstShow forces
        // the very first load.
        if (isNeedRefresh() ||  firstShow) {
            // 重置标志 防止再次调用
            setNeedRefresh(false);
            // 重新刷新数据
            getMainData();
            firstShow = false;
        }
    }
}
