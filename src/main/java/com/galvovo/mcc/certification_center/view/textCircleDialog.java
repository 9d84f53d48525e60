/*
 * Builds a themed text dialog with a message, an apply button, and an optional title, subtitle and
 * cancel button. The Builder setters only store values. create() inflates the layout, fills and
 * colors the views, sets visibility, attaches tap handlers and adds the content at a fraction of
 * the screen width. show() and dismiss() work only on the dialog from the last create() call.
 * Listeners are looked up at tap time, while everything else is fixed when create() runs.
 */
package com.galvovo.mcc.certification_center.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;

/**
 * Adds nothing to Dialog beyond its two constructors; the Builder does all configuration.
 */
public class textCircleDialog extends Dialog {
    public textCircleDialog(Context context) {
        super(context);
    }

    public textCircleDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Keeps both the settings and the views of the most recent create() call; calling create()
     * again builds a new dialog and layout from the current settings.
     */
    public static class Builder {
        /**
         * Null before create(); getDialog() returns it as is.
         */
        textCircleDialog dialog;
        private Context context;
        private boolean cancelable;
        private String tv_msg_text;
        private String tv_title_text;
        private String tv_cancel_text;
        private String tv_apply_text;
        private String tv_subtitle_text;
        /**
         * Unboxed from the Boolean setter arguments, so passing null to those setters throws
         * NullPointerException.
         */
        private boolean isUnderLineMsg;
        //是否显示view
        private boolean showTitleText;
        /**
         * Turned on only by the matching text setters and never turned off again.
         */
        private boolean showSubTitleText;
        private boolean showCancelBtn;
        //view
        private TextView tv_msg;
        private TextView tv_title;
        private TextView tv_cancel;
        private TextView tv_apply;
        private TextView tv_subtitle;

        //设置字体颜色
        private int tv_msg_color = 0;
        /**
         * A non-zero value must be a color resource id because create() passes it to
         * getColorStateList; 0 leaves the layout color untouched.
         */
        private int tv_title_color = 0;
        private int tv_subtitle_color = 0;
        //宽度
        private float dialogWidth = (float) 0.8;

        public Builder(Context context) {
            this.context = context;
        }

        public textCircleDialog getDialog() {
            return dialog;
        }

        /**
         * Null listeners are allowed. Because the click handlers read these fields when tapped,
         * they can be replaced even after create().
         */
        private View.OnClickListener onMsgClickListener;
        private View.OnClickListener onApplyClickListener;
        private View.OnClickListener onCancelClickListener;

        public Builder setOnMsgClickListener(View.OnClickListener onMsgClickListener) {
            this.onMsgClickListener = onMsgClickListener;
            return this;
        }

        public Builder setOnApplyClickListener(View.OnClickListener onApplyClickListener) {
            this.onApplyClickListener = onApplyClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        /**
         * The color and underline choices from any earlier call remain in effect.
         */
        public Builder setTv_msg_text(String tv_msg_text) {
            this.tv_msg_text = tv_msg_text;
            return this;
        }

        public Builder setTv_msg_text(String tv_msg_text, int color) {
            this.tv_msg_text = tv_msg_text;
            this.tv_msg_color = color;
            return this;
        }

        public Builder setTv_msg_text(String tv_msg_text, Boolean isUnderLineMsg) {
            this.tv_msg_text = tv_msg_text;
            this.isUnderLineMsg = isUnderLineMsg;
            return this;
        }

        public Builder setTv_msg_text(String tv_msg_text, int color, Boolean isUnderLineMsg) {
            this.tv_msg_text = tv_msg_text;
            this.tv_msg_color = color;
            this.isUnderLineMsg = isUnderLineMsg;
            return this;
        }

        /**
         * Also makes the subtitle visible; no setter hides it again.
         */
        public Builder setTv_subTitle(String tv_subtitle_text) {
            this.tv_subtitle_text = tv_subtitle_text;
            showSubTitleText = true;
            return this;
        }

        public Builder setTv_subTitle(String tv_subtitle_text, int color) {
            this.tv_subtitle_text = tv_subtitle_text;
            showSubTitleText = true;
            this.tv_subtitle_color = color;
            return this;
        }

        public Builder setTv_title_text(String tv_title_text) {
            this.tv_title_text = tv_title_text;
            showTitleText = true;
            return this;
        }

        public Builder setTv_title_text(String tv_title_text, int color) {
            this.tv_title_text = tv_title_text;
            showTitleText = true;
            this.tv_title_color = color;
            return this;
        }

        /**
         * The cancel button appears only after this is called; the apply button is always left as
         * the layout defines it.
         */
        public Builder setTv_cancel_text(String tv_cancel_text) {
            this.tv_cancel_text = tv_cancel_text;
            showCancelBtn = true;
            return this;
        }

        public Builder setTv_apply_text(String tv_apply_text) {
            this.tv_apply_text = tv_apply_text;
            return this;
        }

        /**
         * For example, 0.9 on a 720 px wide screen gives a 648 px wide content view.
         */
        public Builder setDialogWidth(float dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        /**
         * Controls both back-key and outside-touch cancelling; false by default.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Must run before show(); each call creates a new dialog, so an earlier dialog from this
         * Builder is no longer tracked.
         */
        public Builder create() {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new textCircleDialog(context, R.style.sweet_dialog);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            // No parent is given, so the layout's root params are dropped and the size comes from
            // addContentView below.
            View layout = inflater.inflate(R.layout.layout_text_circle_dialog, null);
            tv_msg = (TextView) layout.findViewById(R.id.tv_msg);
            tv_title = (TextView) layout.findViewById(R.id.tv_title);
            tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            tv_apply = (TextView) layout.findViewById(R.id.tv_apply);
            tv_subtitle = (TextView) layout.findViewById(R.id.tv_subtitle);
            // Texts never set are null, which TextView displays as empty.
            tv_msg.setText(tv_msg_text);
            tv_title.setText(tv_title_text);
            tv_cancel.setText(tv_cancel_text);
            tv_apply.setText(tv_apply_text);
            tv_subtitle.setText(tv_subtitle_text);
            //设置字体颜色
            if (tv_title_color != 0) {
                tv_title.setTextColor(context.getResources().getColorStateList(tv_title_color));
            }
            if (tv_subtitle_color != 0) {
                tv_subtitle.setTextColor(context.getResources().getColorStateList(tv_subtitle_color));
            }
            if (tv_msg_color != 0) {
                tv_msg.setTextColor(context.getResources().getColorStateList(tv_msg_color));
            }

            // Hidden views use GONE, so they take no space in the layout.
            tv_title.setVisibility(showTitleText ? View.VISIBLE : View.GONE);
            tv_cancel.setVisibility(showCancelBtn ? View.VISIBLE : View.GONE);
            tv_subtitle.setVisibility(showSubTitleText ? View.VISIBLE : View.GONE);
            // Each tap dismisses the dialog first and then runs the optional listener. With a null
            // listener the tap only closes the dialog.
            tv_apply.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    dialog.dismiss();
                    if (onApplyClickListener != null) {
                        onApplyClickListener.onClick(view);
                    }
                }
            });
            tv_msg.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    dialog.dismiss();
                    if (onMsgClickListener != null) {
                        onMsgClickListener.onClick(view);
                    }
                }
            });
            tv_cancel.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    dialog.dismiss();
                    if (onCancelClickListener != null) {
                        onCancelClickListener.onClick(view);
                    }
                }
            });
            // Replaces the paint flags with the underline flag only. Unlike the image dialog,
            // gravity is not changed.
            if (isUnderLineMsg) {
                tv_msg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            // The screen width times the fraction is truncated to int; for example, 1000 px × 0.8
            // gives 800 px. The height wraps the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams((int) (ConvertUtil.getScreenWidth(context) * dialogWidth), ViewGroup.LayoutParams.WRAP_CONTENT));

            return this;
        }

        /**
         * Does nothing if create() has not run or the dialog is already showing.
         */
        public Builder show() {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            return this;
        }

        /**
         * Safe to call repeatedly; it only dismisses a dialog that is currently showing.
         */
        public Builder dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return this;
        }
    }
}
