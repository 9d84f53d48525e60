package com.galvovo.mcc.controls.keyboard;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;

/**
 * A digit pad shown in a screen's keyboard area (a LinearLayout) for fields that are not text
 * fields, such as the six boxes of a trade password: each key is handed to the listener.
 */
public class NumberKeyboard {

    public enum KeyboardType {
        NUMBER
    }

    /** A digit typed, or the delete key. */
    public interface KeyboardListener {
        void onKey(String digit);

        void onDelete();
    }

    private static final String DELETE = "⌫";

    private final Context context;
    private final LinearLayout layout;
    private final TextView anchor;
    private KeyboardListener listener;

    public NumberKeyboard(Context context, View layout, KeyboardType type, TextView anchor) {
        this.context = context;
        this.layout = (LinearLayout) layout;
        this.anchor = anchor;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /** Shows the pad (the system keyboard is put away). */
    public void show() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
        }
        if (layout.getChildCount() == 0) {
            String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};
            for (String[] row : rows) {
                LinearLayout line = new LinearLayout(context);
                for (String key : row) {
                    line.addView(key(key), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (50 * context.getResources().getDisplayMetrics().density)));
            }
        }
        layout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        layout.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return layout.getVisibility() == View.VISIBLE;
    }

    private TextView key(final String key) {
        TextView view = new TextView(context);
        view.setText(key);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(22);
        view.setTextColor(context.getResources().getColor(R.color.global_text_color));
        if (key.isEmpty()) {
            return view;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (DELETE.equals(key)) {
                    listener.onDelete();
                } else {
                    listener.onKey(key);
                }
            }
        });
        return view;
    }
}
