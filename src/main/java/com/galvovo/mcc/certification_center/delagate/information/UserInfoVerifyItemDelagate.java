/*
 * Binds one tile of the user-information grid and routes its taps. convert fills the tile from the
 * row's JSON. On tap it either posts a MyInfoItemEvent for an unmet dependency or checks whether
 * the user has accepted the current agreement for the tile's group. showPopupWindow asks for that
 * acceptance and records it in SharePreferenceUtil under the per-group keys, so a later tap whose
 * agreement update time still matches jumps straight to the item URL. onViewRecycled hides the
 * tile until convert binds it again.
 */
package com.galvovo.mcc.certification_center.delagate.information;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageView;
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
import com.alibaba.fastjson.JSONObject;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.bean.information.UserInfoVerifyItemBean;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.controls.PopupWindowManager;
import com.galvovo.mcc.events.MyInfoItemEvent;
import com.galvovo.mcc.net.bean.ContractInfoBean;
import com.galvovo.mcc.util.Constant;
import com.galvovo.mcc.util.MD5Util;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoVerifyItemDelagate extends ItemViewDelegate<JSONObject> {
    /**
     * Consent-flag preference keys, recomputed in convert on every bind before any click can read
     * them and written by the confirm handler in showPopupWindow; each is a group prefix followed
     * by the MD5 of Constant.WANGYI_CHAT_UID.
     */
    public String BASE_KEY;
    public String ADVANCE_KEY;
    public String PLUSPRICE_KEY;
    /**
     * Group ids compared against both UserInfoVerifyItemBean.getGroup_id and
     * ContractInfoBean.getTag; any other group id has no stored consent.
     */
    private final static int TYPE_BASE = 1;
    private final static int TYPE_ADVENCED = 2;
    private final static int TYPE_PLUSPRICE = 3;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_verify_user_info_item;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // Claims rows whose "key" field is "item"; a row without that field yields null and is not
        // claimed.
        return "item".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, final JSONObject jsonObject, int position) {
        final Context context = holder.getContext();
        BASE_KEY="Base"+ MD5Util.getMd5Value(Constant.WANGYI_CHAT_UID);
        ADVANCE_KEY="Advance"+MD5Util.getMd5Value(Constant.WANGYI_CHAT_UID);
        PLUSPRICE_KEY="Plusprice"+MD5Util.getMd5Value(Constant.WANGYI_CHAT_UID);
        LinearLayout item_layout = holder.getView(R.id.item_layout);
        KDLCImageView item_image = holder.getView(R.id.item_image);
        TextView item_text = holder.getView(R.id.item_text);
        AppCompatImageView aiv_plus_price = holder.getView(R.id.aiv_plus_price);
        // The JSON is serialized back and parsed into the bean so that its typed getters drive all
        // the binding below.
        final UserInfoVerifyItemBean itemBean = ConvertUtil.toObject(jsonObject.toJSONString(), UserInfoVerifyItemBean.class);
            // INVISIBLE rather than GONE keeps the cell's space, so a hidden filler tile still
            // holds its slot in the grid; no click listener is set for it.
            if (itemBean.isGridHide()) {
            item_layout.setVisibility(View.INVISIBLE);
            aiv_plus_price.setVisibility(View.INVISIBLE);
            } else {
                // Status picks the text color and badge: 0 is grey and 1 is dark, both with no
                // badge; 2 is grey with the icon_auth_status badge; 3 is grey with the
                // icon_stale_dated badge. Any other value sets neither, so the view keeps whatever
                // an earlier bind left.
                if(itemBean.getStatus()==0) {
                    aiv_plus_price.setVisibility(View.INVISIBLE);
                    item_text.setTextColor(Color.parseColor("#999999"));
            }else if(1==itemBean.getStatus()){
                    aiv_plus_price.setVisibility(View.INVISIBLE);
                    item_text.setTextColor(Color.parseColor("#333333"));
            }else if(2==itemBean.getStatus()){
                    aiv_plus_price.setImageDrawable(holder.getContext().getResources().getDrawable(R.drawable.icon_auth_status));
                    aiv_plus_price.setVisibility(View.VISIBLE);
                    item_text.setTextColor(Color.parseColor("#999999"));
            }else if(3==itemBean.getStatus()){
                    aiv_plus_price.setVisibility(View.VISIBLE);
                    aiv_plus_price.setImageDrawable(holder.getContext().getResources().getDrawable(R.drawable.icon_stale_dated));

                    item_text.setTextColor(Color.parseColor("#999999"));
            }
                item_layout.setVisibility(View.VISIBLE);
            MyApplication.getHttp().onLoadImage(itemBean.getIcon(), item_image);
            item_text.setText(itemBean.getName());
            item_layout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Every tap is reported first, tagged with the group and item name, whichever
                    // branch follows.
                    Map<String,String> map=new HashMap<>();
                    map.put("eventType","信用管理");
                    map.put("eventName","信用管理-我的资料-点击");
                    map.put("name", itemBean.getGroup_name()+"-"+itemBean.getName());
                    ScUtil.sensorDataClickReport(context,"eventXJK",map);
                    //如果有dep_key，且其状态不为1，发送事件跳转到依赖项
                    if (!(StringUtil.isBlank(itemBean.getDep_key()))&&itemBean.getDep_status()!=1){

                        EventBus.getDefault().post(new MyInfoItemEvent(itemBean.getDep_key()));
                    }else {
                        // The agreement list is cached in preferences as a JSON array; if it is
                        // missing or empty, the tap does nothing beyond the report.
                        List<ContractInfoBean> contractInfolist = JSON.parseArray(SharePreferenceUtil.getInstance(context).getData(Constant.CONTRACT_INFO_KEY), ContractInfoBean.class);

                        if (contractInfolist != null && contractInfolist.size() > 0) {
                            boolean isShow = false;
                            long update_tim = 0;
                            // Groups 1 to 3 load the stored consent flag and the agreement update
                            // time saved at acceptance. Any other group jumps to the item URL at
                            // once, and isShow stays false.
                            switch (itemBean.getGroup_id()) {
                                case TYPE_BASE:
                                    isShow = SharePreferenceUtil.getInstance(context).getBoolData(BASE_KEY, false);
                                    update_tim = SharePreferenceUtil.getInstance(context).getlongData(Constant.BASE_UPDATETIME_KEY, 0);
                                    break;
                                case TYPE_ADVENCED:
                                    isShow = SharePreferenceUtil.getInstance(context).getBoolData(ADVANCE_KEY, false);
                                    update_tim = SharePreferenceUtil.getInstance(context).getlongData(Constant.ADVANCE_UPDATETIME_KEY, 0);
                                    break;
                                case TYPE_PLUSPRICE:
                                    isShow = SharePreferenceUtil.getInstance(context).getBoolData(PLUSPRICE_KEY, false);
                                    update_tim = SharePreferenceUtil.getInstance(context).getlongData(Constant.PLUSPRICE_UPDATETIME_KEY, 0);
                                    break;
                                default:
                                    SchemeUtil.schemeJump(context,itemBean.getUrl());
                                    break;
                            }
                            // Only the first agreement whose tag equals the group id is used.
                            // Example: with the flag true and a stored time of 100, an agreement
                            // update of 100 jumps directly. If the agreement now has update 120,
                            // the popup shows again, and confirming stores 120.
                            for (ContractInfoBean bean : contractInfolist) {
                                if (bean.getTag() == itemBean.getGroup_id()) {
                                    if (isShow==true&&update_tim==bean.getUpdate()) {

                                        SchemeUtil.schemeJump(context,itemBean.getUrl());
                                    } else {
                                        try {
                                            // The cast needs the holder's context to be an
                                            // Activity; any exception from building the popup is
                                            // swallowed, so the tap then has no visible effect.
                                            showPopupWindow((Activity) context, bean, itemBean);
                                        }catch (Exception e){

                                        }
                                    }
                                    break;
                                }
                            }
                        }

                    }
                }
            });
            }
    }

    /**
     * 显示确认协议弹窗
     *
     * @param context
     */
    private void showPopupWindow(final Activity context, final ContractInfoBean bean,final UserInfoVerifyItemBean itemBean) {
        // parentView is inflated only to hand PopupWindowManager a view to show against; it is not
        // added to any layout here.
        LayoutInflater lf = LayoutInflater.from(context);
        View parentView = lf.inflate(R.layout.activity_main, null);
        View rootView = lf.inflate(R.layout.layout_future_data, null);
        RelativeLayout tv_confirm = rootView.findViewById(R.id.rl_confirm);
        ImageView iv_future_close = rootView.findViewById(R.id.iv_future_close);
        TextView tv_future_small = rootView.findViewById(R.id.tv_future_small);
        TextView tv_future_small_2 = rootView.findViewById(R.id.tv_future_small_2);
        // The first 27 characters of the resource text form the lead-in, and the agreement title
        // in book-title brackets is appended after them.
        String text = String.format(context.getResources().getString(R.string.future_data_detail));
        String threeText =null;
        if (StringUtil.isBlank(bean.getTitle_2())){
             tv_future_small_2.setVisibility(View.GONE);

        }else {
            tv_future_small_2.setVisibility(View.VISIBLE);
            threeText =  "《" + bean.getTitle_2() + "》";
        }
        String newText = text.substring(0, 27) + "《" + bean.getTitle() + "》";
        SpannableStringBuilder style = new SpannableStringBuilder(newText);
        UnderlineSpan span = new UnderlineSpan();
        // Spans run from 27 to the title length plus 29, covering both brackets and the title.
        // Example: a title of length 4 gives a 33-character string, and the spans cover 27 to 33.
        style.setSpan(span, 27, bean.getTitle().length() + 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//下划线
        StyleSpan spanbold = new StyleSpan(Typeface.BOLD);
        style.setSpan(spanbold, 27, bean.getTitle().length() + 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.future_data));
        style.setSpan(blueSpan, 27, bean.getTitle().length() + 29, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//颜色
        tv_future_small.setText(style);
        // threeText is null when the second title is blank, so its styling and listener are set
        // only when that text view is visible.
        if (!(StringUtil.isBlank(threeText))) {
            SpannableStringBuilder style2 = new SpannableStringBuilder(threeText);
            UnderlineSpan span2 = new UnderlineSpan();
            // The title length plus 2 spans the whole bracketed second title.
            style2.setSpan(span2, 0, bean.getTitle_2().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//下划线
            StyleSpan spanbold2 = new StyleSpan(Typeface.BOLD);
            style2.setSpan(spanbold2, 0, bean.getTitle_2().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
            ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.future_data));
            style2.setSpan(blueSpan2, 0, bean.getTitle_2().length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//颜色
            tv_future_small_2.setText(style2);
        }
        // The popup is built anew on each tap; close, confirm and both title links all dismiss it
        // through clickDismissPopupWindow.
        final PopupWindowManager popupWindowManager = new PopupWindowManager.Builder(context, rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true)
                .parentView(parentView)
                .animalStyle(R.style.popwin_anim_style)
                .builder();
        popupWindowManager.setPopupWindowAttributes(context, 0.5f, 1.0f);
        iv_future_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowManager.clickDismissPopupWindow();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming records the consent flag and this agreement's update time for the
                // group, which is exactly the pair the click handler in convert compares to skip
                // the popup next time. Groups outside 1 to 3 store nothing.
                switch (itemBean.getGroup_id()) {
                    case TYPE_BASE:
                        SharePreferenceUtil.getInstance(context).setBoolData(BASE_KEY,true);
                        SharePreferenceUtil.getInstance(context).setLongData(Constant.BASE_UPDATETIME_KEY,bean.getUpdate());
                        break;
                    case TYPE_ADVENCED:
                        SharePreferenceUtil.getInstance(context).setBoolData(ADVANCE_KEY,true);
                        SharePreferenceUtil.getInstance(context).setLongData(Constant.ADVANCE_UPDATETIME_KEY,bean.getUpdate());
                        break;
                    case TYPE_PLUSPRICE:
                        SharePreferenceUtil.getInstance(context).setBoolData(PLUSPRICE_KEY,true);
                        SharePreferenceUtil.getInstance(context).setLongData(Constant.PLUSPRICE_UPDATETIME_KEY,bean.getUpdate());
                        break;
                }
                    // The popup is dismissed before the jump to the item URL.
                    popupWindowManager.clickDismissPopupWindow();
                SchemeUtil.schemeJump(context,itemBean.getUrl());
            }
        });
        tv_future_small.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the title text opens the agreement itself rather than the item, and
                // records no consent.
                SchemeUtil.schemeJump(context,bean.getUrl());
                popupWindowManager.clickDismissPopupWindow();
            }
        });
        if (!(StringUtil.isBlank(threeText))) {
            tv_future_small_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeUtil.schemeJump(context, bean.getUrl_2());
                    popupWindowManager.clickDismissPopupWindow();
                }
            });
        }
    }


    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Hides the tile while it sits in the pool; convert sets it VISIBLE again unless the row
        // is a hidden filler.
        if (holder.getView(R.id.item_layout) != null) {
            holder.getView(R.id.item_layout).setVisibility(View.INVISIBLE);
        }
    }
}
