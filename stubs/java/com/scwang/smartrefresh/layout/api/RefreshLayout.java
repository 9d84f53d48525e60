/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served by any registry), written from the calls this
 * project makes.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The refresh layout as its listeners see it. */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Turns the pull-up load-more on or off. */
    void setEnableLoadmore(boolean enable);

    /**
     * Starts a refresh as if the user had pulled: enters the refreshing state and calls the
     * refresh listener. Returns false (and does nothing) when already refreshing or when no refresh
     * listener is set.
     */
    boolean autoRefresh();

    /** Ends the refreshing state; does nothing when not refreshing. */
    void finishRefresh();

    /** Ends the loading-more state; does nothing when not loading. */
    void finishLoadmore();
}
