package com.galvovo.mcc.controls.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;

/**
 * The app's own number keyboard, shown in a screen's keyboard area (a LinearLayout, llCustomerKb)
 * in place of the system keyboard: digits, delete, and "X" for ID-card numbers. Keys type into the
 * field at its cursor; the keyboard hides when the field loses focus.
 */
public class KeyboardNumberUtil {

    public enum CUSTOMER_KEYBOARD_TYPE {
        NUMBER, ID_CARD
    }

    private static final String DELETE = "⌫";

    private final Activity activity;
    private final LinearLayout layout;
    private final CUSTOMER_KEYBOARD_TYPE type;
    private final EditText editText;

    public KeyboardNumberUtil(Activity activity, View layout, CUSTOMER_KEYBOARD_TYPE type, EditText editText) {
        this.activity = activity;
        this.layout = (LinearLayout) layout;
        this.type = type;
        this.editText = editText;
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        layout.removeAllViews();
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"},
                {type == CUSTOMER_KEYBOARD_TYPE.ID_CARD ? "X" : "", "0", DELETE}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(activity);
            for (String key : row) {
                line.addView(key(key), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (50 * activity.getResources().getDisplayMetrics().density)));
        }
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard();
                }
            }
        });
        layout.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        layout.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return layout.getVisibility() == View.VISIBLE;
    }

    private TextView key(final String key) {
        TextView view = new TextView(activity);
        view.setText(key);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(22);
        view.setTextColor(activity.getResources().getColor(R.color.global_text_color));
        if (key.isEmpty()) {
            return view;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable text = editText.getText();
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                if (!DELETE.equals(key)) {
                    text.replace(Math.min(start, end), Math.max(start, end), key);
                } else if (start != end) {
                    text.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
            }
        });
        return view;
    }
}
