/*
 * Renders one verification row in a recycler list of JSON items. Items whose "key" is "verify" are
 * converted to a NewMainCardAuthBean, and the row is filled with that bean's name, tip, icon and
 * status colours. A select_type of 1 makes the row inert. Other values make it clickable: a click
 * posts a MainCardAuthItemEvent on the default EventBus, then asks for a prerequisite
 * verification, jumps to a scheme URL or opens an action sheet of sub-options. The Context taken
 * from the holder in convert is kept in a field and used by every later helper and click handler,
 * so convert must run before any of them.
 */
package com.galvovo.mcc.maincard.delagate;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.maincard.bean.maincardbean.MainCardAuthBean;
import com.galvovo.mcc.maincard.bean.maincardbean.NewMainCardAuthBean;
import com.galvovo.mcc.maincard.event.MainCardAuthItemEvent;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.ActionSheetDialog;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ToastUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：主卡模块    认证模块适配器
 */

public class NewMainCardAuthDelagate extends ItemViewDelegate<JSONObject>{
    /**
     * Holds the most recently built sub-option action sheet; each select_type 2 click replaces it
     * with a new one.
     */
    private ActionSheetDialog dialog;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_layout_maincard_authitem;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // Claims only items whose "key" equals "verify"; with the constant on the left, a missing
        // key gives false instead of throwing.
        return  "verify".equals(item.getString("key"));
    }

    /**
     * Reset on every bind from the holder; dialogs, resource lookups and scheme jumps all read it,
     * so it holds the context of the last bound row.
     */
    private Context mContext;
    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        mContext=holder.getContext();
        // Maps the JSON onto the bean by round-tripping it through its string form; when the
        // result or its list bean is null, the row is left unbound and a toast is shown.
        NewMainCardAuthBean mainCardBean = ConvertUtil.toObject(jsonObject.toJSONString(), NewMainCardAuthBean.class);
       if(mainCardBean!=null && mainCardBean.getListbean()!=null){
           doAuthItem(holder,mainCardBean);
       }else{
           ToastUtil.showToast(mContext,"网络数据异常");
       }
    }

    private void doAuthItem(ViewHolder holder,NewMainCardAuthBean mainCardBean){
        // Repeats convert's check, so a direct call with an incomplete bean binds nothing.
        if(mainCardBean==null || mainCardBean.getListbean()==null){
            return;
        }
        final MainCardAuthBean.MainCardAuthBodyBean.ListBean listBean=mainCardBean.getListbean();
        RelativeLayout view= (RelativeLayout) holder.getView(R.id.rl_auth_item);
        KDLCImageView iv_cc_item= (KDLCImageView) holder.getView(R.id.iv_cc_item);
        TextView tv_cc_item= (TextView) holder.getView(R.id.tv_cc_item);
        TextView maincard_tv_span= (TextView) holder.getView(R.id.maincard_tv_span);
        ImageView iv_enter_more_item= (ImageView) holder.getView(R.id.iv_enter_more_item);
        tv_cc_item.setText(listBean.getName());
        maincard_tv_span.setText(listBean.getTip());
        doKdlcImage(listBean,iv_cc_item);
        // Colours follow status, while the branch below follows select_type; the two values are
        // read independently.
        changeAuthItem(tv_cc_item,maincard_tv_span,listBean.getStatus());
        // Both branches set visibility, the enabled state and the listener explicitly because the
        // holder's views are reused across rows; a type 1 row must clear any click listener that
        // an earlier row left behind.
        if(listBean.getSelect_type()==1){
            maincard_tv_span.setVisibility(View.GONE);
            iv_enter_more_item.setVisibility(View.GONE);
            view.setOnClickListener(null);
            view.setEnabled(false);
            // Overrides the name colour just chosen by changeAuthItem, so an inert row shows a
            // grey name whatever its status.
            tv_cc_item.setTextColor(mContext.getResources().getColor(R.color.global_grey_black_color));
        }else{
            maincard_tv_span.setVisibility(View.VISIBLE);
            iv_enter_more_item.setVisibility(View.VISIBLE);
            view.setEnabled(true);
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    MainCardAuthItemEvent mainCardAuthItemEvent=new MainCardAuthItemEvent();
                    mainCardAuthItemEvent.setAuthName(listBean.getName());
                    mainCardAuthItemEvent.setStatus(listBean.getTip());
                    // The event goes out on every click before any navigation, carrying the item
                    // name and its tip text as the status.
                    EventBus.getDefault().post(mainCardAuthItemEvent);
                    // A non-blank first_name means another verification must come first: the
                    // dialog's button jumps to first_url, and this item's own select_type action
                    // is not run.
                    if (!StringUtil.isBlank(listBean.getFirst_name())) {
                        tipDialog("认证提示", "请先去认证" + listBean.getFirst_name(), "去认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!StringUtil.isBlank(listBean.getFirst_url())) {
                                    SchemeUtil.schemeJump(mContext, listBean.getFirst_url());
                                }
                            }
                        });

                    } else {
                        doAuthListener(listBean);
                    }
                }


        });

        }
    }

    private void doKdlcImage(MainCardAuthBean.MainCardAuthBodyBean.ListBean listBean,KDLCImageView image){
        MyApplication.getHttp().onLoadImage(listBean.getIcon(),image);
    }

    /**
     * Acts on a click by select_type. A value of 0 jumps to the item's URL when it is non-blank,
     * and 2 lists sub-options in an action sheet. Any other value does nothing, and so does type 2
     * with a null or empty spread list.
     */
    private void doAuthListener(MainCardAuthBean.MainCardAuthBodyBean.ListBean listBean){
        if (listBean.getSelect_type() == 0) {
            if (!StringUtil.isBlank(listBean.getUrl())) {
                SchemeUtil.schemeJump(mContext, listBean.getUrl());
            }
        } else if (listBean.getSelect_type() == 2) {
            if (listBean.getSpread_list() != null && listBean.getSpread_list().size() > 0) {
                dialog = new ActionSheetDialog(mContext)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setTitle(listBean.getSpread_title());
                for (int i = 0; i < listBean.getSpread_list().size(); i++) {
                    // Held in a final local so that each sheet entry's listener keeps its own
                    // entry; tapping it posts an event with that entry's name and tip, then jumps
                    // to its URL if the URL is non-blank.
                    final MainCardAuthBean.MainCardAuthBodyBean.ListBean.Spread spread = listBean.getSpread_list().get(i);
                    dialog.addSheetItem(spread.getName(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            MainCardAuthItemEvent mainCardAuthItemEvent=new MainCardAuthItemEvent();
                            mainCardAuthItemEvent.setAuthName(spread.getName());
                            mainCardAuthItemEvent.setStatus(spread.getTip());
                            EventBus.getDefault().post(mainCardAuthItemEvent);
                            if (!StringUtil.isBlank(spread.getUrl())) {
                                SchemeUtil.schemeJump(mContext, spread.getUrl());
                            }
                        }
                    });
                }
                // The cancel button is added after all entries, and only then is the sheet shown.
                dialog.setNegativeButton("取消", false, null).show();
            }
        }
    }


    /**
     * 描述：按认证状态设置名称与状态标签的颜色
     */
    private void changeAuthItem(TextView tv_name, TextView tv_state, int status) {
        if (tv_name == null || tv_state == null) {
            return;
        }
        // Status 1 gives an outlined label (theme-coloured text on white with a theme border) and
        // a theme-coloured name. Statuses 0 and 3 fill the label with the theme colour, and 2
        // fills and outlines it in orange. Any other value leaves the colours from the row's
        // previous binding in place.
        if (status == 1) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            // mutate() gives this view its own drawable state, so recolouring does not spread to
            // other views that share the same background resource; the cast requires the label's
            // background to be a GradientDrawable.
            GradientDrawable myGrad = (GradientDrawable) tv_state.getBackground().mutate();
            myGrad.setColor(mContext.getResources().getColor(R.color.white));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            // The stroke is 1dp, converted to pixels for the device's density.
            myGrad.setStroke(ConvertUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.theme_color));
        }
        if (status == 0) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
            GradientDrawable myGrad = (GradientDrawable) tv_state.getBackground().mutate();
            myGrad.setColor(mContext.getResources().getColor(R.color.theme_color));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.global_grey_black_color));
            myGrad.setStroke(ConvertUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.theme_color));
        }
        if (status == 2) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
            GradientDrawable myGrad = (GradientDrawable) tv_state.getBackground().mutate();
            myGrad.setColor(mContext.getResources().getColor(R.color.global_orange));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.global_grey_black_color));
            myGrad.setStroke(ConvertUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.global_orange));
        }
        if (status == 3) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
            GradientDrawable myGrad = (GradientDrawable) tv_state.getBackground().mutate();
            myGrad.setColor(mContext.getResources().getColor(R.color.theme_color));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.global_grey_black_color));
            myGrad.setStroke(ConvertUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * 描述：提示信息弹窗
     *
     * @param title            字符串类型
     * @param text             字符串类型
     * @param btn_text         字符串类型
     * @param positiveListener View.OnClickListener类型
     */
    public void tipDialog(String title, String text, String btn_text, View.OnClickListener positiveListener) {
        // Builds a cancelable dialog with a single positive button whose listener is the one
        // passed in; for the first_name prompt, the message is the fixed prefix followed by that
        // name.
        AlertDialog dialog=new AlertDialog(mContext).builder().setCancelable(true);
        dialog.setTitle(title).setMsg(text)
                .setPositiveButton(btn_text,positiveListener)
                .show();
    }



}
