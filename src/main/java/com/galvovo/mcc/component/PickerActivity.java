package com.galvovo.mcc.component;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvovo.mcc.R;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;

import java.util.ArrayList;

/**
 * A bottom sheet of choices: extra "data" (the names) and "pos" (the row chosen now). A row tapped
 * goes to the listener set before the sheet opened (setOnValueSelectEvent), then the sheet closes.
 */
public class PickerActivity extends MyBaseActivity {

    /** Hears the row chosen: its name and position. */
    public interface OnValueSelectEvent {
        void select(String value, int pos);
    }

    private static OnValueSelectEvent onValueSelectEvent;

    public static void setOnValueSelectEvent(OnValueSelectEvent event) {
        onValueSelectEvent = event;
    }

    private ListView lv_picker;
    private ArrayList<CharSequence> data;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picker);
        lv_picker = (ListView) findViewById(R.id.lv_picker);
        data = getIntent().getCharSequenceArrayListExtra("data");
        if (data == null) {
            data = new ArrayList<>();
        }
        lv_picker.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, data));
        lv_picker.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        int pos = getIntent().getIntExtra("pos", 0);
        if (pos >= 0 && pos < data.size()) {
            lv_picker.setItemChecked(pos, true);
            lv_picker.setSelection(pos);
        }
    }

    @Override
    public void initLisenter() {
        lv_picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onValueSelectEvent != null) {
                    onValueSelectEvent.select(String.valueOf(data.get(position)), position);
                }
                finish();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
