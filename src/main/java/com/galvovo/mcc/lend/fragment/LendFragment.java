/*
 * Runs the home lending screen. It binds the card, wheel, seek-bar and loan-status views, requests
 * the creditAppIndex service on every resume, and redraws from homeIndex and moneyPeriodBean in
 * refreshView. When the index carries loan info, statusContent shows a timeline of status rows.
 * Otherwise loanContent shows money and day seek bars whose progress maps to list indices in steps
 * of 100, and computeInterest splits the chosen money into principal and interest. The listener,
 * callback and handler objects are each built with a reference to this fragment. The fragment
 * stays registered with EventBus from onActivityCreated to onDestroyView, so a RefreshEvent in
 * that span can trigger a reload.
 */
package com.galvovo.mcc.lend.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.controls.HomeSeekBar;
import com.galvovo.mcc.controls.PullToZoomScrollView;
import com.galvovo.mcc.event.RefreshEvent;
import com.galvovo.mcc.lend.bean.ConfirmFailed;
import com.galvovo.mcc.lend.bean.ConfirmLoanRequestBean;
import com.galvovo.mcc.lend.bean.HomeIndexBean;
import com.galvovo.mcc.lend.bean.LoanInfo;
import com.galvovo.mcc.lend.bean.MoneyPeriodBean;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.StatusBarUtil;
import com.galvovo.utils.ScreenUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LendFragment extends MyBaseFragment {
    /**
     * Eight digit views, looked up by position from itemIds, so both arrays must keep the same
     * length and order; refreshView writes one character of cardNumberText into each.
     */
    private TextView[] itemTexts = new TextView[8];
    private int[] itemIds = new int[]{R.id.amount1, R.id.amount2, R.id.amount3, R.id.amount4, R.id.amount5, R.id.amount6, R.id.amount7, R.id.amount8};
    private TextView cardType;
    private TextView cardTypeEn;
    private TextView phoneAuth;
    private TextView cardNum;
    private TextView loanCount;
    private TextView creditLimit;
    private AbstractWheel wheelView;
    private TextView headerText;
    private ImageView messageIcon;
    private TextView infoText;
    private TextView limitText;
    private TextView limitTip1;
    private TextView limitTip2;

    private TextView hintText;
    private TextView rentButton;
    private KDLCImageView cardLogo;

    KDLCImageView tagImage1;
    KDLCImageView tagImage2;

    private TextView startMoney;
    private TextView endMoney;
    private TextView startDay;
    private TextView endDay;
    /**
     * Strings shown in the cyclic wheel; refreshView installs an adapter for them only when the
     * list holds at least one entry.
     */
    List<String> amountList = new ArrayList<String>();

    View rootView;

    private View paddingView;
    private RelativeLayout creditCardLayout;

    RelativeLayout moneyLayout;
    RelativeLayout dayLayout;
    TextView moneyText;
    TextView dayText;
    LinearLayout.LayoutParams titleLayoutParams;

    HomeSeekBar moneySeekBar;
    HomeSeekBar daySeekBar;

    RelativeLayout contentLayout;
    RelativeLayout titleContent;
    RelativeLayout actionLayout;
    RelativeLayout buttonLayout;
    LinearLayout loanContent;
    LinearLayout statusContent;
    LinearLayout tagLayout;
    LinearLayout limitLayout;

    HomeIndexBean homeIndex;
    MoneyPeriodBean moneyPeriodBean;

    KDLCImageView newsImage;

    private PullToZoomScrollView scrollView;

    /**
     * Seek bar maxima computed as (entries - 1) * 100, so each list entry spans 100 progress
     * units; a refresh that supplies fewer than two entries leaves the previous value in place.
     */
    private int moneyMax;
    private int dayMax;

    int moneyProgress;
    int dayProgress;
    /**
     * Amount and period sent by submitLoan, which refuses either one when it is zero or negative;
     * computeInterest also reads money.
     */
    int money;
    int period;
    /**
     * Results of computeInterest, shown with two decimals in limitTip1 and limitTip2.
     */
    private double principalAmount;
    private double interestAmount;

    /**
     * Set on the first onResume, so the placeholder card from showDefaultInfo appears only before
     * the first index load.
     */
    boolean indexLoaded;
    boolean newsLoaded;

    private LinearLayout phoneAuthLayout;

    /**
     * Split character by character across itemTexts in refreshView, one character per view in
     * order.
     */
    String cardNumberText;

    TextView titleText;

    private TextView loanTag;
    LinearLayout statusItemView;

    /**
     * Shared instance handed out by getInstance; onDestroyView sets it back to null.
     */
    public static LendFragment instance;

    /**
     * Returns the cached fragment, creating one on the first call or after onDestroyView has
     * cleared the reference.
     */
    public static MyBaseFragment getInstance() {
        if (instance == null) {
            instance = new LendFragment();
        }
        return instance;
    }

    /**
     * The register here must stay paired with the unregister in onDestroyView, because EventBus
     * rejects a second registration of the same subscriber, and an unpaired one keeps the fragment
     * subscribed after its views are gone.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ attributes on the layout's root element are
        // not applied from any container.
        rootView = inflater.inflate(R.layout.fragment_lend_maintext, null);
        // The background task starts before the views below are looked up and runs on its own
        // thread alongside the rest of this method.
        new Thread(new LendBackgroundTask(this)).start();
        initViews(rootView);
        initListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //反注册事件
        EventBus.getDefault().unregister(this);
        // Clearing the static reference makes getInstance build a new fragment next time instead
        // of returning one whose view has been destroyed.
        instance = null;
    }


    int statusBarHeight = 0;

    private void initViews(View rootView) {
        statusBarHeight = SystemBarUtil.getStatusBarHeight(getActivity());
        // Fills itemTexts by index from the matching itemIds entry.
        for (int i = 0; i < itemIds.length; i++) {
            itemTexts[i] = (TextView) rootView.findViewById(itemIds[i]);
        }
        messageIcon = (ImageView) rootView.findViewById(R.id.iv_message);
        limitText = (TextView) rootView.findViewById(R.id.tv_limit);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.content);
        loanContent = (LinearLayout) rootView.findViewById(R.id.ll_loan_content);
        statusContent = (LinearLayout) rootView.findViewById(R.id.ll_status_content);
        statusItemView = (LinearLayout) rootView.findViewById(R.id.ll_status_item_view);
        titleContent = (RelativeLayout) rootView.findViewById(R.id.rl_lend_title_content);
        actionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_action);
        buttonLayout = (RelativeLayout) rootView.findViewById(R.id.rl_btn);
        tagLayout = (LinearLayout) rootView.findViewById(R.id.ll_tag);
        limitLayout = (LinearLayout) rootView.findViewById(R.id.ll_limit);

        paddingView = rootView.findViewById(R.id.paddingView);
        creditCardLayout = (RelativeLayout) rootView.findViewById(R.id.rl_lend_crad);

        scrollView = (PullToZoomScrollView) rootView.findViewById(R.id.home_scrollview);
        titleText = (TextView) rootView.findViewById(R.id.tv_lend_title);

        wheelView = (AbstractWheel) rootView.findViewById(R.id.wheel_view);
        cardLogo = (KDLCImageView) rootView.findViewById(R.id.iv_home_card_logo);

        moneySeekBar = (HomeSeekBar) rootView.findViewById(R.id.hsb_selected_money);
        daySeekBar = (HomeSeekBar) rootView.findViewById(R.id.hsb_selected_day);

        phoneAuthLayout = (LinearLayout) rootView.findViewById(R.id.ll_phone_auth);
        phoneAuth = (TextView) rootView.findViewById(R.id.tv_phone_auth);

        moneyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_money);
        moneyText = (TextView) rootView.findViewById(R.id.tv_money);
        dayLayout = (RelativeLayout) rootView.findViewById(R.id.rl_day);
        dayText = (TextView) rootView.findViewById(R.id.tv_day);

        cardType = (TextView) rootView.findViewById(R.id.tv_card_type);
        cardTypeEn = (TextView) rootView.findViewById(R.id.tv_card_type_en);
        phoneAuth = (TextView) rootView.findViewById(R.id.tv_phone_auth);
        creditLimit = (TextView) rootView.findViewById(R.id.tv_credit_limit);
        cardNum = (TextView) rootView.findViewById(R.id.tv_card_num);
        loanCount = (TextView) rootView.findViewById(R.id.tv_loan_count);
        limitTip1 = (TextView) rootView.findViewById(R.id.tv_home_limit1);
        limitTip2 = (TextView) rootView.findViewById(R.id.tv_home_limit2);
        rentButton = (TextView) rootView.findViewById(R.id.tv_rent_btn);
        tagImage1 = (KDLCImageView) rootView.findViewById(R.id.iv_home_tag1);
        tagImage2 = (KDLCImageView) rootView.findViewById(R.id.iv_home_tag2);

        startMoney = (TextView) rootView.findViewById(R.id.tv_start_money);
        endMoney = (TextView) rootView.findViewById(R.id.tv_end_money);
        startDay = (TextView) rootView.findViewById(R.id.tv_start_day);
        endDay = (TextView) rootView.findViewById(R.id.tv_end_day);

        loanTag = (TextView) rootView.findViewById(R.id.tv_loan_tag);

        newsImage = (KDLCImageView) rootView.findViewById(R.id.iv_news);

    }

    private void bindNewsTouch() {
        newsImage.setOnTouchListener(new NewsTouchListener(this));
    }

    /**
     * Created when the fragment object is constructed, with a reference to this fragment.
     */
    Handler handler = new LendHandler(this);

    final void scrollWheelNext() {
        // Moves the wheel one item forward with animation; the wheel is set cyclic in
        // initListeners, so moving past the last item wraps to the first.
        wheelView.setCurrentItem(wheelView.getCurrentItem() + 1, true);
    }

    /**
     * Set by onEventMainThread when a refresh arrives before moneyLayout and dayLayout have a
     * width.
     */
    boolean pendingLayout = false;

    /**
     * 根据首页数据刷新View
     */
    final void refreshView() {
        //刷新活动
        if (homeIndex.getAct_info() != null) {
            newsImage.setVisibility(View.VISIBLE);
            MyApplication.getHttp().loadImage(homeIndex.getAct_info().getAct_logo(), newsImage, new NewsImageLoadListener(this));
        } else {
            newsImage.setVisibility(View.GONE);
        }
        titleText.setText(MyApplication.getHomeTitle((Context) activity));
        cardType.setText(homeIndex.getCard_title());
        getHttp().loadImage(homeIndex.getCard_logo(), cardLogo);
        phoneAuth.setText(homeIndex.getCard_verify_step());
        cardNum.setText(homeIndex.getCard_no());
        loanCount.setText("成功借款" + homeIndex.getSuccess_times() + "次");
        // The card amount is divided by 100 before display, in the same way as the start and end
        // amounts below.
        creditLimit.setText((homeIndex.getCard_amount() / 100) + "");

        if (amountList != null && amountList.size() > 0) {
            antistatic.spinnerwheel.adapters.d<String> adapter = new antistatic.spinnerwheel.adapters.d<String>(context, R.layout.layout_ad_text_item, amountList);
            adapter.setTextSize(13);
            wheelView.setViewAdapter(adapter);
        }
        // Each character goes into the itemTexts view at the same index, so the text is expected
        // to fit the eight views.
        if (cardNumberText != null && cardNumberText.length() > 0) {
            char[] chars = cardNumberText.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                itemTexts[i].setText(chars[i] + "");
            }
        }
        // Non-null loan info selects the status timeline; its absence selects the money and day
        // selection pane.
        if (homeIndex.getLoan_infos() != null) {
            statusContent.setVisibility(View.VISIBLE);
            loanContent.setVisibility(View.GONE);
            showLoanStatus();
        } else {
            statusContent.setVisibility(View.GONE);
            loanContent.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(homeIndex.getTip1_img())) {
                MyApplication.getHttp().loadImage(homeIndex.getTip1_img(), tagImage1, new TagImage1LoadListener(this));
            }
            if (!StringUtil.isEmpty(homeIndex.getTip2_img())) {
                MyApplication.getHttp().loadImage(homeIndex.getTip2_img(), tagImage2, new TagImage2LoadListener(this));
            }
            if (moneyPeriodBean != null) {
                // This local list of amounts from moneyPeriodBean hides the amountList field that
                // feeds the wheel.
                List<Integer> amountList = moneyPeriodBean.getAmounts();
                if (amountList != null && amountList.size() >= 2) {
                    // With five amounts the maximum is (5 - 1) * 100 = 400, and progress 0..400
                    // divided by 100 gives indices 0..4.
                    moneyMax = (amountList.size() - 1) * 100;
                    startMoney.setText(amountList.get(0) / 100 + "元");
                    endMoney.setText(amountList.get(amountList.size() - 1) / 100 + "元");
                }

                List<?> dayList = moneyPeriodBean.getDays();
                if (dayList != null && dayList.size() >= 2) {
                    dayMax = (dayList.size() - 1) * 100;
                    startDay.setText(dayList.get(0) + "天");
                    endDay.setText(dayList.get(dayList.size() - 1) + "天");
                }
            }

            // Both seek bars start at their maximum, so the initial selection is the last amount
            // and the last period.
            moneySeekBar.setMax(moneyMax);
            moneySeekBar.setProgress(moneyMax);
            daySeekBar.setMax(dayMax);
            daySeekBar.setProgress(dayMax);
        }
    }

    /**
     * 展示借款中的状态
     */
    private void showLoanStatus() {
        // Clearing first keeps repeated refreshes from stacking duplicate rows and buttons.
        statusItemView.removeAllViews();
        LoanInfo loanInfo = homeIndex.getLoan_infos();
        loanTag.setText(loanInfo.getHeader_tip());
        List<LoanInfo.ListsBean> loanInfoList = loanInfo.getLists();
        if (loanInfoList != null && loanInfoList.size() > 0) {
            for (int i = 0; i < loanInfoList.size(); i++) {
                LoanInfo.ListsBean info = loanInfoList.get(i);
                // The first row always uses item1, even in a one-row list; the last row of two or
                // more uses item3, and the rows between use item2.
                if (i == 0) {
                    addLoanStatusItem(info, R.layout.layout_loan_status_item1);
                } else if (i == loanInfoList.size() - 1) {
                    addLoanStatusItem(info, R.layout.layout_loan_status_item3);
                } else {
                    addLoanStatusItem(info, R.layout.layout_loan_status_item2);
                }
            }
        }
        LoanInfo.Button button = loanInfo.getButton();
        // The optional button goes after all rows, and its click listener keeps the button id
        // given by the server.
        if (button != null) {
            final String id = button.getId();
            View buttonView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loan_status_button, null);
            TextView iKnowButton = (TextView) buttonView.findViewById(R.id.tv_ikonw_btn);
            iKnowButton.setText(button.getMsg());
            iKnowButton.setOnClickListener(new LoanStatusButtonClickListener(this, id));
            statusItemView.addView(buttonView);
        }
    }

    /**
     * Shows the loading indicator, then posts the loan id to the creditLoanConfirmFailedLoan
     * service; ConfirmFailedCallback receives the reply.
     */
    private void requestConfirmFailed(String id) {
        MyApplication.showLoading(getActivity());
        ConfirmFailed confirmFailedPost = new ConfirmFailed();
        confirmFailedPost.setId(id);
        String failedUrl = MyApplication.getServiceConfig().getUrl("creditLoanConfirmFailedLoan");
        getHttp().post(failedUrl, confirmFailedPost, new ConfirmFailedCallback(this));
    }

    /**
     * 添加借款中的条目 ，并为条目填充相应信息
     */
    private void addLoanStatusItem(LoanInfo.ListsBean listBean, int resouce) {
        // Inflated with a null parent and then appended to statusItemView, so rows appear in call
        // order.
        View view = LayoutInflater.from(getActivity()).inflate(resouce, null);
        ImageView itemIcon = (ImageView) view.findViewById(R.id.item_icon);
        View itemLine = view.findViewById(R.id.item_line);
        TextView itemTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView itemInfo = (TextView) view.findViewById(R.id.tv_info);
        // The title is parsed as HTML, while the body is set as plain text.
        itemTitle.setText(Html.fromHtml(listBean.getTitle()));
        itemInfo.setText(listBean.getBody());
        // Tag 0 greys the row, tag 1 shows the passed icon in theme colour, and tag 2 shows the
        // not-passed icon; any other value keeps the layout's own styling.
        if (listBean.getTag() == 0) {//如果tag为0 ，则表示未开始，否则已开始
            itemIcon.setImageResource(R.drawable.icon_loan_status_nostart);
            itemLine.setBackgroundResource(R.color.theme_gray);
            itemTitle.setTextColor(getResources().getColor(R.color.global_label_color));
            itemInfo.setTextColor(getResources().getColor(R.color.global_label_color));
        } else if (listBean.getTag() == 1) {
            itemIcon.setImageResource(R.drawable.icon_loan_status_passed);
            itemLine.setBackgroundResource(R.color.theme_color);
            itemTitle.setTextColor(getResources().getColor(R.color.global_black_color));
            itemInfo.setTextColor(getResources().getColor(R.color.global_black_color));
        } else if (listBean.getTag() == 2) {
            itemIcon.setImageResource(R.drawable.icon_loan_status_nopassed);
            itemLine.setBackgroundResource(R.color.home_tag_color);
            itemTitle.setTextColor(getResources().getColor(R.color.global_black_color));
            itemInfo.setTextColor(getResources().getColor(R.color.global_black_color));
        }
        statusItemView.addView(view);
    }

    final void showDefaultInfo() {
        // Both panes become INVISIBLE rather than GONE, so they keep their space in the layout
        // while the placeholder card values are shown.
        statusContent.setVisibility(View.INVISIBLE);
        loanContent.setVisibility(View.INVISIBLE);
        cardType.setText("现金白卡");
        phoneAuth.setText("认证 0/6");
        cardNum.setText("8888 XXXX 8888 8888");
        loanCount.setText("成功借款0次");
        creditLimit.setText("1000");
    }

    /**
     * Shows the loading indicator, then requests the index with an empty base request bean;
     * HomeIndexCallback receives the reply.
     */
    final void loadIndex() {
        MyApplication.showLoading(getActivity());
        String indexUrl = MyApplication.getServiceConfig().getUrl("creditAppIndex");
        getHttp().get(indexUrl, new BaseRequestBean(), new HomeIndexCallback(this));
    }


    /**
     * Rounds half-up to two decimals from the exact binary value of d, so 1.005, stored as
     * 1.00499999..., gives 1.0.
     */
    private double roundToTwo(double d) {
        BigDecimal bd = new BigDecimal(d);
        d = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return d;
    }

    /**
     * The index is requested on every resume; the default card is shown only the first time, while
     * that first request is still outstanding.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadIndex();

        if (!indexLoaded) {
            showDefaultInfo();
            indexLoaded = true;
        }
    }

    private void initListeners() {

        bindNewsTouch();

        // Cyclic mode lets scrollWheelNext keep advancing past the last item.
        wheelView.setCyclic(true);
        wheelView.setOnTouchListener(new WheelTouchListener(this));

        messageIcon.setOnClickListener(new MessageClickListener(this));

        limitText.setOnClickListener(new LimitClickListener(this));

        newsImage.setOnClickListener(new NewsClickListener(this));

        moneySeekBar.setOnSeekBarChangeListener(new MoneySeekBarListener(this));

        daySeekBar.setOnSeekBarChangeListener(new DaySeekBarListener(this));

        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ContentLayoutListener(this));

        scrollView.setOnPullEvent(new PullEventListener(this));

        phoneAuthLayout.setOnClickListener(new PhoneAuthClickListener(this));

        rentButton.setOnClickListener(new RentClickListener(this));
    }

    /**
     * 根据所选期限计算利息及扣除利息后的金额
     */
    final void computeInterest() {
        // With no money selected, both tips show 0.00 and no list lookups are made.
        if (money == 0) {
            limitTip1.setText("0.00");
            limitTip2.setText("0.00");
        } else {
            // Progress maps back to a period index in steps of 100, so progress 250 gives index 2;
            // the index must be within the interests list.
            int periodIndex = daySeekBar.getProgress() / 100;
            // Interest is the chosen period's interest / 100 scaled by money as a share of the
            // largest amount * 100. With interest 3000, money 500 and largest amount 100000, this
            // gives 30.0 * 0.5 = 15.0, and principal 485.00.
            interestAmount = (Integer) moneyPeriodBean.getInterests().get(periodIndex) / 100.0 * ((double) money * 100 / (Integer) moneyPeriodBean.getAmounts().get(moneyPeriodBean.getAmounts().size() - 1));
            principalAmount = money - interestAmount;
            limitTip1.setText(new DecimalFormat("0.00").format(principalAmount));
            limitTip2.setText(new DecimalFormat("0.00").format(interestAmount));
        }
    }


    final void adjustLayout() {
        // From KitKat on, the padding view is set to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) paddingView.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(getActivity());
            paddingView.setLayoutParams(params);
        }

        int height;
        // The header takes whatever contentLayout height remains after the visible pane. When
        // loanContent is INVISIBLE or GONE, statusContent is subtracted instead.
        if (loanContent.getVisibility() == View.VISIBLE) {
            height = contentLayout.getHeight() - loanContent.getHeight();
        } else {

            height = contentLayout.getHeight() - statusContent.getHeight();
        }


        // Screens shorter than 900 pixels use 40% of the screen height instead, so a 800-pixel
        // screen gives 320.
        if (ScreenUtil.getScreenHeight(getActivity()) < 900) {
            height = (int) (ScreenUtil.getScreenHeight(getActivity()) * 0.40);
        }
        titleLayoutParams = (LinearLayout.LayoutParams) titleContent.getLayoutParams();
        titleLayoutParams.height = height;
        scrollView.setHeaderHeight(height);
        titleContent.setLayoutParams(titleLayoutParams);
        // A layout listener is added to the title on each call, and it is built with a reference
        // to this fragment.
        ViewTreeObserver vto2 = titleContent.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new TitleLayoutListener(this));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) creditCardLayout.getLayoutParams();
        // The card gets the header height minus 65dp and the padding view's current height; with
        // 320, 65dp at density 2 (130) and 50 padding, that is 140.
        layoutParams.height = height - ScreenUtil.dip2px(getActivity(), 65.0F) - paddingView.getHeight();
        creditCardLayout.setLayoutParams(layoutParams);
        creditCardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called by EventBus on the main thread for each RefreshEvent posted while the fragment is
     * registered. It reloads right away only when both layouts have a width, and otherwise records
     * the deferred reload in pendingLayout.
     */
    public void onEventMainThread(RefreshEvent event) {

        if (moneyLayout.getWidth() > 0 && dayLayout.getWidth() > 0) {
            reload();
        } else {
            pendingLayout = true;
        }


        // A new MoneyLayoutListener is attached on every event, whether or not the reload already
        // ran.
        ViewTreeObserver vto1 = moneyLayout.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new MoneyLayoutListener(this));
    }

    final void reload() {
        loadIndex();
    }


    /**
     * 提交借款金额和期限
     */
    final void submitLoan() {
        // Money is checked before period, so when both are invalid only the amount error is shown.
        if (money <= 0) {
            showToast("借款金额错误");
        } else if (period <= 0) {
            showToast("借款期限错误");
        } else {
            String url = MyApplication.getServiceConfig().getUrl("creditLoanGetConfirmLoan");
            ConfirmLoanRequestBean confirmLoanRequestBean = new ConfirmLoanRequestBean();
            confirmLoanRequestBean.setMoney(money);
            confirmLoanRequestBean.setPeriod(period);
            //显示加载
            MyApplication.showLoading(getActivity());
            getHttp().post(url, confirmLoanRequestBean, new ConfirmLoanCallback(this));
        }
    }


    /**
     * Paints a filled, anti-aliased rounded rectangle into a bitmap the size of the view and uses
     * it as the background. The view must already have a nonzero width and height for the bitmap
     * to be created, and color must be a string Color.parseColor accepts.
     */
    private void setRoundBackground(View view, String color, float roundSize) {
        Bitmap mBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        RectF mRectF = new RectF(0, 0, view.getWidth(), view.getHeight());

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor(color));

        canvas.drawRoundRect(mRectF, roundSize, roundSize, mPaint);
        canvas.save();
        canvas.restore();
        BitmapDrawable mBitmapDrawable = new BitmapDrawable(mBitmap);
        view.setBackgroundDrawable(mBitmapDrawable);
    }

}
