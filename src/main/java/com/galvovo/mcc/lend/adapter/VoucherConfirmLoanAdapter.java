/*
 * Shows a list of coupons to choose from and marks every row whose coupon_id matches selectedId.
 * Rows whose coupon_id is "0" use a plain layout with only the mark; all other rows use a card
 * layout with an image, amount, name, condition and time. Tapping a row stores its id and redraws
 * the list, then 500 ms later passes the coupon and position to the base adapter's select event.
 * Callers replace the list with setData and preselect a coupon with setSelectedId.
 */
package com.galvovo.mcc.lend.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.lend.bean.ConfirmLoanResponseBean.ConfirmLoanBean.CouponBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;

import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 优惠券选择
 */
public class VoucherConfirmLoanAdapter extends MyBaseAdapter {

    Context context;
    private List<CouponBean> datas;
    private String selectedId;//选择了优惠券, 不能使用就是select=0

    /**
     * Keeps the list by reference. It must not be null, because getCount calls size on it.
     */
    public VoucherConfirmLoanAdapter(Context context, List<CouponBean> data) {
        this.context = context;
        this.datas = data;
    }

    public void setData(List<CouponBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so that the mark moves to rows carrying the new id. A null id marks no
     * row.
     */
    public void setSelectedId(String id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself disabled, so selection goes only through the click listener
        // that getView sets on each row view.
        return false;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null coupon_id is not equal to "0", so it gets the card layout. For example, id "12"
        // gives type 0 and id "0" gives type 1.
        if (!"0".equals(datas.get(position).getCoupon_id())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CouponBean couponListBean = datas.get(position);
        BenefitHolder holder;

        if (view == null) {
            // Each layout is inflated for its own view type. The plain layout's holder fills only
            // rb_voucher_select, so the card fields are null on type 1 rows.
            if (getItemViewType(position) == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_voucher_confirm_loan_item, viewGroup, false);

                holder = new BenefitHolder();
                holder.tv_symbol = (TextView) view.findViewById(R.id.tv_symbol);
                holder.tv_card_type = (TextView) view.findViewById(R.id.tv_card_type);
                holder.ll_card = (LinearLayout) view.findViewById(R.id.ll_card);
                holder.rl_enter = (RelativeLayout) view.findViewById(R.id.rl_enter);
                holder.tv_vouchermoney = (AutofitTextView) view.findViewById(R.id.tv_vouchermoney);
                holder.tv_coupon_name = (TextView) view.findViewById(R.id.tv_coupon_name);
                holder.tv_condition = (TextView) view.findViewById(R.id.tv_condition);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.iv_card = (KDLCImageView) view.findViewById(R.id.iv_card);
                holder.rl_voucher = (RelativeLayout) view.findViewById(R.id.rl_voucher);
                holder.rb_voucher_select = (ImageView) view.findViewById(R.id.rb_voucher_select);
                view.setTag(holder);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.layout_voucher_without_confirm_loan_item, viewGroup, false);
                holder = new BenefitHolder();
                holder.rb_voucher_select = (ImageView) view.findViewById(R.id.rb_voucher_select);
                view.setTag(holder);
            }
        } else {
            holder = (BenefitHolder) view.getTag();
        }


        if (getItemViewType(position) == 0) {
            // Resets any width that a recycled row's earlier layout listener shrank, before the
            // new text is set and measured again.
            holder.tv_vouchermoney.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

            holder.rl_enter.setVisibility(View.VISIBLE);
            // The value from getColor is used as the image address. A blank value clears the image
            // so that a recycled card shows none of its earlier picture.
            if (!StringUtil.isBlank(couponListBean.getColor()) ) {
                MyApplication.getHttp().onLoadImage(couponListBean.getColor(),holder.iv_card);
            } else {
                holder.iv_card.setImageDrawable(null);
            }
            holder.iv_card.setScaleType(ImageView.ScaleType.FIT_XY);

            holder.ll_card.setEnabled(true);
            // The mark is cleared first and then set when the id matches, so a recycled row never
            // keeps another row's mark.
            holder.rb_voucher_select.setSelected(false);
            if (selectedId != null && selectedId.equals(couponListBean.getCoupon_id())) {
                holder.rb_voucher_select.setSelected(true);
            }
            // This amount text is set again, or replaced by the title, in the branch below.
            holder.tv_vouchermoney.setText(couponListBean.getAmount() + "");
            holder.tv_coupon_name.setText(couponListBean.getCoupon_name());

            holder.tv_condition.setText(couponListBean.getCondition());
            holder.tv_time.setText(couponListBean.getTime());

            // Use case "4" shows the coupon title in place of the amount and hides the symbol and
            // type label. Every other case shows the amount and the coupon type.
            if ("4".equals(couponListBean.getUse_case())) {
                holder.tv_symbol.setVisibility(View.GONE);
                holder.tv_vouchermoney.setText(couponListBean.getTitle());
                holder.tv_card_type.setVisibility(View.GONE);
            } else {
                holder.tv_vouchermoney.setText(couponListBean.getAmount() + "");
                holder.tv_symbol.setVisibility(View.VISIBLE);
                holder.tv_card_type.setVisibility(View.VISIBLE);
                holder.tv_card_type.setText(couponListBean.getCoupon_type());
            }
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // The id is stored before the redraw, so the redraw marks this row. The
                    // callback runs 500 ms later through a Handler created on the thread handling
                    // the click.
                    selectedId = couponListBean.getCoupon_id();
                    notifyDataSetChanged();
                    if (selectEvent != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectEvent.selected(couponListBean, position);
                            }
                        },500);
                    }

                }
            });

            // A final local copy lets the listener below reach this row's amount view.
            final AutofitTextView tv_vouchermoney = holder.tv_vouchermoney;
            // Shrinks the amount view to its measured text width plus 2px, e.g. text 57.8px wide
            // gives 59px. This runs on every layout pass of the view; the width is set only when it
            // changes, as setting it asks for another layout pass.
            if (holder.layoutListener != null) {
                // Drops the listener added when this view was last bound, so a recycled row keeps
                // one listener instead of gathering one per bind.
                holder.tv_vouchermoney.getViewTreeObserver().removeGlobalOnLayoutListener(holder.layoutListener);
            }
            holder.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    TextPaint localTextPaint = tv_vouchermoney.getPaint();
                    float len = localTextPaint.measureText(tv_vouchermoney.getText().toString());

                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tv_vouchermoney.getLayoutParams();
                    if (param.width != ((int) len) + 2) {
                        param.width = ((int) len) + 2;
                        tv_vouchermoney.setLayoutParams(param);
                    }
                }
            };
            holder.tv_vouchermoney.getViewTreeObserver().addOnGlobalLayoutListener(holder.layoutListener);

        } else {
            // Plain rows get the same mark reset and tap handling as card rows.
            holder.rb_voucher_select.setSelected(false);
            if (selectedId != null && selectedId.equals(couponListBean.getCoupon_id())) {
                holder.rb_voucher_select.setSelected(true);
            }
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    selectedId = couponListBean.getCoupon_id();
                    notifyDataSetChanged();
                    if (selectEvent != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectEvent.selected(couponListBean, position);
                            }
                        },500);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Holds a row's views. layoutListener remembers the listener added to the amount view so that
     * the next bind can remove it.
     */
    class BenefitHolder {
        private LinearLayout ll_card;
        private RelativeLayout rl_enter;
        private KDLCImageView iv_card;
        private TextView tv_symbol;
        private AutofitTextView tv_vouchermoney;
        private TextView tv_coupon_name;
        private TextView tv_condition;
        private TextView tv_time;
        private TextView tv_card_type;
        private RelativeLayout rl_voucher;
        private ImageView rb_voucher_select;
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    }

}
