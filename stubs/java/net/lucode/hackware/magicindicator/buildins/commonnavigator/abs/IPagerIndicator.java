/*
 * Stand-in for the MagicIndicator library (not served by any registry), written from the calls this
 * project makes: a scrollable row of page titles over a ViewPager, with an optional line under the
 * selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** A mark drawn under the titles: told where the titles are and which page is selected. */
public interface IPagerIndicator {

    /** The bounds of each title, in title order, in the navigator's scrolling content. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageSelected(int position);
}
