/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served by any registry), written from the calls this
 * project makes. A plain pull-to-refresh layout: no header or footer views, no animations.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts its content (the child views, laid out as in a FrameLayout, normally one RecyclerView or
 * ScrollView).
 * <ul>
 * <li>Dragging down while the scrollable view under the finger is at its top moves the content down
 * by half the drag. Released at least {@link #TRIGGER_DP} dp down, it starts a refresh: the content
 * stays {@link #TRIGGER_DP} dp down and the refresh listener is called until
 * {@link #finishRefresh()}. Released short of that, the content goes back.</li>
 * <li>Dragging up while that view is at its bottom does the same for load-more, when load-more is
 * enabled (the default) and a load-more listener is set; {@link #finishLoadmore()} ends it.</li>
 * <li>{@link #autoRefresh()} starts a refresh without a drag, {@link #AUTO_REFRESH_DELAY_MS} ms
 * later (as the library does), so what the caller sets right after it goes into that refresh.</li>
 * </ul>
 * Without a refresh listener a pull down only moves the content, which springs back on release;
 * without a load-more listener, or with load-more disabled, a pull up does nothing. While the
 * content is moved, a grey arc in the uncovered strip shows the progress towards the trigger
 * distance (a nearly full arc while refreshing or loading).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** How far (dp) the content must be pulled to trigger, and where it rests while busy. */
    public static final int TRIGGER_DP = 60;

    public static final int AUTO_REFRESH_DELAY_MS = 400;

    private static final float DRAG_RATE = 0.5f;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;

    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;
    private int mDirection;
    private View mScrollTarget;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TRIGGER_DP * density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(2 * density);
        mArcPaint.setColor(0xFF999999);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mRefreshListener == null) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing && mRefreshListener != null) {
                    mDragging = false;
                    mLoading = false;
                    startRefresh();
                }
            }
        }, AUTO_REFRESH_DELAY_MS);
        return true;
    }

    @Override
    public void finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            setContentOffset(0);
        }
    }

    @Override
    public void finishLoadmore() {
        if (mLoading) {
            mLoading = false;
            setContentOffset(0);
        }
    }

    /**
     * Watches every gesture before the children get it, so a child that asks not to be
     * intercepted (a ScrollView caught mid-fling) cannot hide a pull. Once a pull starts the
     * children get ACTION_CANCEL and the rest of the gesture moves the content.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mScrollTarget = findScrollTarget(this, mDownX, mDownY);
                super.dispatchTouchEvent(ev);
                // Keep the gesture even when no child takes it, so that it can still pull.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startDragIfPulled(ev.getX(), ev.getY())) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    float offset = (ev.getY() - mDragStartY) * DRAG_RATE;
                    setContentOffset(mDirection == PULL_DOWN ? Math.max(0, offset) : Math.min(0, offset));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setContentOffset(busyOffset());
                    return true;
                }
                break;
            default:
                if (mDragging) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOffset == 0) {
            return;
        }
        float gap = Math.abs(mOffset);
        float radius = Math.min(mTriggerDistance / 5, gap / 2 - mArcPaint.getStrokeWidth());
        if (radius <= 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = mOffset > 0
                ? getPaddingTop() + gap / 2
                : getHeight() - getPaddingBottom() - gap / 2;
        mArcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float sweep = (mRefreshing || mLoading) ? 300f : 300f * Math.min(1f, gap / mTriggerDistance);
        canvas.drawArc(mArcRect, -90f, sweep, false, mArcPaint);
    }

    /**
     * Starts a drag, and returns true, once the finger has moved mostly vertically past the touch
     * slop in a direction that can pull. The content moves from where the finger is now, so a list
     * that reaches its top in the middle of a gesture starts pulling smoothly.
     */
    private boolean startDragIfPulled(float x, float y) {
        if (mRefreshing || mLoading || getChildCount() == 0) {
            return false;
        }
        float dy = y - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(x - mDownX)) {
            return false;
        }
        if (dy > 0 && !canScroll(-1)) {
            mDirection = PULL_DOWN;
        } else if (dy < 0 && canPullUp() && !canScroll(1)) {
            mDirection = PULL_UP;
        } else {
            return false;
        }
        mDragStartY = y;
        mDragging = true;
        return true;
    }

    private void release() {
        if (mDirection == PULL_DOWN && mOffset >= mTriggerDistance && mRefreshListener != null) {
            startRefresh();
        } else if (mDirection == PULL_UP && -mOffset >= mTriggerDistance && canPullUp()) {
            mLoading = true;
            setContentOffset(-mTriggerDistance);
            mLoadmoreListener.onLoadmore(this);
        } else {
            setContentOffset(0);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        setContentOffset(mTriggerDistance);
        mRefreshListener.onRefresh(this);
    }

    private boolean canPullUp() {
        return mEnableLoadmore && mLoadmoreListener != null;
    }

    private float busyOffset() {
        if (mRefreshing) {
            return mTriggerDistance;
        }
        return mLoading ? -mTriggerDistance : 0;
    }

    private boolean canScroll(int direction) {
        return mScrollTarget != null && mScrollTarget.canScrollVertically(direction);
    }

    /** Moves every child by offset pixels (positive: down). */
    private void setContentOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        invalidate();
    }

    /**
     * The outermost scrollable view under (x, y), given in the coordinates of group, or null when
     * there is none. Its scroll position decides whether a drag may pull.
     */
    private static View findScrollTarget(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (childX < 0 || childY < 0 || childX >= child.getWidth() || childY >= child.getHeight()) {
                continue;
            }
            if (isScrollable(child)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View inner = findScrollTarget((ViewGroup) child, childX, childY);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static boolean isScrollable(View view) {
        return view instanceof ScrollingView
                || view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof WebView
                || view.canScrollVertically(1)
                || view.canScrollVertically(-1);
    }
}
