/*
 * Stand-in for the MagicIndicator library (not served by any registry), written from the calls this
 * project makes: a scrollable row of page titles over a ViewPager, with an optional line under the
 * selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/** A title that changes between its normal and selected colours (here at once, on selection). */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
