/*
 * Stand-in for android-spinnerwheel (antistatic.spinnerwheel), which no registry serves, written
 * from the calls this project makes.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelAdapter;

/**
 * A wheel that shows its current item, filling the wheel. A cyclic wheel wraps past either end;
 * otherwise the current item stays within the items. Unless set to no-action, a swipe across it
 * moves to the next or the previous item; a no-action wheel leaves touches to its parent.
 */
public abstract class AbstractWheel extends FrameLayout {

    private AbstractWheelAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private boolean noAction;
    private float downPosition;

    public AbstractWheel(Context context) {
        super(context);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The distance a swipe travels along the wheel (y for a vertical wheel). */
    protected abstract float position(MotionEvent event);

    public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        showCurrent();
    }

    public AbstractWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setNoAction(boolean noAction) {
        this.noAction = noAction;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Makes index the current item (wrapped on a cyclic wheel); animated moves are shown at once. */
    public void setCurrentItem(int index, boolean animated) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        currentItem = index;
        showCurrent();
    }

    private void showCurrent() {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        if (count == 0) {
            removeAllViews();
            return;
        }
        if (currentItem >= count) {
            currentItem = 0;
        }
        View item = viewAdapter.getItem(currentItem, old, this);
        if (item != old) {
            removeAllViews();
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noAction || viewAdapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPosition = position(event);
                return true;
            case MotionEvent.ACTION_UP:
                float moved = position(event) - downPosition;
                if (Math.abs(moved) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    setCurrentItem(currentItem + (moved < 0 ? 1 : -1), true);
                }
                return true;
            default:
                return true;
        }
    }
}
