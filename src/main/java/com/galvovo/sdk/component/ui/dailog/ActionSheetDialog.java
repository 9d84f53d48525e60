package com.galvovo.sdk.component.ui.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;

/** A sheet of choices at the bottom of the screen, with an optional title and a cancel button. */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout sheet;
    private TextView titleView;
    private int items;

    public enum SheetItemColor {
        Blue(R.color.theme_color);

        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundResource(R.color.white);
        titleView = item(R.color.global_label_color);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setVisibility(View.GONE);
        sheet.addView(titleView);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView item(int colorRes) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setTextColor(context.getResources().getColor(colorRes));
        view.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Adds a choice; a tap closes the sheet and tells the listener the choice's number, from 1. */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        final int which = ++items;
        TextView view = item(color.colorRes);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        sheet.addView(view);
        return this;
    }

    /** The cancel button under the choices, bold when asked; it closes the sheet. */
    public ActionSheetDialog setNegativeButton(String text, boolean bold, final View.OnClickListener listener) {
        TextView view = item(R.color.global_black_color);
        view.setText(text);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        sheet.addView(view);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
