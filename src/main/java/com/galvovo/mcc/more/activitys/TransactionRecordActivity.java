/*
 * Shows the user's loan records as a paged pull-to-refresh list, filtered by a card type picked
 * from tabs the server sends. initView takes the starting card type from the last "type" query
 * parameter of a jump link, or else from an intent extra. Resume and tab changes ask the list to
 * auto-refresh, and pull gestures call requestData. The response listener rebuilds the tab bar,
 * replaces or extends the shared list behind the adapter, and keeps a per-card-type page counter
 * in mMap. It rolls that counter back on short, empty or failed pages, and in some of those cases
 * dealException and connectException swap the list for a state panel.
 */
package com.galvovo.mcc.more.activitys;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.FragmentFactory;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.ChangeTabMainEvent;
import com.galvovo.mcc.more.adapter.TransactionRecordAdapter;
import com.galvovo.mcc.more.bean.TransactionBean;
import com.galvovo.mcc.more.bean.TransactionRequestBean;
import com.galvovo.mcc.repayment.bean.TransactionRecordListBean;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.jsutil.action.QCJSjump;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;
import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.webview.webviewlib.lib.QCActivityTAG;
import com.webview.webviewlib.lib.URLBean;
import com.webview.webviewlib.lib.UrlUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@QCActivityTAG("loan_list")
public class TransactionRecordActivity extends MyBaseActivity {

    private RadioGroup mRadioGroup;
    private LinearLayout mll_Net_Exception;
    private View tabbar;
    private TitleView mTitle;
    private PullToRefreshListView refreshListView;
    private TransactionRecordActivity mActivity;
    private TransactionRecordAdapter mAdapter;
    /**
     * Last parsed response. The help button reads its link_url, and the response path reads
     * navtive_url from it.
     */
    private TransactionBean mTransactionBean;
    private static final int TYPE_NO_DATA = 0;
    private static final int TYPE_NO_CONN = 1;

    /**
     * Set when the type-4 tab opens a link instead of listing, so the next onResume resets the
     * tabs rather than refreshing.
     */
    private boolean isFour;
    /**
     * Link taken from the last successful response and opened when a tab tagged with card type 4
     * is checked.
     */
    private String navtive_url;
    private boolean isFirstIn;
    /**
     * Jump link this screen was opened with. onSaveInstanceState saves it so a recreated activity
     * can reread the card type.
     */
    String urlScheme;
    /**
     * Single list instance handed to the adapter, so clearing or appending here changes what the
     * adapter shows.
     */
    private List<TransactionRecordListBean> mbean = new ArrayList<TransactionRecordListBean>();
    private int page = 1;
    private int pageSize = 10;
    /**
     * Card type of the current tab, sent with each request and used as the key into mMap.
     */
    private int card_type = 0;

    private List<Integer> mPagerList = new ArrayList<>();

    /**
     * Maps card type to the last page requested for it, so each tab keeps its own paging position.
     */
    private Map<Integer, Integer> mMap = new HashMap<>();

    private LayoutInflater mLayoutInflater;

    /** The page's state view (no records, no network) over the list; removeView takes it off. */
    private final StatusView status = new StatusView();

    private class StatusView {
        void removeView() {
            mll_Net_Exception.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_record);
        SystemBarTintAdjustManager.getInstance().setActivity(this).setStatusBar(R.color.transparent, true);
        mActivity = this;
        mTitle = (TitleView) findViewById(R.id.title);
        mTitle.setTitle("借款记录");
        mTitle.setLeftImageButton(R.drawable.icon_back);
        mTitle.setRightTextButton("还款帮助");

        mLayoutInflater = LayoutInflater.from(this);

        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh);

        // The adapter is built on mbean itself, so later changes to mbean reach it.
        mAdapter = new TransactionRecordAdapter(mbean, mActivity);
        refreshListView.setAdapter(mAdapter);

        mll_Net_Exception = (LinearLayout) findViewById(R.id.auth_ll_no_data);
        tabbar = findViewById(R.id.main_card_tabbar);
        mRadioGroup = (RadioGroup) tabbar.findViewById(R.id.radio_group);
        // 从跳转链接最后一个 "type" 参数中读取卡类型
        urlScheme = getIntent().getStringExtra("qcjsApiUrl");
        if (savedInstanceState != null && StringUtil.isBlank(urlScheme)) {
            urlScheme = savedInstanceState.getString("qcjsApiUrl");
        }
        if (urlScheme != null) {
            URLBean urlBean = UrlUtil.toUrlBean(urlScheme);
            List<URLBean.Param> querys = urlBean.getQuerys();
            if (querys != null && querys.size() > 0) {
                // Only the last query parameter is checked. For a link ending in "type=3",
                // card_type becomes 3, and a non-numeric value falls back to 0.
                URLBean.Param param = querys.get(querys.size() - 1);
                if ("type".equals(param.getKey())) {
                    try {
                        card_type = Integer.parseInt(param.getValue());
                    } catch (NumberFormatException e) {
                        card_type = 0;
                    }
                }
            }
        }
        // Blanking the extra means a recreated activity sees a blank link, and the blank check
        // above then falls back to the saved bundle.
        getIntent().putExtra("qcjsApiUrl", "");
        // A card type of 0, whether missing, unparsable or literally 0, falls through to the int
        // extra, which defaults to 1.
        if (card_type == 0) {
            card_type = getIntent().getIntExtra("card_type", 1);
        }
        // Seeds the page counter for the starting card type with page 1, because the pull and
        // response handlers unbox mMap.get(card_type).
        mMap.put(card_type, page);
    }

    @Override
    public void initLisenter() {
        mTitle.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mActivity.finish();
            }
        });
        mTitle.showRightButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Does nothing until a response has supplied a non-blank link_url.
                if (mTransactionBean != null && !StringUtil.isBlank(mTransactionBean.getLink_url())) {
                    SchemeUtil.schemeJump(TransactionRecordActivity.this, mTransactionBean.getLink_url());
                }
            }
        });
        refreshListView.setOnPullToRefreshListener(new OnPullToRefreshEvent() {
            @Override
            public void onPullUpLoad() {
                // Pull-up loads the next page. If card type 2 is on page 3, page 4 is stored first
                // and then requested.
                int eachpage = mMap.get(card_type) + 1;
                mMap.put(card_type, eachpage);
                requestData(eachpage);
            }

            @Override
            public void onPullDownRefresh() {
                // Pull-down resets this card type to page 1, and the response handler then
                // replaces the list instead of appending.
                mMap.put(card_type, 1);
                requestData(1);
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The response handler sets each tab button's id to its index, so checkedId also
                // works as a child index here.
                RadioButton radioButton = (RadioButton) group.getChildAt(checkedId);

                if (radioButton != null && radioButton.isChecked()) {
                    // Restyles every tab: the checked one gets a filled background and white text,
                    // the others get outlined backgrounds in the theme color. First and last
                    // buttons use left and right end shapes.
                    for (int i = 0; i < group.getChildCount(); i++) {
                        RadioButton button = (RadioButton) group.getChildAt(i);
                        if (i == checkedId) {
                            if (i == 0) {
                                button.setBackground(getResources().getDrawable(
                                        R.drawable.radiobutton_background_checked_left));
                            } else if (i == group.getChildCount() - 1) {
                                button.setBackground(getResources().getDrawable(
                                        R.drawable.radiobutton_background_checked_right));
                            } else {
                                button.setBackground(getResources().getDrawable(
                                        R.drawable.radiobutton_background_checked_common));
                            }
                            button.setTextColor(getResources().getColorStateList(R.color.global_white_color));
                        } else {
                            if (i == 0) {
                                button.setBackground(getResources().getDrawable(
                                        R.drawable.radiobutton_background_unchecked_left));
                            } else if (i == group.getChildCount() - 1) {
                                button.setBackground(getResources().getDrawable(
                                        R.drawable.radiobutton_background_unchecked_right));
                            } else {
                                button.setBackground(getResources().getDrawable(
                                        R.drawable.radiobutton_background_unchecked_common));
                            }
                            button.setTextColor(getResources().getColorStateList(R.color.theme_color));
                        }
                    }
                    // The tag holds the server's card type for this tab, from tab_bar_param.
                    card_type = (Integer) radioButton.getTag();
                    // Card type 4 is not listed here. It opens navtive_url from the last response
                    // and lets onResume reset the tabs afterwards.
                    if (card_type == 4) {
                        isFour = true;
                        if (mMap.get(card_type) == null) {
                            mMap.put(card_type, 1);
                        }
                        URLBean bean = UrlUtil.toUrlBean(navtive_url);
                        if (bean != null) {
                            QCJSjump.schemeJump(TransactionRecordActivity.this, bean, null);
                        }
                    } else {
                        if (mMap.get(card_type) == null) {
                            mMap.put(card_type, 1);
                        }
                        // Other types start at page 1 the first time they are picked, and the list
                        // is asked to auto-refresh after a 100 ms delay.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshListView.setIsNeedAutoRefresh(true, true, 500);
                            }
                        }, 100);
                    }
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("qcjsApiUrl", urlScheme);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from the type-4 link, checking the first button fires the change
        // listener whenever that button was not already checked, and the listener then restores
        // that tab's card type from its tag. Otherwise every resume refreshes the current tab.
        if (isFour) {
            card_type = 1;
            mMap.put(card_type, 1);
            ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
            isFour = false;
        } else {
            refreshListView.setIsNeedAutoRefresh( true, true, 500);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleMEssage(Message msg) {

    }

    /**
     * The page argument is sent as-is. Callers have already stored it in mMap, and the listener
     * reads it back from there.
     */
    private void requestData(int page) {
        TransactionRequestBean bean = new TransactionRequestBean();
        bean.setCard_type(card_type);
        bean.setPage(page);
        bean.setPagsize(pageSize);
        String url = MyApplication.getConfig().getServiceUrl("creditLoanGetMyOtherOrders");
        // Shows the list again before the call, in case a state panel from an earlier result is
        // covering it.
        mll_Net_Exception.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);
        getHttp().onPostRequest(url, bean, getTranactionListener);
    }

    /**
     * Handles responses for every request from requestData, for whichever card type is current
     * when the reply arrives.
     */
    HttpResultInterface getTranactionListener = new HttpResultInterface() {
        @Override
        public void onSuccess(String result) {
            refreshListView.onFinishRefresh();
            // A null result, or one without items, goes to the else branch and shows the
            // no-connection panel.
            mTransactionBean = ConvertUtil.toObject(result, TransactionBean.class);
            if (mTransactionBean != null) {
                navtive_url = mTransactionBean.getNavtive_url();
            }
            // Page that was just requested for this card type. The branches below may decrement
            // it.
            int eachPage = mMap.get(card_type);
            if (mTransactionBean != null && mTransactionBean.getItem() != null) {
                List<String> tabbar = mTransactionBean.getTab_bar();
                List<Integer> tab_bar_param = mTransactionBean.getTab_bar_param();
                if (tabbar != null && tabbar.size() > 0) {
                    // The tab bar is rebuilt from the response each time, so the child-count check
                    // below always passes after this clear.
                    mRadioGroup.removeAllViews();

                    if (mRadioGroup.getChildCount() == 0) {
                        for (int i = 0; i < tabbar.size(); i++) {
                            RadioButton tempButton = new RadioButton(TransactionRecordActivity.this);
                            // Both lists are read by index, so tab_bar_param needs at least as
                            // many entries as tab_bar. The Integer is unboxed and compared with
                            // card_type numerically.
                            if (tab_bar_param.get(i) == card_type) {
                                if (i == 0) {
                                    tempButton.setBackground(getResources().getDrawable(
                                            R.drawable.radiobutton_background_checked_left));
                                } else if (i == tabbar.size() - 1) {
                                    tempButton.setBackground(getResources().getDrawable(
                                            R.drawable.radiobutton_background_checked_right));
                                } else {
                                    tempButton.setBackground(getResources().getDrawable(
                                            R.drawable.radiobutton_background_checked_common));
                                }
                                tempButton.setTextColor(getResources().getColorStateList(R.color.global_white_color));
                            } else {
                                if (i == 0) {
                                    tempButton.setBackground(getResources().getDrawable(
                                            R.drawable.radiobutton_background_unchecked_left));
                                } else if (i == tabbar.size() - 1) {
                                    tempButton.setBackground(getResources().getDrawable(
                                            R.drawable.radiobutton_background_unchecked_right));
                                } else {
                                    tempButton.setBackground(getResources().getDrawable(
                                            R.drawable.radiobutton_background_unchecked_common));
                                }
                                tempButton.setTextColor(getResources().getColorStateList(R.color.theme_color));
                            }

                            tempButton.setText(tabbar.get(i));

                            tempButton.setTextSize(16f);

                            tempButton.setGravity(Gravity.CENTER);

                            tempButton.setButtonDrawable(null);

                            // Index as id, which the check-change listener relies on.
                            tempButton.setId(i);

                            tempButton.setTag(tab_bar_param.get(i));
                            // On API 19 and below, the button drawable is also cleared by setting
                            // CompoundButton's private mButtonDrawable field through reflection.
                            // Any failure is only printed.
                            if (Build.VERSION.SDK_INT <= 19) {
                                try {
                                    Field field = tempButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                                    field.setAccessible(true);
                                    field.set(tempButton, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // Zero width with weight 1 gives every tab an equal share of the row,
                            // at a height of 35 dp.
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ConvertUtil.dip2px(TransactionRecordActivity.this, 35f), 1);
                            params.weight = 1;
                            mRadioGroup.addView(tempButton, params);
                        }
                    }
                }
                // Page 1 replaces the list and hides any state panel, while later pages append.
                if (eachPage == 1) {
                    mbean.clear();
                    status.removeView();
                    mbean.addAll(mTransactionBean.getItem());
                } else {
                    mbean.addAll(mTransactionBean.getItem());
                }


                // A page shorter than pageSize is treated as the last one. Ten items keep pull-up
                // enabled, nine disable it.
                if (mTransactionBean.getItem().size() < pageSize) {
                    refreshListView.setPullLoadEnable(false);
                } else {
                    refreshListView.setPullLoadEnable(true);
                }

                // When the whole list holds fewer than pageSize rows past page 1, the counter
                // steps back. With 7 rows on page 2, it goes back to 1.
                if (mAdapter.getCount() < pageSize && eachPage > 1) {
                    eachPage = eachPage - 1;
                    mMap.put(card_type, eachPage);
                }

                // An empty list shows the no-data panel, and the counter steps back if it is past
                // page 1.
                if (mAdapter.getCount() < 1) {
                    if (eachPage > 1) {
                        eachPage = eachPage - 1;
                        mMap.put(card_type, eachPage);
                    }
                    dealException(ExceptionType.NetDataNull);
                }

                // Hands the updated list over and reattaches the adapter so the list view redraws.
                mAdapter.setData(mbean);
                refreshListView.setAdapter(mAdapter);
            } else {
                refreshListView.onFinishRefresh();
                // A bad body undoes the page advance, so the next pull-up asks for the same page
                // again.
                if (eachPage > 1) {
                    eachPage = eachPage - 1;
                    mMap.put(card_type, eachPage);
                }
                showToast("网络出错,请稍候再试");
                connectException(TYPE_NO_CONN);

            }
        }

        @Override
        public void onFailed(HttpError error) {
            refreshListView.onFinishRefresh();
            int eachPage = mMap.get(card_type);
            if (eachPage > 1) {
                eachPage = eachPage - 1;
                mMap.put(card_type, eachPage);
            }
            mbean.clear();
            mAdapter.setData(mbean);
            refreshListView.setAdapter(mAdapter);
            showToast("网络出错,请稍候再试");
            // Enum constants are shared, so this message stays on NetFail. dealException shows it
            // for every later NetFail.
            ExceptionType.NetFail.setMessage(error.getErrMessage());

            dealException(ExceptionType.NetFail);
        }
    };

    /**
     * Toasts by type code: 1 gives the fixed network message, 2 gives the stored message, 0 gives
     * no toast. Only NetDataNull and NetFail switch views, to the no-data and no-connection
     * panels.
     */
    public void dealException(ExceptionType type) {
        if (type.getType() == 1) {
            showToast("网络出错,请稍候再试");
        }
        if (type.getType() == 2) {
            showToast(type.getMessage());
        }

        if (type == ExceptionType.NetDataNull) {//显示无数据
            connectException(TYPE_NO_DATA);
        } else if (type == ExceptionType.NetFail) {
            connectException(TYPE_NO_CONN);
        }
    }

    /**
     * Hides the list and fills the shared state panel. The confirm button is always hidden, and
     * the image, text and click handlers depend on the type.
     */
    private void connectException(int type) {
        mll_Net_Exception.setVisibility(View.VISIBLE);
        refreshListView.setVisibility(View.GONE);
        ImageView iv_emotion = (ImageView) mll_Net_Exception.findViewById(R.id.iv_emotion);
        TextView tv_message = (TextView) mll_Net_Exception.findViewById(R.id.tv_message);
        TextView btn_confirm = (TextView) mll_Net_Exception.findViewById(R.id.btn_confirm);
        TextView btn_apply = (TextView) mll_Net_Exception.findViewById(R.id.btn_apply);
        btn_confirm.setVisibility(View.GONE);
        if (type == TYPE_NO_DATA) {
            iv_emotion.setImageResource(R.drawable.icon_nodata);
            tv_message.setText("您还没有借款记录哦~");

            btn_apply.setText("立即申请借款");

            btn_apply.setVisibility(View.VISIBLE);
            btn_apply.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Posts an event asking the main screen to switch to its first tab, then
                    // closes this screen.
                    EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Tab_1));
                    finish();
                }
            });
        } else if (type == TYPE_NO_CONN) {
            iv_emotion.setImageResource(R.drawable.icon_nosemaphone);
            tv_message.setText("无网络信号,请重新尝试");
			// Tapping the image restores the list and asks it to auto-refresh, which acts as a
			// retry.
			iv_emotion.setOnClickListener(new NoDoubleClickListener() {
				@Override
				public void onNoDoubleClick(View v) {
					mll_Net_Exception.setVisibility(View.GONE);
					refreshListView.setVisibility(View.VISIBLE);
                    refreshListView.setIsNeedAutoRefresh( true, true, 500);
				}
			});
        }
    }

    /**
     * 异常情况 当发生异常时，显示异常界面
     */
    private enum ExceptionType {
        /**
         * The numbers are toast codes read by dealException, not unique ids. NetDataNull and
         * AllExceptionType share 0.
         */
        NetDataNull(0), AllExceptionType(0), CollectionDataNull(1), NetFail(2);

        private int type;
        private String message;

        private ExceptionType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
