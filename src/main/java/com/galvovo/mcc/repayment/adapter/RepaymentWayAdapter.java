package com.galvovo.mcc.repayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.repayment.bean.ReapymentWayBean;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.utils.StringUtil;

import java.util.List;

/** The ways to repay: name and tip; a tap follows the way's link. */
public class RepaymentWayAdapter extends MyBaseAdapter {

    private final List<ReapymentWayBean> beans;
    private final Context context;
    private final LayoutInflater inflater;

    public RepaymentWayAdapter(List<ReapymentWayBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public ReapymentWayBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.repayment_way_item_list, parent, false);
        }
        final ReapymentWayBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_way_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_way_tip)).setText(bean.getTip());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isBlank(bean.getUrl())) {
                    SchemeUtil.schemeJump(context, bean.getUrl());
                }
            }
        });
        return convertView;
    }
}
