package com.galvovo.mcc.controls;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;

/**
 * A pop-up with a picture, a hint and one button; the button (after closing the pop-up) runs its
 * listener, the close mark only closes it. With outside-close, a tap beside it closes it too.
 */
public class ActionImageHintDialog {

    public static class Builder {
        private final Activity activity;
        private boolean outsideClose;
        private String imageUrl;
        private String hint;
        private String btnText;
        private View.OnClickListener btnListener;
        private Dialog dialog;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOutsideClose(boolean outsideClose) {
            this.outsideClose = outsideClose;
            return this;
        }

        public Builder setImageURL(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setBtnText(String btnText, View.OnClickListener listener) {
            this.btnText = btnText;
            this.btnListener = listener;
            return this;
        }

        public Builder create() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_action_image_hint, null);
            KDLCImageView iv_image = (KDLCImageView) view.findViewById(R.id.iv_image);
            TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
            TextView tv_btn = (TextView) view.findViewById(R.id.tv_btn);
            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            MyApplication.getHttp().onLoadImage(imageUrl, iv_image);
            tv_hint.setText(hint);
            tv_btn.setText(btnText);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(outsideClose);
            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (btnListener != null) {
                        btnListener.onClick(v);
                    }
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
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
    }
}
