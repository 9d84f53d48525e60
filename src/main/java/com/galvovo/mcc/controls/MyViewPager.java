package com.galvovo.mcc.controls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager that tells a listener when a finger goes down on it and when it lifts. */
public class MyViewPager extends ViewPager {

    public interface OnTouchStatusChange {
        void onTouchDown();

        void onTouchUp();
    }

    private OnTouchStatusChange onTouchStatusChange;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchStatusChange(OnTouchStatusChange onTouchStatusChange) {
        this.onTouchStatusChange = onTouchStatusChange;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onTouchStatusChange != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchStatusChange.onTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onTouchStatusChange.onTouchUp();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
