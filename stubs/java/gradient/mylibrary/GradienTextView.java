package gradient.mylibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for a small gradient-text library that no registry serves: a text view whose text is
 * swept over in its link colour (android:textColorLink), across the view in the given direction
 * and time, as a reading guide.
 */
public class GradienTextView extends TextView {

    private ValueAnimator sweep;
    private float progress = -1;

    public GradienTextView(Context context) {
        super(context);
    }

    public GradienTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradienTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sweeps the text from one side to the other in duration milliseconds. */
    public void start(Orientation orientation, int duration) {
        if (sweep != null) {
            sweep.cancel();
        }
        sweep = ValueAnimator.ofFloat(0f, 1f);
        sweep.setDuration(duration);
        sweep.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        sweep.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 0 && getWidth() > 0) {
            int swept = getLinkTextColors().getDefaultColor();
            int plain = getCurrentTextColor();
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, new int[]{swept, swept, plain, plain},
                    new float[]{0f, progress, progress, 1f}, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sweep != null) {
            sweep.cancel();
        }
        super.onDetachedFromWindow();
    }
}
