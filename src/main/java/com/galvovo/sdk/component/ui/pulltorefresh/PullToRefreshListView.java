package com.galvovo.sdk.component.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;

/**
 * A list that refreshes when pulled down at its top, and, when pull-load is enabled, loads more
 * when scrolled to its end. The screen calls onFinishRefresh() once its data has arrived.
 */
public class PullToRefreshListView extends LinearLayout {

    private static final int PULL_DISTANCE_DP = 60;

    private final TextView header;
    private final ListView listView;
    private final TextView footer;
    private OnPullToRefreshEvent listener;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = label(context, "正在刷新...");
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = label(context, "正在加载...");
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (pullLoadEnable && !loading && !refreshing && listener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount && visibleItemCount < totalItemCount) {
                    loading = true;
                    footer.setVisibility(VISIBLE);
                    listener.onPullUpLoad();
                }
            }
        });
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(context.getResources().getColor(R.color.global_label_color));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        return label;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && event.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    downY = -1;
                    refresh();
                    return true;
                }
                break;
            default:
                downY = -1;
        }
        return super.onInterceptTouchEvent(event);
    }

    private boolean atTop() {
        return listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
    }

    private void refresh() {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        listener.onPullDownRefresh();
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnPullToRefreshListener(OnPullToRefreshEvent listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** Ends the refresh or load under way. */
    public void onFinishRefresh() {
        refreshing = false;
        loading = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    /** Starts a refresh after delayMillis, when needed; showHeader shows it as if pulled. */
    public void setIsNeedAutoRefresh(boolean needed, final boolean showHeader, int delayMillis) {
        if (!needed) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
                if (!showHeader) {
                    header.setVisibility(GONE);
                }
            }
        }, delayMillis);
    }

    public void autoRefresh(boolean needed, boolean showHeader, int delayMillis) {
        setIsNeedAutoRefresh(needed, showHeader, delayMillis);
    }

    public void startRefresh(boolean needed, boolean showHeader, int delayMillis) {
        setIsNeedAutoRefresh(needed, showHeader, delayMillis);
    }
}
