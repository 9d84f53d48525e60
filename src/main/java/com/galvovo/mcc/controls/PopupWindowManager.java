package com.galvovo.mcc.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A pop-up window over the current screen, shown as soon as it is built (centred over the parent
 * view when that view is on screen, else over the activity's window). setPopupWindowAttributes
 * dims the screen behind it while it shows.
 */
public class PopupWindowManager {

    private final Context context;
    private final PopupWindow popupWindow;

    private PopupWindowManager(Builder builder) {
        context = builder.context;
        popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height, builder.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(builder.focusable);
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        View anchor = builder.parentView;
        if ((anchor == null || anchor.getWindowToken() == null) && context instanceof Activity) {
            anchor = ((Activity) context).getWindow().getDecorView();
        }
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /** Dims the screen to dimAlpha while the pop-up shows, and sets it to restoreAlpha when it goes. */
    public void setPopupWindowAttributes(Context context, float dimAlpha, final float restoreAlpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        setAlpha(activity, dimAlpha);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(activity, restoreAlpha);
            }
        });
    }

    private static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void clickDismissPopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isPopupWindowShowing() {
        return popupWindow.isShowing();
    }

    public static class Builder {
        private final Context context;
        private final View contentView;
        private final int width;
        private final int height;
        private final boolean focusable;
        private View parentView;
        private int animationStyle;

        public Builder(Context context, View contentView, int width, int height, boolean focusable) {
            this.context = context;
            this.contentView = contentView;
            this.width = width;
            this.height = height;
            this.focusable = focusable;
        }

        public Builder parentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder animalStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /** Builds the pop-up and shows it. */
        public PopupWindowManager builder() {
            return new PopupWindowManager(this);
        }
    }
}
