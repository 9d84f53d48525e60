/*
 * Shows the basic-certification screen: each time it resumes it posts a request for the
 * verification steps, then fills the header texts and builds a vertical list of step rows with
 * connector lines, followed by a button. The button opens BaseAuthActivity directly only if an
 * agreement flag and update time stored in preferences match the stored contract entry with tag 1;
 * otherwise it shows a popup with underlined, clickable agreement titles, and confirming it stores
 * both values. A failed or empty response swaps the content for a no-network panel whose image
 * retries the request. The instance is registered in Tool.activities and in the static activity
 * field while alive.
 */
package com.galvovo.mcc.certification_center.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.PopupWindowManager;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.ActivateMoneyEvent;
import com.galvovo.mcc.lend.BaseAuthActivity;
import com.galvovo.mcc.lend.bean.AuthTopItem;
import com.galvovo.mcc.lend.bean.AuthTopResponseBean;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.net.bean.ContractInfoBean;
import com.galvovo.mcc.util.Constant;
import com.galvovo.mcc.util.MD5Util;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.Tool;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;
import com.galvovo.utils.ViewUtil;
import com.webview.webviewlib.lib.QCActivityTAG;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础认证信息
 */

@QCActivityTAG("base_auth")
public class BaseCertificationActivity extends MyBaseActivity {
    /**
     * Used only to inflate the popup views; mLayoutInflater, made the same way, inflates the list
     * rows and the button row.
     */
    LayoutInflater mInflater;

    /**
     * Screen types passed to connectException; dealException always passes TYPE_NO_CONN.
     */
    private static final int TYPE_NO_DATA = 0;
    private static final int TYPE_NO_CONN = 1;
    TitleView title;
    private TextView tv_next;
    private LinearLayout ll_content;
    private AuthTopResponseBean mAuthTopBean;
    private LayoutInflater mLayoutInflater;
    private LinearLayout auth_ll_no_data;
    private RelativeLayout rl_all_content;
    /**
     * Copied from the response before setFootData runs; a value of 0 replaces the button's label,
     * and any other value keeps the text from the layout.
     */
    private int pass_index;
    private TextView tv_title;
    private TextView tv_data;
    private TextView tv_warning;
    /**
     * Set in initView and cleared in onDestroy, so other code can reach the live instance and sees
     * null once it is destroyed.
     */
    public static BaseCertificationActivity activity;
    /**
     * Tag value that picks the contract entry for this screen out of the stored contract list.
     */
    private static final int TYPE_BASE = 1;
    /**
     * Assigned in goToBaseAuth before the popup is built; the popup's confirm listener writes
     * under this key, so it must not be read before goToBaseAuth has run.
     */
    private String BASE_KEY ;
    private AuthTopItem mAuthTopItem;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_certification);
        // Removed again in onDestroy, so the shared list only holds live instances.
        Tool.activities.add(this);
        SystemBarTintAdjustManager.getInstance()
                .setActivity(this).setStatusBar(R.color.theme_color, true);
        title = (TitleView) findViewById(R.id.title);
        title.setTitle("\u57fa\u7840\u8ba4\u8bc1");
        title.setLeftImageButton(R.drawable.icon_back);
        title.setRightImageButton(R.drawable.icon_kefu);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_data= (TextView) findViewById(R.id.tv_data);
        ll_content= (LinearLayout) findViewById(R.id.ll_content);
        mLayoutInflater = LayoutInflater.from(this);
        rl_all_content= (RelativeLayout) findViewById(R.id.rl_all_content);
        auth_ll_no_data= (LinearLayout) findViewById(R.id.auth_ll_no_data);
        tv_warning= (TextView) findViewById(R.id.tv_warning);
        mInflater = LayoutInflater.from(this);
        activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the step statuses, for example after returning from
        // BaseAuthActivity; getDataFromInet first clears the rows built last time.
        getDataFromInet();
    }



    @Override
    public void initLisenter() {
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Posts the same event as onBackPressed before closing, so both ways out notify
                // subscribers alike.
                EventBus.getDefault().post(new ActivateMoneyEvent(2));
                finish();
            }
        });
        title.showRightButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Tool.startUnicorn(BaseCertificationActivity.this);
            }
        });
        // tv_next is only assigned in setFootData after a response arrives, so this listener is
        // attached only if the rows already exist; setFootData attaches the same listener itself.
        if(tv_next!=null){
            tv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBaseAuth();
                }
            });
        }

    }

    private void goToBaseAuth(){
        BASE_KEY = "Base"+ MD5Util.getMd5Value(Constant.WANGYI_CHAT_UID);
        // The contract list comes from a JSON string kept in preferences; if it is missing or
        // empty the method does nothing.
        List<ContractInfoBean> contractInfolist = JSON.parseArray(SharePreferenceUtil.getInstance(this).getData(Constant.CONTRACT_INFO_KEY),ContractInfoBean.class);
        if(contractInfolist!=null&&contractInfolist.size()>0){
            // Defaults are false and 0, so on a fresh install the check below fails and the popup
            // is shown.
            boolean flag= SharePreferenceUtil.getInstance(this).getBoolData(BASE_KEY,false);
            long updateTime=SharePreferenceUtil.getInstance(this).getlongData(Constant.BASE_UPDATETIME_KEY,0L);
            // Only the first entry with tag TYPE_BASE decides; the break stops the loop after it.
            for (final ContractInfoBean bean:contractInfolist){
                if(bean.getTag()==TYPE_BASE){
                            // Example: stored time 0 and entry update 5 shows the popup; after
                            // confirming, 5 is stored, so the next tap goes straight on. If the
                            // entry's update later becomes 6, the popup appears again.
                            if(flag&&updateTime==bean.getUpdate()){
                                Intent intent=new Intent(BaseCertificationActivity.this, BaseAuthActivity.class);
                                startActivity(intent);
                            }else {
                                // Any exception while building the popup is printed and swallowed,
                                // so the tap then has no visible effect.
                                try{
                                    showPopupWindow(bean);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                    break;
                }
            }
                }
    }

    /**
     * 弹出 弹框
     */
    private void  showPopupWindow(final ContractInfoBean bean) {
        // This view is never shown; it only serves as the parent view handed to the popup builder.
        final View parentView=mInflater.inflate(R.layout.activity_main, null);
        final View rootView=mInflater.inflate(R.layout.layout_future_data, null);
        RelativeLayout tv_confirm= (RelativeLayout) rootView.findViewById(R.id.rl_confirm);
        ImageView iv_future_close= (ImageView) rootView.findViewById(R.id.iv_future_close);
        TextView tv_future_small= (TextView) rootView.findViewById(R.id.tv_future_small);
        TextView tv_future_small_2= (TextView) rootView.findViewById(R.id.tv_future_small_2);
        String text=String.format(getResources().getString(R.string.future_data_detail));
        String threeText=null;
        // When the second title is blank, threeText stays null and every block guarded by it below
        // is skipped.
        if(StringUtil.isBlank(bean.getTitle_2())){
            tv_future_small_2.setVisibility(View.GONE);
        }else{
            tv_future_small_2.setVisibility(View.VISIBLE);
            threeText="《"+bean.getTitle_2()+"》";
        }
        // Keeps the first 27 characters of the resource text and appends the title in 《》; the
        // resource text needs at least 27 characters or substring throws, which goToBaseAuth
        // catches.
        String newText = text.substring(0, 27) + "《" + bean.getTitle() + "》";
        SpannableStringBuilder style=new SpannableStringBuilder(newText);
        UnderlineSpan span = new UnderlineSpan();
        // The range 27 to 29 plus the title length covers the two brackets and the title. Example:
        // a 4-character title gives a 33-character string, and the span runs from 27 to 33.
        style.setSpan(span,27,29+bean.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan spanbold = new StyleSpan(Typeface.BOLD);//粗体
        style.setSpan(spanbold,27,29+bean.getTitle().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.future_data)),27,29+bean.getTitle().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_future_small.setText(style);
        if(!StringUtil.isBlank(threeText)){
            SpannableStringBuilder style2=new SpannableStringBuilder(threeText);
            UnderlineSpan span2 = new UnderlineSpan();
            // Here the string is only the bracketed second title, so 0 to 2 plus its length spans
            // the whole text.
            style2.setSpan(span2,0,2+bean.getTitle_2().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan spanbold2 = new StyleSpan(Typeface.BOLD);//粗体
            style2.setSpan(spanbold2,0,2+bean.getTitle_2().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.future_data)),0,2+bean.getTitle_2().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_future_small_2.setText(style2);
        }
        // Width matches the parent and height wraps the content; the popup's own close button and
        // the three text links dismiss it.
        final PopupWindowManager popupWindowManager=new PopupWindowManager.Builder(this, rootView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true).parentView(parentView).animalStyle(R.style.popwin_anim_style).builder();
        popupWindowManager.setPopupWindowAttributes(this,0.5f,1f);
        iv_future_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowManager.clickDismissPopupWindow();
            }
        });
        // Storing the flag and the entry's update time is what lets goToBaseAuth skip the popup
        // next time; only then is BaseAuthActivity opened.
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharePreferenceUtil.getInstance(BaseCertificationActivity.this).setBoolData(BASE_KEY,true);
                SharePreferenceUtil.getInstance(BaseCertificationActivity.this).setLongData( Constant.BASE_UPDATETIME_KEY,bean.getUpdate());
                Intent intent=new Intent(BaseCertificationActivity.this, BaseAuthActivity.class);
                BaseCertificationActivity.this.startActivity(intent);
                popupWindowManager.clickDismissPopupWindow();
            }

        });
        // Opening an agreement link dismisses the popup without storing anything, so the popup
        // comes back on the next tap.
        tv_future_small.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SchemeUtil.schemeJump(BaseCertificationActivity.this,bean.getUrl());
                popupWindowManager.clickDismissPopupWindow();
            }
        });
        if(!StringUtil.isBlank(threeText)) {
            tv_future_small_2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SchemeUtil.schemeJump(BaseCertificationActivity.this,bean.getUrl_2());
                    popupWindowManager.clickDismissPopupWindow();
                }
            });
        }
    }

    @Override
    public void loadData() {}

    /**
     * Clears old rows, shows the loading indicator and posts an empty request bean; both callbacks
     * hide the loading indicator before acting.
     */
    private void getDataFromInet() {
        revertData();
        String url = MyApplication.getConfig().getServiceUrl("creditCardGetVerificationStepV2");
        MyApplication.loadingDefault(this);
        getHttp().onPostRequest(url, new BaseRequestBean(), new HttpResultInterface() {

            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                try {
                    // Any exception while parsing or building the views is reported as NetFail.
                    mAuthTopBean = ConvertUtil.toObject(result, AuthTopResponseBean.class);
                    if (mAuthTopBean != null && mAuthTopBean.getItem() != null ) {
                        mAuthTopItem = mAuthTopBean.getItem();
                        if (mAuthTopItem != null) {
                            auth_ll_no_data.setVisibility(View.GONE);
                            rl_all_content.setVisibility(View.VISIBLE);
                            // Must be set before setFootData, which reads it for the button label.
                            pass_index = mAuthTopItem.getPass_index();
                            AuthTopItem.Header header = mAuthTopItem.getHeader();
                            setHeadData(header);
                            setFootData();
                        }

                    } else {
                        // NetDataNull has type 0, so no toast appears, but the no-network panel is
                        // still shown.
                        dealException(ExceptionType.NetDataNull);
                    }
                } catch (Exception e) {
                    dealException(ExceptionType.NetFail);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // The message is stored on the enum constant itself, which is a single shared
                // instance, so it outlives this request.
                ExceptionType.NetFail.setMessage(error.getErrMessage());
                dealException(ExceptionType.NetFail);
            }
        });
    }

    /**
     * Removes both the step rows and the button row, because setFootData adds the button into the
     * same container; without this a refetch would duplicate them.
     */
    private void revertData() {
        if (ll_content != null && ll_content.getChildCount() > 0) {
            ll_content.removeAllViews();
        }
    }

    /**
     * Colors connector lines by status: finished rows get theme color above and below, the first
     * unfinished row gets theme above and gray below, and later unfinished rows are gray on both
     * sides. Example: statuses 1,1,0,0 give theme/theme, theme/theme, theme/gray, gray/gray.
     */
    private void setFootData() {
        List<AuthTopItem.ListItem> data = mAuthTopItem.getList();
        if(data!=null&&data.size()>0) {
            int first = 0;
            int last = data.size()-1;
            int i = 0;
            boolean isFirstImage=false;
            for (AuthTopItem.ListItem item : data) {
                View childView = mLayoutInflater.inflate(R.layout.layout_base_certification_item, null);
                TextView tv_title = (TextView) childView.findViewById(R.id.tv_title);
                TextView tv_status = (TextView) childView.findViewById(R.id.tv_status);
                KDLCImageView item_icon = (KDLCImageView) childView.findViewById(R.id.item_icon);
                View top = childView.findViewById(R.id.item_line_top);
                View bottom = childView.findViewById(R.id.item_line_bottom);
                tv_title.setText(item.getTitle());
                if(item.getStatus()==1){//已完成的
                    tv_status.setTextColor(getResources().getColor(R.color.theme_color));
                    top.setBackgroundColor(getResources().getColor(R.color.theme_color));
                    bottom.setBackgroundColor(getResources().getColor(R.color.theme_color));
                }else{//未完成
                    tv_status.setTextColor(getResources().getColor(R.color.home_tag_color));
                    // isFirstImage flips on the first unfinished row only; finished rows after it
                    // still get theme color.
                    if(isFirstImage==false){
                        top.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        bottom.setBackgroundColor(getResources().getColor(R.color.theme_gray));
                        isFirstImage=true;
                    }else{
                        top.setBackgroundColor(getResources().getColor(R.color.theme_gray));
                        bottom.setBackgroundColor(getResources().getColor(R.color.theme_gray));
                    }

                }
                tv_status.setText(item.getOperator());
                MyApplication.getHttp().onLoadImage(item.getLogo(), item_icon);
                // Hiding the top line of the first row and the bottom line of the last keeps the
                // line from extending past the list; a single row hides both.
                if (i == first) {
                    top.setVisibility(View.INVISIBLE);
                }
                if (i == last)  {
                    bottom.setVisibility(View.INVISIBLE);
                }
                ll_content.addView(childView);
                i++;
                childView.setTag(item.getTag_id());
            }
            // The button row is added to the container only when there is at least one step row.
            LinearLayout    btnContent = (LinearLayout) mLayoutInflater.inflate(R.layout.basecertification_buttom, null);

            tv_next=(TextView) btnContent.findViewById(R.id.tv_next);
            ll_content.addView(btnContent);
            if(pass_index==0){
                tv_next.setText("\u5f00\u59cb\u8ba4\u8bc1");
            }
            tv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBaseAuth();
                }
            });
        }
    }
    /**
     * 设置头部数据
     *
     * @param header
     */
    private void setHeadData(AuthTopItem.Header header) {
        // A null header leaves the texts from the previous load in place.
        if (header != null) {
            tv_title.setText(header.getTitle());
            tv_data.setText(header.getData());
            tv_warning.setText(header.getMessage());
        }
    }


    @Override
    public void handleMEssage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Tool.activities.remove(this);
        activity = null;
    }
    /**
     * Type codes drive dealException: 1 and 2 show a toast and 0 shows none; NetDataNull and
     * AllExceptionType share code 0.
     */
    private enum ExceptionType {
        NetDataNull(0),AllExceptionType(0), CollectionDataNull(1), NetFail(2);

        ExceptionType(int type) {
            this.type = type;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        private String message;
        private int type;

        public int getType() {
            return this.type;
        }

        public String getMessage() {
            return this.message;
        }
    }

    /**
     * Whatever the type, the screen ends on the no-network panel; only the toast depends on the
     * type code.
     */
    public void dealException(ExceptionType type) {
        if (type.getType() == 1) {
            showToast("\u7f51\u7edc\u51fa\u9519,\u8bf7\u7a0d\u5019\u518d\u8bd5");
        }
        if (type.getType() == 2) {
            showToast("\u7f51\u7edc\u51fa\u9519,\u8bf7\u7a0d\u5019\u518d\u8bd5");
        }

        connectException(TYPE_NO_CONN);
    }


    /**
     * 布局不能连接网络的页面
     *
     * @param type 0：暂无数据 1 :没有网络信号
     */
    private void connectException(int type) {
        // Hides the content and shows the panel; its confirm button stays hidden, so the only
        // retry is tapping the image.
        auth_ll_no_data.setVisibility(View.VISIBLE);
        rl_all_content.setVisibility(View.GONE);
        ImageView iv_emotion = (ImageView) auth_ll_no_data.findViewById(R.id.iv_emotion);
        TextView tv_message = (TextView) auth_ll_no_data.findViewById(R.id.tv_message);
        TextView btn_confirm = (TextView) auth_ll_no_data.findViewById(R.id.btn_confirm);
        btn_confirm.setVisibility(View.GONE);
        if (type == TYPE_NO_DATA) {
            iv_emotion.setImageResource(R.drawable.icon_nodata);
            tv_message.setText("\u6682\u65e0\u6570\u636e");
        } else if (type == TYPE_NO_CONN) {
            iv_emotion.setImageResource(R.drawable.icon_nosemaphone);
            tv_message.setText("\u65e0\u7f51\u7edc\u4fe1\u53f7,\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
        }
        // Swaps the panels back before refetching, so a new failure brings the panel back through
        // dealException.
        iv_emotion.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                auth_ll_no_data.setVisibility(View.GONE);
                rl_all_content.setVisibility(View.VISIBLE);
                getDataFromInet();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same event as the title's back button after the default back handling.
        EventBus.getDefault().post(new ActivateMoneyEvent(2));
        finish();
    }
}
