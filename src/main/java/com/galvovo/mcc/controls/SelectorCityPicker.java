package com.galvovo.mcc.controls;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.lend.bean.city.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * The area picker: a province, then one of its cities, then one of its districts. The area chosen
 * ("province city district") goes to the listener and the picker closes.
 */
public class SelectorCityPicker extends PopupWindow {

    /** Hears the area chosen. */
    public interface SelectCityEvent {
        void onSelectCity(String city);
    }

    private final List<Province> provinces;
    private final ArrayAdapter<String> adapter;
    private final List<String> names = new ArrayList<>();
    private SelectCityEvent selectCityEvent;
    private Province province;
    private Province.City city;

    public SelectorCityPicker(Activity activity, List<Province> provinces, String title) {
        super(activity);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_city_picker, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView lv_city = (ListView) view.findViewById(R.id.lv_city);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names);
        lv_city.setAdapter(adapter);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                choose(position);
            }
        });
        showProvinces();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.5f));
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setSelectCityEvent(SelectCityEvent selectCityEvent) {
        this.selectCityEvent = selectCityEvent;
    }

    private void showProvinces() {
        names.clear();
        for (Province each : provinces) {
            names.add(each.getName());
        }
        adapter.notifyDataSetChanged();
    }

    private void choose(int position) {
        if (province == null) {
            province = provinces.get(position);
            names.clear();
            if (province.getCity() != null) {
                for (Province.City each : province.getCity()) {
                    names.add(each.getName());
                }
            }
            adapter.notifyDataSetChanged();
            if (names.isEmpty()) {
                chosen(province.getName());
            }
        } else if (city == null) {
            city = province.getCity().get(position);
            names.clear();
            if (city.getArea() != null) {
                names.addAll(city.getArea());
            }
            adapter.notifyDataSetChanged();
            if (names.isEmpty()) {
                chosen(province.getName() + " " + city.getName());
            }
        } else {
            chosen(province.getName() + " " + city.getName() + " " + city.getArea().get(position));
        }
    }

    private void chosen(String area) {
        dismiss();
        if (selectCityEvent != null) {
            selectCityEvent.onSelectCity(area);
        }
    }
}
