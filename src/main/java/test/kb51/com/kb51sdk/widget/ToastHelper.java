/*
 * Builds a custom toast from the same tip layout as LoadingDialog, showing a message and a status
 * image in a box sized to the screen width and centred. makeToast creates an instance, and show
 * displays it once built.
 */
package test.kb51.com.kb51sdk.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import test.kb51.com.kb51sdk.R;
import test.kb51.com.kb51sdk.ScreenInfo;

public class ToastHelper {
    private Toast toast;
    /**
     * duration is passed unchanged to Toast.setDuration.
     */
    private ToastHelper(Context context, CharSequence text, int duration, int resId)
    {
        View content = LayoutInflater.from(context).inflate(R.layout.kb51_layout_toast_tip,null);
        TextView tvTip = (TextView)content.findViewById(R.id.tvTip);
        ImageView ivStatus = (ImageView)content.findViewById(R.id.ivStatus);
        LinearLayout contentView = (LinearLayout)content.findViewById(R.id.llContent);
        tvTip.setText(text);
        // resId selects an image rather than naming one: 0 gives the error image, 1 the success
        // image, and any other value leaves the layout's own image.
        if(resId == 0)
        {
            ivStatus.setImageResource(R.mipmap.kb51_prompt_error);
        }
        else if(resId == 1)
        {
            ivStatus.setImageResource(R.mipmap.kb51_prompt_success);
        }

        // 200 units square on a 750-unit wide design, scaled to the screen width
        double factor = ScreenInfo.screenWidth/750.0;
        contentView.setLayoutParams(new LinearLayout.LayoutParams((int) (200.0*factor+0.5), (int) (factor*200.0+0.5)));
        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(content);
        // Centred by default; a caller can call setGravity again before show to move it.
        setGravity(Gravity.CENTER, 0, 0);
    }

    public static ToastHelper makeToast(Context context, CharSequence text, int duration, int resId)
    {
        return new ToastHelper(context,text,duration,resId);
    }

    /**
     * Exceptions while showing are printed and swallowed, so callers never see a failure from
     * display.
     */
    public void show()
    {
        try {
            if(toast!=null)
                toast.show();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setGravity(int gravity, int xOffset, int yOffset)
    {
        if(toast!=null)
            toast.setGravity(gravity, xOffset, yOffset);
    }
}
