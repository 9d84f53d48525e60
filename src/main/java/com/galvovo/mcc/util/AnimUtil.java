package com.galvovo.mcc.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades a view in or out over the given time, setting its visibility.
 */
public class AnimUtil {

    public void setShowAnimation(View view, int duration) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public void setHideAnimation(View view, int duration) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
