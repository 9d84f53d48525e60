package com.galvovo.mcc.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window over the screen: the Builder makes it and shows it at the bottom of the screen,
 * setPopupWindowAttributes dims the screen behind it while it shows.
 */
public class PopupWindowManager {

    private final PopupWindow popupWindow;

    private PopupWindowManager(Builder builder) {
        popupWindow = new PopupWindow(builder.content, builder.width, builder.height, builder.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(builder.focusable);
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        // The parent view callers give may be a freshly inflated layout that is in no window, so
        // the popup is shown on the window of the screen it belongs to.
        View anchor = builder.context instanceof Activity
                ? ((Activity) builder.context).getWindow().getDecorView() : builder.parent;
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /** Dims the screen to dim while the popup shows and brings it back to restore afterwards. */
    public void setPopupWindowAttributes(final Activity activity, float dim, final float restore) {
        setAlpha(activity, dim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(activity, restore);
            }
        });
    }

    private static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** Closes the popup. */
    public void clickDismissPopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private final View content;
        private final int width;
        private final int height;
        private final boolean focusable;
        private View parent;
        private int animationStyle;

        public Builder(Context context, View content, int width, int height, boolean focusable) {
            this.context = context;
            this.content = content;
            this.width = width;
            this.height = height;
            this.focusable = focusable;
        }

        public Builder parentView(View parent) {
            this.parent = parent;
            return this;
        }

        public Builder animalStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /** Makes the popup and shows it. */
        public PopupWindowManager builder() {
            return new PopupWindowManager(this);
        }
    }
}
