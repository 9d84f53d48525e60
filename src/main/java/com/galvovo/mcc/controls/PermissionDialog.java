package com.galvovo.mcc.controls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvovo.mcc.R;

/**
 * Tells a new user which permissions the app asks for and why; its button closes it and runs the
 * listener (back closes it without).
 */
public class PermissionDialog {

    public static class Builder {
        private final Context context;
        private View.OnClickListener listener;
        private Dialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);
            TextView tv_permission_btn = (TextView) view.findViewById(R.id.tv_permission_btn);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            tv_permission_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            return this;
        }

        public Builder show() {
            dialog.show();
            return this;
        }
    }
}
