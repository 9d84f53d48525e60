/*
 * A progress dialog with its own layout that plays a frame animation beside a message. The layout
 * is inflated and sized in onCreate and the animation started right after, so both happen when the
 * dialog is first shown; a touch outside cancels it.
 */
package test.kb51.com.kb51sdk.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import test.kb51.com.kb51sdk.R;
import test.kb51.com.kb51sdk.ScreenInfo;

public class LoadingDialog extends ProgressDialog {
    private int animationFlag = 0;
    private Context context;
    private String message;
    /**
     * Drawable set as the icon background; startAnimation casts it to AnimationDrawable, so it
     * must be a frame animation.
     */
    private int iconRes;
    private TextView tipText;
    private ImageView statusIcon;
    private AnimationDrawable frameAnimation;


    public LoadingDialog(Context context, String message, int iconRes) {
        super(context, R.style.Kb51CommProgressDialog);
        this.context = context;
        this.message = message;
        this.iconRes = iconRes;
        setCanceledOnTouchOutside(true);
    }

    private void startAnimation()
    {
        statusIcon.setBackgroundResource(iconRes);
        frameAnimation = (AnimationDrawable) statusIcon.getBackground();
        // The start is posted to the icon's message queue, so it runs after onCreate returns
        // rather than during it.
        statusIcon.post(new Runnable() {
            @Override
            public void run() {
                frameAnimation.start();
            }
        });
        tipText.setText(message);
    }

    private void initView()
    {
        setContentView(R.layout.kb51_layout_toast_tip);
        tipText = (TextView)findViewById(R.id.tvTip);
        statusIcon = (ImageView)findViewById(R.id.ivStatus);

        LinearLayout contentView = (LinearLayout) findViewById(R.id.llContent);
        // 200 units square on a 750-unit wide design, scaled to the screen width
        double factor = ScreenInfo.screenWidth/750.0;
        contentView.setLayoutParams(new LinearLayout.LayoutParams((int) (factor*200.0+0.5), (int) (factor*200.0+0.5)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede startAnimation, which uses the statusIcon and tipText looked up here.
        initView();
        startAnimation();
    }
}
