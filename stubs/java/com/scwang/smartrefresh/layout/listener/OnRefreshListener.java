/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served by any registry), written from the calls this
 * project makes.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when a refresh starts (pull down at the top, or autoRefresh). */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
