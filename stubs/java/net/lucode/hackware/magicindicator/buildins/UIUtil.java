/*
 * Stand-in for the MagicIndicator library (not served by any registry), written from the calls this
 * project makes: a scrollable row of page titles over a ViewPager, with an optional line under the
 * selected title.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
