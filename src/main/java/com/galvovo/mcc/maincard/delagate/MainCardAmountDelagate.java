package com.galvovo.mcc.maincard.delagate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.lend.bean.lend.MainCardBean;
import com.galvovo.mcc.maincard.bean.maincardbean.MainCardAmountBean;
import com.galvovo.mcc.maincard.event.MainCardDataEvent;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The "product_detail" header: the amount (chosen on a bar from card_min_amount to card_max_amount
 * in steps of STEP) and the term (one of amount_days.days_str). The choice goes to the screen as a
 * MainCardDataEvent on the first bind and on every change; while the bar is dragged the event is
 * sent through the Handler once it rests. The first amount is the link's (amount_from_url), else
 * card_amount; one outside the range is not taken (amount 0 is sent), so the screen refuses to
 * apply until an amount on the bar is chosen. The choice is kept over the screen's reloads.
 */
public class MainCardAmountDelagate extends ItemViewDelegate<JSONObject> {

    private static final int STEP = 100;
    private static final long SETTLE_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int chosenAmount;
    private int chosenDays;

    public Handler getHandler() {
        return handler;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_layout_maincard_amount;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "product_detail".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        MainCardAmountBean bean = ConvertUtil.toObject(jsonObject.toJSONString(), MainCardAmountBean.class);
        if (bean == null || bean.getItem() == null) {
            return;
        }
        MainCardBean card = bean.getItem();
        final int min = toInt(card.getCard_min_amount());
        final int max = Math.max(min, toInt(card.getCard_max_amount()));
        final TextView amountView = holder.getView(R.id.tv_maincard_amount);
        TextView rangeMin = holder.getView(R.id.tv_maincard_min);
        TextView rangeMax = holder.getView(R.id.tv_maincard_max);
        SeekBar bar = holder.getView(R.id.sb_maincard_amount);
        LinearLayout daysView = holder.getView(R.id.ll_maincard_days);
        rangeMin.setText(min + "元");
        rangeMax.setText(max + "元");

        if (chosenAmount < min || chosenAmount > max) {
            String first = !StringUtil.isBlank(card.getAmount_from_url()) ? card.getAmount_from_url() : card.getCard_amount();
            chosenAmount = toInt(first);
        }
        amountView.setText(String.valueOf(chosenAmount));
        bar.setOnSeekBarChangeListener(null);
        bar.setMax((max - min) / STEP);
        bar.setProgress(Math.max(0, Math.min(max, chosenAmount) - min) / STEP);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                chosenAmount = progress == seekBar.getMax() ? max : min + progress * STEP;
                amountView.setText(String.valueOf(chosenAmount));
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        post(min, max);
                    }
                }, SETTLE_MS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        List<String> terms = card.getAmount_days() == null || card.getAmount_days().getDays_str() == null
                ? new ArrayList<String>() : card.getAmount_days().getDays_str();
        boolean known = false;
        for (String term : terms) {
            known |= toInt(term) == chosenDays;
        }
        if (!known) {
            chosenDays = terms.isEmpty() ? 0 : toInt(terms.get(0));
        }
        showTerms(holder.getContext(), daysView, terms, min, max);
        post(min, max);
    }

    private void showTerms(final Context context, final LinearLayout daysView, final List<String> terms, final int min, final int max) {
        daysView.removeAllViews();
        for (final String term : terms) {
            TextView view = new TextView(context);
            boolean chosen = toInt(term) == chosenDays;
            view.setText(term);
            view.setGravity(Gravity.CENTER);
            view.setSelected(chosen);
            view.setTextColor(context.getResources().getColor(chosen ? R.color.white : R.color.theme_color));
            view.setBackgroundResource(chosen ? R.color.theme_color : R.color.global_white_color);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, ConvertUtil.dip2px(context, 36), 1));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosenDays = toInt(term);
                    showTerms(context, daysView, terms, min, max);
                    post(min, max);
                }
            });
            daysView.addView(view);
        }
    }

    private void post(int min, int max) {
        boolean inRange = chosenAmount >= min && chosenAmount <= max;
        EventBus.getDefault().post(new MainCardDataEvent(inRange ? chosenAmount : 0, chosenDays));
    }

    /** The number a text begins with ("14天" is 14), or 0. */
    private static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        int value = 0;
        for (int i = 0; i < text.length() && Character.isDigit(text.charAt(i)) && value < 100000000; i++) {
            value = value * 10 + (text.charAt(i) - '0');
        }
        return value;
    }
}
