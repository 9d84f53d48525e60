package com.galvovo.mcc.lend.delagate.lendConfirm;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.events.LendConfirmDelegateEvent;
import com.galvovo.mcc.lend.LendConfirmActivity;
import com.galvovo.mcc.lend.bean.ConfirmLoanRequestBean;
import com.galvovo.mcc.lend.bean.ConfirmLoanResponseBean;
import com.galvovo.mcc.lend.view.VoucherConfirmLoanDialog;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.ActionSheetDialog;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * A choice to make (key "picker_item"): tag, title, hint, is_must, selection. A plain picker offers
 * its selection ({title, value}) in a sheet. A picker of type "coupon" offers its selection
 * (coupons) in the coupon sheet, which prices the loan again with the coupon (money, period,
 * card_type of the row) and shows what it takes off. The choice (a value, or the coupon id) goes to
 * the page as LendConfirmDelegateEvent and the picker no longer counts as unfilled.
 */
public class LendConfirmPickerItemDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.lendconfirm_picker_item;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "picker_item".equals(item.getString("key"));
    }

    @Override
    public void convert(final ViewHolder holder, final JSONObject jsonObject, int position) {
        final LendConfirmActivity page = (LendConfirmActivity) holder.getContext();
        final int tag = jsonObject.getIntValue("tag");
        final TextView value = holder.getView(R.id.tv_picker_value);
        ((TextView) holder.getView(R.id.tv_picker_title)).setText(jsonObject.getString("title"));
        String shown = jsonObject.getString("chosen_text");
        String chosen = page.getPickerData().get(tag);
        if (StringUtil.isBlank(shown) && chosen != null) {
            JSONArray selection = jsonObject.getJSONArray("selection");
            for (int i = 0; selection != null && i < selection.size(); i++) {
                if (chosen.equals(selection.getJSONObject(i).getString("value"))) {
                    shown = selection.getJSONObject(i).getString("title");
                }
            }
        }
        value.setText(StringUtil.isBlank(shown) ? jsonObject.getString("hint") : shown);
        holder.getView(R.id.rl_picker).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                JSONArray selection = jsonObject.getJSONArray("selection");
                if (selection == null || selection.size() == 0) {
                    return;
                }
                if ("coupon".equals(jsonObject.getString("type"))) {
                    chooseCoupon(page, jsonObject, tag, value);
                } else {
                    choose(page, jsonObject, tag, value);
                }
            }
        });
    }

    private void choose(final LendConfirmActivity page, final JSONObject row, final int tag, final TextView value) {
        final JSONArray selection = row.getJSONArray("selection");
        ActionSheetDialog sheet = new ActionSheetDialog(page).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < selection.size(); i++) {
            sheet.addSheetItem(selection.getJSONObject(i).getString("title"), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            JSONObject picked = selection.getJSONObject(which - 1);
                            chosen(page, row, tag, value, picked.getString("title"), picked.getString("value"));
                        }
                    });
        }
        sheet.show();
    }

    private void chooseCoupon(final LendConfirmActivity page, final JSONObject row, final int tag, final TextView value) {
        List<ConfirmLoanResponseBean.ConfirmLoanBean.CouponBean> coupons =
                JSON.parseArray(row.getJSONArray("selection").toJSONString(), ConfirmLoanResponseBean.ConfirmLoanBean.CouponBean.class);
        ConfirmLoanRequestBean request = new ConfirmLoanRequestBean();
        request.setMoney(row.getIntValue("money"));
        request.setPeriod(row.getIntValue("period"));
        request.setCard_type(row.getIntValue("card_type"));
        new VoucherConfirmLoanDialog((Activity) page)
                .setSelectList(coupons)
                .setSelected(page.getPickerData().get(tag))
                .setConfirmLoanRequestBean(request)
                .setOnVoucherUseEvent(new VoucherConfirmLoanDialog.VoucherUseEvent() {
                    @Override
                    public void onVoucherUse(ConfirmLoanResponseBean responseBean) {
                        chosen(page, row, tag, value, responseBean.getItem().getCoupon_text(), responseBean.getCoupon_id());
                    }
                })
                .builder()
                .show();
    }

    private void chosen(LendConfirmActivity page, JSONObject row, int tag, TextView value, String text, String choice) {
        row.put("chosen_text", text);
        value.setText(text);
        page.getPickerMustMap().put(tag, 0);
        EventBus.getDefault().post(new LendConfirmDelegateEvent(tag, choice));
    }
}
