/*
 * Stand-in for android-spinnerwheel (antistatic.spinnerwheel), which no registry serves, written
 * from the calls this project makes.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A wheel whose items follow one another from top to bottom: an upward swipe goes to the next. */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context) {
        super(context);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float position(MotionEvent event) {
        return event.getY();
    }
}
