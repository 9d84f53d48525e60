package com.galvovo.sdk.component.ui.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;

/**
 * The app's message box: an optional title, a message, and one or two buttons (negative left,
 * positive right). A button runs its listener and closes the box; with no button given, one "确定"
 * button closes it.
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private TextView positiveButton;
    private TextView negativeButton;
    private boolean hasPositive;
    private boolean hasNegative;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        root.setMinimumWidth(dp(280));
        titleView = text(18, R.color.global_black_color);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(View.GONE);
        msgView = text(15, R.color.global_black_color);
        root.addView(titleView);
        root.addView(msgView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, dp(8), 0, 0);
        negativeButton = text(16, R.color.global_label_color);
        positiveButton = text(16, R.color.theme_color);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return this;
    }

    private TextView text(int sp, int colorRes) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(12), dp(16), 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(context.getResources().getColor(colorRes));
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public AlertDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgView.setText(msg);
        return this;
    }

    public AlertDialog setMsgGravity(int gravity) {
        msgView.setGravity(gravity);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setPositiveBold() {
        positiveButton.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }

    public AlertDialog setPositiveColor(int colorRes) {
        positiveButton.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    public AlertDialog setNegativeColor(int colorRes) {
        negativeButton.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        hasPositive = true;
        button(positiveButton, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        hasNegative = true;
        button(negativeButton, text, listener);
        return this;
    }

    private void button(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        if (!hasPositive && !hasNegative) {
            setPositiveButton("确定", null);
        }
        dialog.show();
    }
}
