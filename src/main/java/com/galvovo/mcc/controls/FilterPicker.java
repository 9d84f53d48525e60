package com.galvovo.mcc.controls;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.utils.ConvertUtil;

import java.util.List;

/**
 * A drop-down list of a filter group's options. The option at selectedIndex (-1: none) is marked;
 * a tap on an option reports it and closes the list. While it shows, the window behind is dimmed;
 * whoever listens for the dismissal brings it back.
 */
public class FilterPicker extends PopupWindow {

    private final Activity activity;
    private MyBaseAdapter.OnItemSelectEvent<String> onItemSelectEvent;

    public FilterPicker(Activity activity, final List<String> items, final int selectedIndex) {
        super(activity);
        this.activity = activity;
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(getContext().getResources().getColor(
                        position == selectedIndex ? R.color.theme_color : R.color.global_black_color));
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemSelectEvent != null) {
                    onItemSelectEvent.selected(items.get(position), position);
                }
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setElevation(ConvertUtil.dip2px(activity, 4));
    }

    public FilterPicker setOnItemSelectEvent(MyBaseAdapter.OnItemSelectEvent<String> onItemSelectEvent) {
        this.onItemSelectEvent = onItemSelectEvent;
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        super.showAsDropDown(anchor);
    }
}
