/*
 * The home screen fragment. On resume it replays stored JSON for the home index and the main card,
 * then starts a pull-to-refresh that fetches the home index again. initData turns the response's
 * item array into a flat list of JSONObject rows for LendAdapter and records the main-card and
 * notice service URLs. It then starts follow-up requests for the main card, the notices, a popup
 * "box" endpoint and the floating activity icon. choiceBox picks one popup type by lowest level
 * and shows it. A single instance lives in a static field until onDestroyView clears it.
 */
package com.galvovo.mcc.lend.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.imageloader.interfaces.LoaderImageEvent;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.FragmentFactory;
import com.galvovo.mcc.MainActivity;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.controls.ActionImageHintDialog;
import com.galvovo.mcc.controls.MessageBoxDialog;
import com.galvovo.mcc.controls.PermissionDialog;
import com.galvovo.mcc.controls.PopupWindowManager;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.events.MainPopDialogEvent;
import com.galvovo.mcc.lend.adapter.LendAdapter;
import com.galvovo.mcc.lend.bean.HomeBoxRequestBean;
import com.galvovo.mcc.lend.bean.HomeIndexResponseBean;
import com.galvovo.mcc.lend.bean.LendBeanResponse;
import com.galvovo.mcc.lend.bean.lend.MainCardBean;
import com.galvovo.mcc.lend.bean.lend.NoticeBean;
import com.galvovo.mcc.lend.bean.lend.PopListBean;
import com.galvovo.mcc.lend.utils.MainPopUtils;
import com.galvovo.mcc.lend.view.MainPopDialog;
import com.galvovo.mcc.maincard.mylinearlayoutmanager.MyLinearLayoutManager;
import com.galvovo.mcc.more.activitys.TransactionRecordActivity;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.net.bean.PopImage;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.Tool;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class LendFragment2 extends MyBaseFragment {
    /**
     * These hold the same strings that showBox compares against the box_site value when choosing
     * where its button leads.
     */
    public static final String BOX_HOME = "home";// 首页
    public static final String BOX_ORDER_LIST = "order_list";// 账单列表
    public static final String BOX_VERIFY = "verify";// 认证中心
    /**
     * ALPHA_MIN is used as the zero scroll distance that decides whether the title bar shows;
     * ALPHA_MAX is the numerator in getTotalScreenHeight.
     */
    public static final int ALPHA_MIN = 0;// Title 最小透明度
    public static final int ALPHA_MAX = 255;// Title最大透明读
    /**
     * Both animations are loaded in onCreateView, and the scroll listener gives them a new
     * AnimationListener each time it starts one.
     */
    AnimationSet animationOut;// title消失动画
    AnimationSet animationIn;// title出现动画
    /**
     * getInstance creates this instance lazily and onDestroyView sets it back to null, so the next
     * getInstance call after the view is destroyed builds a new fragment.
     */
    public static LendFragment2 lendFragment;
    /**
     * Overwritten with the response's show value on every initData call, including calls fed from
     * stored data in onResume.
     */
    public static int SHOWPAGE = 0;
    /**
     * Set in onAttach by casting the host, so the host must be a MainActivity or the cast throws;
     * set back to null in onDetach.
     */
    public MainActivity activity;
    /**
     * Holds the last alert-box builder so that showAlertBox can skip showing a second alert while
     * one is still on screen.
     */
    MessageBoxDialog.Builder messageBoxDialog;
    MessageBoxDialog.Builder messageBoxZjDialog;

    private TitleView title;
    private LinearLayout ll_title;
    //手势
    private int screenWidth = 0;
    private RecyclerView recyclerView;
    /**
     * The adapter is built over this same list, so the clear and add calls in initData change the
     * rows the adapter reads.
     */
    private List<JSONObject> mDatas;
    private LendAdapter lendAdapter;
    /**
     * Created in showBox and kept; it is rebuilt only when no manager exists yet or when the
     * existing one is not showing.
     */
    private PopupWindowManager popupWindowManager;
    /**
     * The last pop-list dialog. getActionFromNet skips the box request while this dialog is
     * showing.
     */
    MainPopDialog.Builder mainPopDialog;
    View mView;
    LayoutInflater mInflater;
    private SmartRefreshLayout refreshView;
    private KDLCImageView iv_news;
    View v_line;
    private View paddingView;
    /**
     * Both URLs are set only inside initData and are never cleared there, so a value from an
     * earlier response stays when a later response lacks that item; onResume uses main_card_url to
     * find the stored main-card data.
     */
    private String main_card_url;
    private String notice_list_url;
    /**
     * Floating-icon data from the last parsed response; the icon's click handler does nothing
     * while this is null.
     */
    private LendBeanResponse.ActInfo actInfo;

    /**
     * Mirrors onHiddenChanged; showBox, showAlertBox and showPopListBox return early while it is
     * true.
     */
    private Boolean FragmentHiddened = false;

    /**
     * Returns the shared static instance, creating it on first use or after onDestroyView has
     * cleared it.
     */
    public static MyBaseFragment getInstance() {
        if (lendFragment == null) {
            lendFragment = new LendFragment2();
        }
        return lendFragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps a typed reference so the code can reach MainActivity members such as the rb_mian_3
        // tab used in showBox.
        this.activity = (MainActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_lend_main2, null);
        mInflater = inflater;
        // Registration happens once per view creation and is undone in onDestroyView, which keeps
        // the two calls paired for each view lifecycle.
        EventBus.getDefault().register(LendFragment2.this);
        animationIn = ViewUtil.getAnimation(activity, R.anim.title_popup_in);
        animationOut = ViewUtil.getAnimation(activity, R.anim.title_popup_out);

        // Order matters: initView finds paddingView, iv_news and refreshView, which initSize and
        // initLisenter then use.
        initView();
        initSize();
        initLisenter();
        permissionDialog();
        return mView;
    }

    /**
     * Any FragmentRefreshEvent posted on the bus starts the refresh animation, which runs loadData
     * through the refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentRefreshEvent event) {
        refreshView.autoRefresh();
    }

    /**
     * 访问权限弹框
     */
    public void permissionDialog() {
        // The dialog shows only while the stored isNewInstall flag is true, and a missing flag
        // counts as true; only the dialog's click listener clears the flag, so a dialog closed
        // some other way shows again on the next view creation.
        if (SharePreferenceUtil.getInstance(
                mActivity).getBoolData("isNewInstall", true)) {

            new PermissionDialog.Builder(mActivity).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {

                    SharePreferenceUtil.getInstance(mActivity).setBoolData("isNewInstall", false);

                }
            }).create().show();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Stored data is read first so the list has content before the network answers; the
        // storage key is the stored username joined directly to the URL, for example user "u1" and
        // URL "/home" give "u1/home".
        String url = MyApplication.getKOAConfig()
                .getAppHomeIndex();
        if (!StringUtil.isBlank(url)) {
            String userName = SharePreferenceUtil.getInstance(context).getData("username");
            String result = SharePreferenceUtil.getInstance(activity).getData(userName + url);
            if (!StringUtil.isBlank(result)) {
                initData(result);
            }
        }
        // main_card_url is empty until initData has parsed a home index at least once, so on a
        // first resume only the home-index data can be replayed.
        if (!StringUtil.isBlank(main_card_url)) {
            String userName = SharePreferenceUtil.getInstance(context).getData("username");
            String result = SharePreferenceUtil.getInstance(activity).getData(userName + main_card_url);
            if (!StringUtil.isBlank(result)) {
                initMainCard(result);
            }
        }
        // Always refreshes from the network after the stored data is shown; the refresh listener
        // calls loadData.
        refreshView.autoRefresh();
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Used by the floating icon's touch listener both as the right-hand drag limit and to
        // decide which edge the icon snaps to.
        screenWidth = com.galvovo.utils.ViewUtil.getScreenWidth(activity);
        iv_news = (KDLCImageView) mView.findViewById(R.id.iv_news);

        refreshView = (SmartRefreshLayout) mView.findViewById(R.id.refreshView);
        ll_title = (LinearLayout) mView.findViewById(R.id.ll_title);
        // The title bar starts hidden and appears only after the list has scrolled away from the
        // top.
        ll_title.setVisibility(View.GONE);
        paddingView = mView.findViewById(R.id.paddingView);
        v_line = mView.findViewById(R.id.v_line);
        title = (TitleView) mView.findViewById(R.id.title);
        title.setTitleBackColor(getResources().getColor(R.color.global_white_color));
        title.setTitle("现金白卡");
        title.setTitleColor(getResources().getColor(R.color.global_title_color));

        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(activity));
        mDatas = new ArrayList<>();
        lendAdapter = new LendAdapter(activity, mDatas);
        recyclerView.setAdapter(lendAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Shows the bar when it is hidden and the scroll distance is not zero; visibility
                // changes at animation start, so the bar is visible while it slides in.
                if (ll_title.getVisibility() == View.GONE && ViewUtil.getScollYDistance(recyclerView.getLayoutManager()) != ALPHA_MIN) {
                    animationIn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ll_title.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    ll_title.startAnimation(animationIn);
                }
                // Hides the bar once the list is back at scroll distance zero; GONE is applied at
                // animation end, so the bar stays visible while it slides out.
                if (ll_title.getVisibility() == View.VISIBLE && ViewUtil.getScollYDistance(recyclerView.getLayoutManager()) == ALPHA_MIN) {
                    animationOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ll_title.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    ll_title.startAnimation(animationOut);
                }
            }
        });


    }

    public void initSize() {
        // From API 19 upward paddingView is given the status bar's height; on older versions it
        // keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams paddingViewLayoutParams = (LinearLayout.LayoutParams) paddingView.getLayoutParams();
            // Casting to LinearLayout.LayoutParams requires paddingView's parent in
            // fragment_lend_main2 to be a LinearLayout.
            paddingViewLayoutParams.height = Tool.getStatusBarHeight(activity);
            paddingView.setLayoutParams(paddingViewLayoutParams);
        }
    }

    /**
     * 初始化监听事件
     */
    private void initLisenter() {
        // The touch listener installed here consumes every touch on iv_news, so the click listener
        // below runs only through the performClick call the touch listener makes on a short tap.
        initRewardTask(iv_news);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        iv_news.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Before the jump, a click report is sent whose name ends with the activity key,
                // for example key "k1" gives "首页-悬浮标-名称-k1".
                if (actInfo != null) {
                    // 按钮点击事件上传
                    Map<String, String> map = new HashMap<>();
                    map.put("eventType", "首页");
                    map.put("eventName", "首页-悬浮标");
                    map.put("name", "首页-悬浮标-名称-" + actInfo.getKey());
                    ScUtil.sensorDataClickReport(activity, "eventXJK", map);
                    SchemeUtil.schemeJump(activity, actInfo.getAct_url());
                }
            }
        });
    }

    /**
     * 加载首页数据
     */
    private void loadData() {
        // On success it stops the spinner, reports a page view and rebuilds the list through
        // initData; on failure it stops the spinner and shows the error's message, keeping the
        // rows already on screen.
        String url = MyApplication.getKOAConfig().getAppHomeIndex();
        getHttp().onGetRequestCache(true, url, new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                refreshView.finishRefresh();
                //浏览页
                Map<String, String> map = new HashMap<>();
                map.put("pageType", "主菜单");
                map.put("pageName", "主菜单-首页");
                ScUtil.sensorDataClickReport(context, "viewXJK", map);
                initData(result);
            }

            @Override
            public void onFailed(HttpError error) {
                refreshView.finishRefresh();
                showToast(error.getErrMessage());
            }
        });
    }

    /**
     * Reads other_card_title.title from a recommend item; the item must carry an other_card_title
     * object.
     */
    private String getJsonString(JSONObject json) {
        JSONObject title = json.getJSONObject("other_card_title");
        String titleStr = title.getString("title");
        return titleStr;
    }

    private void initData(String result) {
        // Clears first, so each call replaces all rows, whether the data comes from storage or
        // from the network.
        mDatas.clear();
        LendBeanResponse response = ConvertUtil.toObject(result, LendBeanResponse.class);
        if (response != null) {
            SHOWPAGE = response.getShow();
            JSONArray jsonarray = response.getItem();
            String box_url = response.getBox();
            actInfo = response.getAct_info();
            // Each item's key decides how it becomes rows; for example, a recommend_list item with
            // title "A" and two list entries gives three rows: one recommend_title header and two
            // recommend_list_item rows, each carrying listTitle "A".
            for (int i = 0; i < jsonarray.size(); i++) {
                JSONObject json = jsonarray.getJSONObject(i);
                if (json != null) {
                    // Picture cards go into the list unchanged.
                    if ("home_card_pic".equals(json.get("key"))) {
                        mDatas.add(json);
                    } else if ("recommend_list".equals(json.get("key"))) {
                        // The item is re-keyed in place so the adapter treats it as a header; its
                        // children are re-keyed and then added as separate rows right after it.
                        json.put("key", "recommend_title");
                        String title = getJsonString(json);
                        mDatas.add(json);
                        JSONArray jsonArray = json.getJSONArray("list");
                        for (int j = 0; j < jsonArray.size(); j++) {
                            JSONObject json2 = jsonArray.getJSONObject(j);
                            json2.put("key", "recommend_list_item");
                            // listTitle is copied onto child rows only when the header's title is
                            // not blank.
                            if (!StringUtil.isBlank(title)) {
                                json2.put("listTitle", title);
                            }
                            mDatas.add(json2);
                        }
                    } else if ("recommend_card".equals(json.get("key"))) {
                        // Same flattening as recommend_list, except that the child rows get the
                        // key recommend_card_item.
                        json.put("key", "recommend_title");
                        String title = getJsonString(json);
                        mDatas.add(json);
                        JSONArray jsonArray = json.getJSONArray("list");
                        for (int j = 0; j < jsonArray.size(); j++) {
                            JSONObject json2 = jsonArray.getJSONObject(j);
                            json2.put("key", "recommend_card_item");
                            if (!StringUtil.isBlank(title)) {
                                json2.put("listTitle", title);
                            }
                            mDatas.add(json2);
                        }
                    } else {
                        // Any other key is added unchanged; main_card and notice_list items also
                        // supply the service URLs used for the follow-up requests below.
                        mDatas.add(jsonarray.getJSONObject(i));
                        if ("main_card".equals(json.get("key"))) {
                            main_card_url = json.getString("service_url");
                        }
                        if ("notice_list".equals(json.get("key"))) {
                            notice_list_url = json.getString("service_url");
                        }
                    }
                }
            }
            // Follow-up requests start only after the whole item array has been turned into rows;
            // each one is asynchronous and updates the adapter or shows a popup when it answers.
            if (!StringUtil.isBlank(main_card_url)) {
                getMaincardData(main_card_url);
            }
            if (!StringUtil.isBlank(notice_list_url)) {
                getNoticeData(notice_list_url);
            }
            if (!StringUtil.isBlank(box_url)) {
                getActionFromNet(box_url);
            }
            // getActInfo runs only when act_info is present, so iv_news is never hidden from this
            // path.
            if (actInfo != null) {
                getActInfo();
            }
        }
    }

    /**
     * Shows the icon and loads its logo; once loaded, the icon is sized to 0.4 of the image's
     * pixel size, read as dp, so a 200×100 image becomes 80×40 dp before conversion to pixels.
     */
    private void getActInfo() {
        if (actInfo != null) {
            iv_news.setVisibility(View.VISIBLE);
            MyApplication.getHttp().onLoadImageWithCallBack(actInfo.getAct_logo(), iv_news, new LoaderImageEvent() {
                @Override
                public void loadComplete(ImageInfo imageInfo) {
                    // The cast requires iv_news to sit inside a RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_news.getLayoutParams();
                    params.height = ConvertUtil.dip2px(activity, imageInfo.getHeight() * 0.4f);
                    params.width = ConvertUtil.dip2px(activity, imageInfo.getWidth() * 0.4f);
                    iv_news.setLayoutParams(params);
                }

                @Override
                public void loadError() {

                }
            });
        } else {
            iv_news.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the box response, whose top-level keys each name a popup type; returns when the parse
     * gives null or the object has no keys.
     */
    private void choiceBox(String result) {
        JSONObject jsonObject = JSONObject.parseObject(result);
        if (jsonObject == null || (jsonObject != null && jsonObject.keySet().size() < 0 + 1)) {
            return;
        }
        String[] strings = jsonObject.keySet().toArray(new String[jsonObject.keySet().size()]);
        int[] levels = new int[strings.length];
        // A key whose value is not a JSON object gets level -1 and is never chosen.
        for (int i = 0; i < strings.length; i++) {
            JSONObject json = jsonObject.getJSONObject(strings[i]);
            if (json == null) {
                levels[i] = -1;
            } else {
                levels[i] = json.getInteger("level");
            }
        }
        int count = 0;
        // Picks the lowest level among non -1 entries, and on a tie the earlier key wins because
        // the test is strictly less-than; for example, show_box at level 2 and alert_box at level
        // 1 give levels [2,1], so alert_box is picked. If every level is -1, index 0 is used.
        for (int i = 0; i < levels.length; i++) {
            if (levels[i] != -1 && (levels[count] == -1 || levels[i] < levels[count])) {
                count = i;
            }
        }
        HomeIndexResponseBean responseBean = ConvertUtil.toObject(result, HomeIndexResponseBean.class);
        if (responseBean == null) {
            return;
        }
        // A key outside these four cases shows nothing.
        switch (strings[count]) {
            case "show_box":
                showBox(responseBean);
                break;
            case "alert_box":
                showAlertBox(responseBean);
                break;
            case "red_packet_popbox":
                showRedPacketPopbox(responseBean);
                break;
            case "pop_list":
                showPopListBox(responseBean);
                break;
        }
    }

    /**
     * Sends a page-view report named by the popup's pop_id before the dialog is shown.
     */
    private void sensorView(PopImage pop) {
        //浏览页
        Map<String, String> map = new HashMap<>();
        map.put("pageType", "首页");
        map.put("pageName", "首页-浏览-弹框");
        map.put("name", pop.getPop_id());
        ScUtil.sensorDataClickReport(context, "viewXJK", map);
    }

    /**
     * Builds an image dialog that closes on an outside tap, with its button jumping to action_url;
     * unlike the other three popup methods, it does not check FragmentHiddened.
     */
    private void showRedPacketPopbox(HomeIndexResponseBean responseBean) {
        HomeIndexResponseBean.RedPacketPopbox redPacketPopbox = responseBean.getRed_packet_popbox();
        ActionImageHintDialog.Builder builder = new ActionImageHintDialog.Builder(activity).setOutsideClose(true)
                .setImageURL(redPacketPopbox.getImg_url())
                .setHint(redPacketPopbox.getCw())
                .setBtnText(redPacketPopbox.getButton_cw(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeUtil.schemeJump(activity, redPacketPopbox.getAction_url());
                    }
                });
        builder.create().show();

    }

    /**
     * Shows at most one popup from the list, and only when this fragment is not hidden and is
     * FragmentFactory's last fragment.
     */
    private void showPopListBox(HomeIndexResponseBean responseBean) {
        PopListBean popListBean = responseBean.getPopListBean();
        if (FragmentHiddened) {
            return;
        }
        long nowTime = System.currentTimeMillis();

        //如果超日期，清理
        MainPopUtils.clearMainPopList(activity, nowTime);
        List<PopImage> list = popListBean.getList();
        if (FragmentFactory.getLastFragment() == null || (!(FragmentFactory.getLastFragment() instanceof LendFragment2)) ||
                list == null || list.size() <= 0) {
            return;
        }
        // The first popup that checkMainPopNeedShow approves, given its unique_key and force_show,
        // is shown and recorded, and then the method returns.
        for (PopImage pop : list) {
            if (!MainPopUtils.checkMainPopNeedShow(activity, pop.getUnique_key(), pop.getForce_show())) {
                continue;
            }
            sensorView(pop);
            mainPopDialog = new MainPopDialog.Builder(activity, pop).create().show();

            long deadline = 0;
            if ("1".equals(pop.getShow_type())) {
                // With show_type "1" the stored deadline is 24 hours ahead, 86,400,000 ms after
                // nowTime; for any other show_type the deadline passed is 0.
                deadline = nowTime + 1000 * 60 * 60 * 24;//保存24小时
            }
            MainPopUtils.addMainPop(activity, pop.getUnique_key(), deadline, nowTime);
            return;
        }
    }

    /**
     * Shows the show_box popup as a full-screen popup window whose message is rendered from HTML;
     * it returns while the fragment is hidden.
     */
    private void showBox(HomeIndexResponseBean responseBean) {
        HomeIndexResponseBean.ShowBoxBean showBoxBean = responseBean.getShow_box();
        if (FragmentHiddened) {
            return;
        }
        LayoutInflater mInflator = LayoutInflater.from(mActivity);
        View mLayout = mInflator.inflate(R.layout.activity_main_newdialog, null);// 第二个参数为“父节点”

        ImageView close = (ImageView) mLayout.findViewById(R.id.main_popup_iv_close);
        TextView content = (TextView) mLayout.findViewById(R.id.main_popup_tv_content);
        content.setText(Html.fromHtml(showBoxBean.getBox_message()));
        TextView btn = (TextView) mLayout.findViewById(R.id.main_popup_tv_btn);
        btn.setText(showBoxBean.getBox_button());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showBoxBean != null) {
                    // box_url takes precedence; box_site is used only when box_url is null or
                    // blank. For "home" nothing opens, "order_list" opens
                    // TransactionRecordActivity and "verify" clicks the host's rb_mian_3 tab when
                    // it exists.
                    if (showBoxBean.getBox_url() != null && !StringUtil.isBlank(showBoxBean.getBox_url())) {
                        SchemeUtil.schemeJump(activity, showBoxBean.getBox_url());
                    } else {
                        if (showBoxBean.getBox_site() != null && !StringUtil.isBlank(showBoxBean.getBox_site())) {
                            if (!"home".equals(showBoxBean.getBox_site())) {
                                if ("order_list".equals(showBoxBean.getBox_site())) {
                                    //账单页面
                                    Intent intent = new Intent(mActivity,
                                            TransactionRecordActivity.class);

                                    mActivity.startActivity(intent);
                                } else if ("verify".equals(showBoxBean.getBox_site())) {
                                    if (mActivity != null && ((MainActivity) mActivity).rb_mian_3 != null) {//认证中心
                                        ((MainActivity) mActivity).rb_mian_3.performClick();
                                    }
                                }
                            }
                        }
                    }
                    // 投放的统计接口
                    popupWindowManager.clickDismissPopupWindow();
                    // After any navigation, the popup is dismissed and the card_type is posted to
                    // the creditAppActiveShow service; the reply and any failure are ignored.
                    HomeBoxRequestBean homeBoxRequestBean = new HomeBoxRequestBean();
                    homeBoxRequestBean.setCard_type(showBoxBean.getCard_type());
                    String url = MyApplication.getConfig().getServiceUrl("creditAppActiveShow");
                    getHttp().onPostRequest(url, homeBoxRequestBean, new HttpResultInterface() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onFailed(HttpError error) {

                        }
                    });
                }
            }
        });
        // A fresh activity_main view is inflated only to serve as the popup's parent view.
        View rootView = mInflator.inflate(R.layout.activity_main, null);// 第二个参数为“父节点”
        // When a popup is already showing, the existing manager is kept and the newly inflated
        // mLayout is not passed to it; this layout's listeners still read the popupWindowManager
        // field when they run.
        if (popupWindowManager == null) {
            popupWindowManager = new PopupWindowManager.Builder(mActivity, mLayout, LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.MATCH_PARENT, true)
                    .parentView(rootView)
                    .animalStyle(R.style.popwin_anim_style)
                    .builder();
            // 设置背景半透明
            popupWindowManager.setPopupWindowAttributes(mActivity, 0.25f, 1.0f);
        } else if (popupWindowManager != null && !popupWindowManager.isPopupWindowShowing()) {
            popupWindowManager = new PopupWindowManager.Builder(mActivity, mLayout, LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.MATCH_PARENT, true)
                    .parentView(rootView)
                    .animalStyle(R.style.popwin_anim_style)
                    .builder();
            // 设置背景半透明
            popupWindowManager.setPopupWindowAttributes(mActivity, 0.25f, 1.0f);
        }
        // Closing sends the same creditAppActiveShow report as the button does, but without any
        // navigation.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowManager.clickDismissPopupWindow();
                HomeBoxRequestBean homeBoxRequestBean = new HomeBoxRequestBean();
                if (showBoxBean != null) {
                    homeBoxRequestBean.setCard_type(showBoxBean.getCard_type());
                }
                String url = MyApplication.getConfig().getServiceUrl("creditAppActiveShow");
                getHttp().onPostRequest(url, homeBoxRequestBean, new HttpResultInterface() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFailed(HttpError error) {

                    }
                });
            }
        });

    }

    /**
     * Passes the parsed notices to the adapter; a failed request or a response that does not
     * convert leaves the adapter's notices unchanged.
     */
    private void getNoticeData(String url) {
        getHttp().onGetRequestCache(true, url, new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) throws Exception {
                NoticeBean noticeBean = ConvertUtil.toObject(result, NoticeBean.class);
                if (noticeBean != null) {
                    lendAdapter.setNoticeBean(noticeBean);
                }
            }

            @Override
            public void onFailed(HttpError error) {

            }
        });
    }

    /**
     * Used both by onResume with stored data and by getMaincardData with network data; a response
     * that does not convert is ignored.
     */
    private void initMainCard(String result) {
        MainCardBean mainCardBean = ConvertUtil.toObject(result, MainCardBean.class);
        if (mainCardBean != null) {
            lendAdapter.setMainCardBean(mainCardBean);
        }
    }

    private void getMaincardData(String url) {
        getHttp().onGetRequestCache(true, url, new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) throws Exception {
                initMainCard(result);
            }

            @Override
            public void onFailed(HttpError error) {

            }
        });
    }

    /**
     * Returns while the fragment is hidden or while an earlier alert is still showing, so at most
     * one alert is shown at a time.
     */
    private void showAlertBox(HomeIndexResponseBean responseBean) {
        HomeIndexResponseBean.ShowBoxBean alertBoxBean = responseBean.getAlert_box();
        if (FragmentHiddened) {
            return;
        }
        if (messageBoxDialog != null && messageBoxDialog.isShowing()) {
            return;
        }

        // The report always includes the message, button text and URL, and includes the cancel
        // text only when it is not blank.
        Map<String, String> map = new HashMap<>();
        map.put("box_content", alertBoxBean.getBox_message());
        map.put("button_content1", alertBoxBean.getBox_button());
        map.put("button_url1", alertBoxBean.getBox_url());
        if (!StringUtil.isBlank(alertBoxBean.getBox_cancel())) {
            map.put("button_content2", alertBoxBean.getBox_cancel());
        }
        ScUtil.sensorDataNewClickReport(context, "coreprocess_homepage_box", map);
        // The dialog cannot be dismissed with back or an outside tap; the apply button jumps to
        // box_url, or, when that is blank, posts a MainPopDialogEvent carrying the bean for other
        // subscribers.
        messageBoxDialog = new MessageBoxDialog.Builder(mActivity)
                .setTv_title_text(alertBoxBean.getBox_title())
                .setTv_msg_text(alertBoxBean.getBox_message())
                .setTv_apply_text(alertBoxBean.getBox_button())
                .setTv_cancel_text(alertBoxBean.getBox_cancel())
                .setCancelable(false)
                .setOnApplyClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (!StringUtil.isBlank(alertBoxBean.getBox_url())) {
                            SchemeUtil.schemeJump(activity, alertBoxBean.getBox_url());
                        } else {
                            EventBus.getDefault().post(new MainPopDialogEvent(alertBoxBean));
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static instance means getInstance builds a new fragment; unregistering
        // pairs with the register call in onCreateView.
        lendFragment = null;
        EventBus.getDefault().unregister(this);
        lendFragment = null;
    }

    /**
     * Makes the view draggable, turns short taps into clicks and snaps the view to the nearer side
     * edge when the finger lifts; the drag state lives in the listener's own fields.
     */
    private void initRewardTask(View tv) {
        tv.setOnTouchListener(new View.OnTouchListener() {
            float downY = 0.0f;
            float moveY = 0.0f;
            float oldY = 0.0f;
            float downX = 0.0f;
            float moveX = 0.0f;
            float oldX = 0.0f;
            long oldTime = 0;
            boolean isMove = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Records the finger's raw position, the view's position and the time; isMove
                    // is reset so every gesture starts as a possible tap.
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        oldY = tv.getY();
                        downX = event.getRawX();
                        oldX = tv.getX();
                        oldTime = System.currentTimeMillis();
                        isMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getRawY();
                        moveX = event.getRawX();
                        // The candidate position is the view's current position plus the finger's
                        // travel since the last applied step; for example, a finger moving from
                        // raw x 100 to 120 with the view at x 50 gives 70.
                        float movePxY = moveY - downY;
                        float moveDisY = tv.getY() + movePxY;
                        float movePxX = moveX - downX;
                        float moveDisX = tv.getX() + movePxX;
                        float mapYDis = Math.abs(moveDisY - oldY);
                        float mapXDis = Math.abs(moveDisX - oldX);
                        // A gesture becomes a drag once the candidate moves more than 5 dp from
                        // the start position on either axis, and it stays a drag until the next
                        // ACTION_DOWN.
                        if (mapYDis > ConvertUtil.dip2px(activity, 5)
                                || mapXDis > ConvertUtil.dip2px(activity, 5)) {
                            isMove = true;
                        }
                        if (isMove) {
                            // Each axis moves only if the view stays inside refreshView vertically
                            // and between 0 and screenWidth horizontally; the reference point
                            // advances only when that axis moves, so finger travel on a blocked
                            // axis keeps adding up.
                            if (moveDisY > refreshView.getTop() && moveDisY + tv.getHeight() < refreshView.getBottom()) {
                                tv.setY(moveDisY);
                                downY = moveY;
                            }
                            if (moveDisX > 0 && moveDisX + tv.getWidth() < screenWidth) {
                                tv.setX(moveDisX);
                                downX = moveX;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap is a gesture that never became a drag and lasted under 300 ms; it
                        // is routed to performClick, which reaches the NoDoubleClickListener set
                        // in initLisenter.
                        if (!isMove) {
                            if (System.currentTimeMillis() - oldTime < 300) {
                                tv.performClick();
                            }
                        }
                        // The view's centre is compared with the screen's middle; for example,
                        // with a 1080 px screen, a width of 100 and x at 400, the centre is 450,
                        // which is below 540, so the view snaps to x 0.
                        float x = tv.getX() + tv.getWidth() / 2;
                        if (x < (screenWidth / 2)) {
                            tv.setX(0);
                        } else {
                            tv.setX(screenWidth - tv.getWidth());
                        }
                        break;
                }
                // Returning true consumes every event, so the view's own click handling never runs
                // except through the performClick above.
                return true;
            }
        });
    }

    private void getActionFromNet(String url) {
        // Skips the request while a pop-list dialog is showing or when the URL is blank; unlike
        // the other home requests, this uses onGetRequest rather than onGetRequestCache, and
        // failures are ignored.
        if (mainPopDialog != null && mainPopDialog.isShowing() || StringUtil.isBlank(url)) {
            return;
        }
        getHttp().onGetRequest(url, new BaseRequestBean(),
                new HttpResultInterface() {
                    @Override
                    public void onSuccess(String result) {
                        // choiceBox runs on every success, including after the fragment has been
                        // hidden, and each show method makes its own hidden check.
                        choiceBox(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                    }
                });
    }

    /**
     * fragment显示隐藏事件
     * 当fragment为hidden状态时，达到请求弹框时，不执行弹框
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged runs when the fragment is hidden or shown inside its host, so this flag
        // tracks that state.
        FragmentHiddened = hidden;
    }

    /**
     * Declares a single callback method, DataNewUserListener.
     */
    public interface onIsNewUserListener {
        void DataNewUserListener();
    }

    /**
     * Divides ALPHA_MAX by one sixth of the screen height, computed with integer division first (a
     * 1920 px screen gives 320), passing 2 as the third argument to Tool.div.
     */
    private double getTotalScreenHeight() {

        int screenHeight = Tool.getScreenHeight(activity);

        double TotalHeight = Tool.div(ALPHA_MAX, screenHeight / 6, 2);


        return TotalHeight;
    }


}
