package com.galvovo.sdk.component.ui.pulltorefresh.interfaces;

/** What a PullToRefreshListView asks of its screen. */
public interface OnPullToRefreshEvent {

    /** The user reached the list's end: load the next page. */
    void onPullUpLoad();

    /** The user pulled the list down (or a refresh was started): load it anew. */
    void onPullDownRefresh();
}
