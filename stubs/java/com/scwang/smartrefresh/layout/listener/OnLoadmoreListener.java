/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served by any registry), written from the calls this
 * project makes.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when a load-more starts (pull up at the bottom while load-more is enabled). */
public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
