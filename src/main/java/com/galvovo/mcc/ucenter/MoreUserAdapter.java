package com.galvovo.mcc.ucenter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovo.mcc.R;

import java.util.List;

/** 切换账号: one row per saved account (its username), the last one ("new") for another account. */
public class MoreUserAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> users;

    public MoreUserAdapter(Context context, List<Object> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, 0, padding, 0);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 3));
        }
        Object user = users.get(position);
        if ("new".equals(user)) {
            row.setText("登录其他账号");
            row.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else {
            row.setText(String.valueOf(user));
            row.setTextColor(context.getResources().getColor(R.color.global_text_color));
        }
        return row;
    }
}
