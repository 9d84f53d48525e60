/*
 * Renders a list of cash vouchers as cards. setData swaps in a caller's list and redraws; getView
 * reuses row views through a holder, resets what a recycled row may still carry, then fills
 * images, badge and text from the voucher's status and use case. Rows report themselves disabled,
 * so taps reach selectEvent only through each card's own listener. After each bind a one-shot
 * layout listener shrinks the amount text to its measured width.
 */
package com.galvovo.mcc.more.adapter;

import android.content.Context;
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
import com.galvovo.mcc.more.bean.CashVoucherBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class CashVoucherAdapter extends MyBaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setData; setData keeps the caller's list itself
     * rather than a copy, and a non-null list is needed since getCount calls size() on it.
     */
    private List<CashVoucherBean> datas;
    Context context;

    public CashVoucherAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<CashVoucherBean>();
    }

    /**
     * 设置数据
     */
    public void setData(List<CashVoucherBean> datas) {
        this.datas = datas;
        // Redraws every visible row against the new list.
        notifyDataSetChanged();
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
        // Every row returns id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports disabled, so the list's own item clicks and highlight don't fire;
        // selection happens only via the ll_card listener below.
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CashVoucherBean cashVoucherFragmentBean = datas.get(position);
        BenefitHolder holder = null;
        // A new row view is inflated and its children looked up once; a recycled view brings its
        // holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_voucher_item, parent, false);
            holder = new BenefitHolder();
            holder.tv_symbol = (TextView) convertView.findViewById(R.id.tv_symbol);
            holder.ll_card = (LinearLayout) convertView.findViewById(R.id.ll_card);
            holder.rl_enter = (RelativeLayout) convertView.findViewById(R.id.rl_enter);
            holder.iv_enter = (KDLCImageView) convertView.findViewById(R.id.iv_enter);
            holder.tv_vouchermoney = (AutofitTextView) convertView.findViewById(R.id.tv_vouchermoney);
            holder.tv_coupon_name = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            holder.tv_loan_amount = (TextView) convertView.findViewById(R.id.tv_loan_amount);
            holder.tv_loan_term = (TextView) convertView.findViewById(R.id.tv_loan_term);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_benefit_expired = (ImageView) convertView.findViewById(R.id.iv_benefit_expired);
            holder.iv_card = (KDLCImageView) convertView.findViewById(R.id.iv_card);
            convertView.setTag(holder);
        } else {
            holder = (BenefitHolder) convertView.getTag();
        }
        // 重置金额控件宽度为match_parent，之后按文本重新测量
        holder.tv_vouchermoney.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Reset before branching, because a recycled row may still show the enter area or the card
        // image of another voucher.
        holder.rl_enter.setVisibility(View.GONE);
        // Cleared so a recycled card image doesn't linger while the new one loads or when this
        // voucher has no image.
        holder.iv_card.setImageDrawable(null);
        // Status "0" shows the enter area and hides the badge. "1" shows the used badge and "2"
        // the expired badge. Any other status leaves the badge as the recycled view had it.
        if ("0".equals(cashVoucherFragmentBean.getStatus())) {
            holder.rl_enter.setVisibility(View.VISIBLE);
            // Image URLs are loaded only when non-blank, so a blank "color" leaves the card image
            // cleared.
            if (!StringUtil.isBlank(cashVoucherFragmentBean.getColor())) {
                MyApplication.getHttp().onLoadImage(
                        cashVoucherFragmentBean.getColor(), holder.iv_card);
            }

            if (!StringUtil.isBlank(cashVoucherFragmentBean.getColor_shang())) {
                MyApplication.getHttp().onLoadImage(
                        cashVoucherFragmentBean.getColor_shang(), holder.iv_enter);
            }
            holder.iv_benefit_expired.setVisibility(View.GONE);
        } else if ("1".equals(cashVoucherFragmentBean.getStatus())) {
            holder.iv_benefit_expired.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(cashVoucherFragmentBean.getColor())) {
                MyApplication.getHttp().onLoadImage(
                        cashVoucherFragmentBean.getColor(), holder.iv_card);
            }
            // Both badge branches set the same view, choosing only the drawable: used for "1",
            // expired for "2".
            holder.iv_benefit_expired.setAdjustViewBounds(true);
            holder.iv_benefit_expired.setImageResource(R.drawable.benefit_used);

        } else if ("2".equals(cashVoucherFragmentBean.getStatus())) {
            holder.iv_benefit_expired.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(cashVoucherFragmentBean.getColor())) {
                MyApplication.getHttp().onLoadImage(
                        cashVoucherFragmentBean.getColor(), holder.iv_card);
            }
            holder.iv_benefit_expired.setAdjustViewBounds(true);
            holder.iv_benefit_expired
                    .setImageResource(R.drawable.benefit_expired);
        }
        // Use case "4" shows the title text without the currency symbol; any other value shows the
        // amount with the symbol visible.
        if ("4".equals(cashVoucherFragmentBean.getUse_case())) {
            holder.tv_symbol.setVisibility(View.GONE);
            holder.tv_vouchermoney.setText(cashVoucherFragmentBean.getTitle());
        } else {
            holder.tv_vouchermoney.setText(cashVoucherFragmentBean.getAmount());
            holder.tv_symbol.setVisibility(View.VISIBLE);
        }
        holder.tv_coupon_name.setText(cashVoucherFragmentBean.getCoupon_name());
        holder.tv_loan_amount.setText(cashVoucherFragmentBean.getLoan_amount());
        holder.tv_loan_term.setText(cashVoucherFragmentBean.getLoan_term());
        holder.tv_time.setText(cashVoucherFragmentBean.getTime());

        // A fresh listener replaces the recycled row's on each bind; the captured position is read
        // against datas when clicked.
        holder.ll_card.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // selectEvent is not declared in this class; when it is null a tap does nothing.
                if (selectEvent != null) {
                    selectEvent.selected(datas.get(position), position);
                }
            }
        });

        final AutofitTextView tv_vouchermoney = holder.tv_vouchermoney;
        // Runs after the next layout pass, once, and narrows the view from match_parent to the
        // measured text width (left on, each new width would lay the row out again, without end).
        holder.tv_vouchermoney.getViewTreeObserver().addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_vouchermoney.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取TextView的画笔对象
                TextPaint tp = tv_vouchermoney.getPaint();
                // 获取整个文本框中文本的长度
                float textLength = tp.measureText(tv_vouchermoney.getText()
                        .toString());
                //文本框的宽度
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tv_vouchermoney
                        .getLayoutParams();
                // Width is the measured text width truncated to int plus 2 pixels of slack; e.g.
                // text measuring 57.8 px gives 57 + 2 = 59.
                linearParams.width = (int) textLength + 2;
                tv_vouchermoney.setLayoutParams(linearParams);
            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views; it is kept in the row's tag so rebinding skips findViewById.
     */
    class BenefitHolder {
        private LinearLayout ll_card;
        private RelativeLayout rl_enter;
        private KDLCImageView iv_enter;
        private KDLCImageView iv_card;
        private AutofitTextView tv_vouchermoney;
        private TextView tv_symbol;
        private ImageView iv_benefit_expired;
        private TextView tv_coupon_name;
        private TextView tv_loan_amount;
        private TextView tv_loan_term;
        private TextView tv_time;

    }
}
