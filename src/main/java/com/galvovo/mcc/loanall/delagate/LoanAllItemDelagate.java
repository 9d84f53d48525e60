/*
 * Binds one loan product row for rows keyed "ItemAuth". initView converts the row JSON into
 * LoanAllProductBean, loads the icon, fills the text fields, and hides the optional tag, interest
 * and term views when they are blank. A status of 0 draws the apply button grey and removes the
 * row's click handler. Any other status draws the button in the theme colour and sets a handler
 * that sends an analytics click, tagged with tabName, then opens the product URL. The adapter
 * supplies tabName through setTabName.
 */
package com.galvovo.mcc.loanall.delagate;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.loanall.bean.LoanAllItemBean;
import com.galvovo.mcc.loanall.bean.LoanAllProductBean;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ToastUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class LoanAllItemDelagate extends ItemViewDelegate<JSONObject> {


    /**
     * Read only when a row is clicked; if it was never set, the event name ends in the text "null"
     * from string concatenation.
     */
    String tabName;

    public void setTabName(String tabName){
        this.tabName = tabName;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_loanall_item_new;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
       return "ItemAuth".equals(item.getString("key"));
    }


    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {

        initView(holder,jsonObject);


    }

    private void initView(final ViewHolder holder, JSONObject jsonObject) {
        RelativeLayout rl_product_item = (RelativeLayout) holder.getView(R.id.rl_product_item);
        KDLCImageView auth_iv_image = (KDLCImageView) holder.getView(R.id.auth_iv_image);
        TextView loan_tv_name = (TextView) holder.getView(R.id.loan_tv_name);
        TextView loan_tv_tag = (TextView) holder.getView(R.id.loan_tv_tag);
        TextView loan_tv_interest = (TextView) holder.getView(R.id.loan_tv_interest);
        AutofitTextView loan_tv_amount = (AutofitTextView) holder.getView(R.id.loan_tv_amount);
        TextView loan_tv_explain = (TextView) holder.getView(R.id.loan_tv_explain);
        TextView tv_product_desc = (TextView) holder.getView(R.id.tv_product_desc);
        TextView loan_tv_applytitle = (TextView) holder.getView(R.id.loan_tv_applytitle);
        TextView loan_tv_period = (TextView) holder.getView(R.id.loan_tv_period);
        // The row is parsed from JSON again on every bind.
        final LoanAllProductBean loanAllProductBean = ConvertUtil.toObject(jsonObject.toJSONString(), LoanAllProductBean.class);

        // A missing bean or item shows a toast and returns before any view is written.
        if (loanAllProductBean == null||loanAllProductBean.getItem()==null) {
            ToastUtil.showToast(holder.getContext(), "网络数据异常");
            return;
        }
        final LoanAllItemBean.ListBean bean = loanAllProductBean.getItem();
            MyApplication.getHttp().onLoadImage(bean.getIcon(),auth_iv_image);
            loan_tv_name.setText(bean.getTitle());

            // Each optional field sets visibility in both branches because the holder is recycled:
            // a view hidden for one product must become visible again for the next.
            if (!StringUtil.isBlank(bean.getOper_tag())) {
                loan_tv_tag.setVisibility(View.VISIBLE);
                loan_tv_tag.setText(bean.getOper_tag());
            }else {
                loan_tv_tag.setVisibility(View.GONE);
            }


            if (!StringUtil.isBlank(bean.getInterest())) {
                loan_tv_interest.setVisibility(View.VISIBLE);
                loan_tv_interest.setText(bean.getInterest());
            }else {
                loan_tv_interest.setVisibility(View.GONE);
            }

            if (!StringUtil.isBlank(bean.getLoan_term())) {
                loan_tv_period.setVisibility(View.VISIBLE);
                loan_tv_period.setText(bean.getLoan_term());
            }else {
                loan_tv_period.setVisibility(View.GONE);
            }

            loan_tv_amount.setText(bean.getQuota());
            loan_tv_explain.setText(bean.getExplain());
            tv_product_desc.setText(bean.getSubtitle());
            loan_tv_applytitle.setText(bean.getApplytitle());

            // Any non-zero status, not only 1, takes the clickable branch.
            if (loanAllProductBean.getItem().getStatus()==0){
                //不可点击
                GradientDrawable gradientDrawable = (GradientDrawable) loan_tv_applytitle.getBackground().mutate();
                gradientDrawable.setStroke(ConvertUtil.dip2px(holder.getContext(),0.5f),holder.getContext().getResources().getColor(R.color.load_txt_color_9));
                gradientDrawable.setColor(holder.getContext().getResources().getColor(R.color.white));
                loan_tv_applytitle.setTextColor(holder.getContext().getResources().getColor(R.color.load_txt_color_9));
                // Clearing is needed because a recycled row may still hold the handler set for an
                // earlier clickable product.
                rl_product_item.setOnClickListener(null);
            }else {
                GradientDrawable gradientDrawable = (GradientDrawable) loan_tv_applytitle.getBackground().mutate();
                gradientDrawable.setStroke(ConvertUtil.dip2px(holder.getContext(),0.5f),holder.getContext().getResources().getColor(R.color.theme_color));
                gradientDrawable.setColor(holder.getContext().getResources().getColor(R.color.white));
                loan_tv_applytitle.setTextColor(holder.getContext().getResources().getColor(R.color.theme_color));

                // bean and holder are captured as finals, so the handler acts on the product bound
                // in this call.
                rl_product_item.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        /**
                         * 埋点
                         * eventType:贷款大全
                         * eventName:贷款大全-当前tab名称
                         * name:"PRODUCT",tag:产品名称
                         * */
                        Map<String, String> map = new HashMap<>();
                        map.put("eventType", "贷款大全");
                        map.put("eventName", "贷款大全-" + tabName);
                        map.put("name", "PRODUCT");
                        map.put("tag", bean.getTitle());
                        // The report is sent before navigation, so a blank URL still records the
                        // click even though nothing opens.
                        ScUtil.sensorDataClickReport(holder.getContext(), "eventXJK", map);
                        if (!StringUtil.isBlank(bean.getUrl())) {
                            SchemeUtil.schemeJump(holder.getContext(), bean.getUrl());
                        }
                    }
                });
            }
    }



}
