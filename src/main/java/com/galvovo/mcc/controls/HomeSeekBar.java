package com.galvovo.mcc.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A seek bar that code moves to a progress in steps, and that shows where its thumb is. */
public class HomeSeekBar extends SeekBar {

    public HomeSeekBar(Context context) {
        super(context);
    }

    public HomeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves to progress, rounded down to a whole number of steps. */
    public void seekTo(int progress, int step) {
        setProgress(step > 0 ? progress / step * step : progress);
    }

    public Drawable getSeekBarThumb() {
        return getThumb();
    }
}
