package com.galvovo.mcc.ucenter.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.repay.bean.LateFeeDetail;
import com.galvovo.utils.ConvertUtil;

/** How a late fee came about (principal, due date, days late, fee), 280dp wide; a tap outside closes it. */
public class LateFeePopupWindow extends PopupWindow {

    public LateFeePopupWindow(Context context, int heightDp, LateFeeDetail detail) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.popup_late_fee, null);
        ((TextView) content.findViewById(R.id.tv_late_principal)).setText("逾期本金：" + text(detail.getPrincipal()));
        ((TextView) content.findViewById(R.id.tv_late_plan_time)).setText("应还日期：" + text(detail.getPlan_time()));
        ((TextView) content.findViewById(R.id.tv_late_day)).setText("逾期天数：" + text(detail.getLate_day()));
        ((TextView) content.findViewById(R.id.tv_late_amount)).setText("逾期费用：" + text(detail.getLate_fee()));
        setContentView(content);
        setWidth(ConvertUtil.dip2px(context, 280));
        setHeight(ConvertUtil.dip2px(context, heightDp));
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
