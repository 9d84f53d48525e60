package com.galvovo.mcc.controls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.utils.StringUtil;

/**
 * A message box: an optional title, the message, the apply button and an optional cancel button.
 * Either button closes the box; the apply button then runs its listener.
 */
public class MessageBoxDialog {

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String applyText;
        private String cancelText;
        private boolean cancelable = true;
        private View.OnClickListener applyListener;
        private Dialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTv_title_text(String title) {
            this.title = title;
            return this;
        }

        public Builder setTv_msg_text(String message) {
            this.message = message;
            return this;
        }

        public Builder setTv_apply_text(String applyText) {
            this.applyText = applyText;
            return this;
        }

        public Builder setTv_cancel_text(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnApplyClickListener(View.OnClickListener listener) {
            this.applyListener = listener;
            return this;
        }

        public Builder create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_box, null);
            TextView tv_title_text = (TextView) view.findViewById(R.id.tv_title_text);
            TextView tv_msg_text = (TextView) view.findViewById(R.id.tv_msg_text);
            TextView tv_apply_text = (TextView) view.findViewById(R.id.tv_apply_text);
            TextView tv_cancel_text = (TextView) view.findViewById(R.id.tv_cancel_text);
            tv_title_text.setText(title);
            tv_title_text.setVisibility(StringUtil.isBlank(title) ? View.GONE : View.VISIBLE);
            tv_msg_text.setText(message);
            tv_apply_text.setText(applyText);
            tv_cancel_text.setText(cancelText);
            tv_cancel_text.setVisibility(StringUtil.isBlank(cancelText) ? View.GONE : View.VISIBLE);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(cancelable);
            tv_apply_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (applyListener != null) {
                        applyListener.onClick(v);
                    }
                }
            });
            tv_cancel_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return this;
        }

        public Builder show() {
            dialog.show();
            return this;
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }
    }
}
