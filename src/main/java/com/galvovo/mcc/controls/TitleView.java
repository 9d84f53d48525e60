package com.galvovo.mcc.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;

/**
 * The screens' title bar: a left button (icon or text), the title in the middle and a right button
 * (icon or text). A button shows once it is given an icon, a text or a click listener.
 */
public class TitleView extends RelativeLayout {

    private final TextView leftButton;
    private final TextView titleText;
    private final TextView rightButton;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray background = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
        if (!background.hasValue(0)) {
            setBackgroundResource(R.color.theme_color);
        }
        background.recycle();
        int padding = dp(12);
        leftButton = button(ALIGN_PARENT_LEFT, padding);
        rightButton = button(ALIGN_PARENT_RIGHT, padding);
        titleText = new TextView(context);
        titleText.setTextColor(getResources().getColor(R.color.white));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleText, params);
        setMinimumHeight(dp(48));
    }

    private TextView button(int side, int padding) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, 0, padding, 0);
        button.setTextColor(getResources().getColor(R.color.white));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(side);
        params.addRule(CENTER_VERTICAL);
        addView(button, params);
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTitleBackColor(int color) {
        setBackgroundColor(color);
    }

    /** Clicks on the bar's left and right buttons, taken by one listener. */
    public interface OnTitleClickListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }

    public void setTitleClickListener(final OnTitleClickListener listener) {
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(v);
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v);
            }
        });
    }

    public void setLeftImageButton(int drawableRes) {
        leftButton.setText("");
        leftButton.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        leftButton.setVisibility(VISIBLE);
    }

    public void setLeftTextButton(String text) {
        leftButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        leftButton.setText(text);
        leftButton.setVisibility(VISIBLE);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void showLeftButton(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(VISIBLE);
    }

    public void setRightImageButton(int drawableRes) {
        rightButton.setText("");
        rightButton.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        rightButton.setVisibility(VISIBLE);
    }

    public void setRightTextButton(String text) {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        rightButton.setText(text);
        rightButton.setVisibility(VISIBLE);
    }

    public void showRightButton(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(VISIBLE);
    }
}
