package com.galvovo.mcc.component.floatview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.galvovo.mcc.R;

/** A text button of the debug panel: white text on a rounded theme-coloured background. */
public class CornerTextView extends TextView {

    public CornerTextView(Context context) {
        this(context, null);
    }

    public CornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.theme_color));
        background.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(getResources().getColor(R.color.white));
        setGravity(Gravity.CENTER);
    }
}
