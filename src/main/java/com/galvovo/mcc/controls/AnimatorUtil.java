package com.galvovo.mcc.controls;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;

/**
 * Shows and hides a floating view by scaling it from and to nothing.
 */
public class AnimatorUtil {

    private static final long DURATION = 300;

    /** Makes the view visible and grows it to full size; listener may be null. */
    public static void scaleShow(View view, ViewPropertyAnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view).scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION)
                .setInterpolator(new FastOutSlowInInterpolator()).setListener(listener).start();
    }

    /** Shrinks the view to nothing and then hides it; listener may be null. */
    public static void scaleHide(final View view, final ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(view).scaleX(0f).scaleY(0f).alpha(0f).setDuration(DURATION)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View v) {
                        if (listener != null) {
                            listener.onAnimationStart(v);
                        }
                    }

                    @Override
                    public void onAnimationEnd(View v) {
                        v.setVisibility(View.INVISIBLE);
                        if (listener != null) {
                            listener.onAnimationEnd(v);
                        }
                    }

                    @Override
                    public void onAnimationCancel(View v) {
                        if (listener != null) {
                            listener.onAnimationCancel(v);
                        }
                    }
                }).start();
    }
}
