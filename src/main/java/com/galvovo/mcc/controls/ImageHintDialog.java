package com.galvovo.mcc.controls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovo.mcc.R;

/** A hint before taking a picture: a sample picture, the hint and a button that goes on. */
public class ImageHintDialog {

    public static class Builder {
        private final Context context;
        private final String hint;
        private final int image;
        private boolean outsideClose;
        private View.OnClickListener listener;
        private Dialog dialog;

        public Builder(Context context, String hint, int image) {
            this.context = context;
            this.hint = hint;
            this.image = image;
        }

        public Builder setOutsideClose(boolean outsideClose) {
            this.outsideClose = outsideClose;
            return this;
        }

        /** Runs when the user goes on; the dialog closes first. */
        public Builder setOnClickListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_image_hint, null);
            ((ImageView) view.findViewById(R.id.iv_hint)).setImageResource(image);
            ((TextView) view.findViewById(R.id.tv_hint)).setText(hint);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(outsideClose);
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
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
