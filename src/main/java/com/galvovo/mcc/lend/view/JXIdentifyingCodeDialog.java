package com.galvovo.mcc.lend.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;

/**
 * The SMS code box of the fund's escrow account: a title and a tip (setTitleTip, after show), the
 * code field with its get-code button, a hint offering to skip (shown by showHintText) and the
 * submit button, which hands the code typed to OnApplyBtnCilck. The close icon dismisses it.
 */
public class JXIdentifyingCodeDialog {

    public interface OnApplyBtnCilck {
        void onClick(String identifyingCode, View view);
    }

    public static class Builder {
        private final Context context;
        private View.OnClickListener getCodeListener;
        private View.OnClickListener hintListener;
        private OnApplyBtnCilck applyListener;
        private Dialog dialog;
        private TextView tv_title;
        private TextView tv_tip;
        private TextView get_sms_code;
        private TextView tv_hint;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setonGetCodeClickListener(View.OnClickListener listener) {
            this.getCodeListener = listener;
            return this;
        }

        public Builder setonHintClickListener(View.OnClickListener listener) {
            this.hintListener = listener;
            return this;
        }

        public Builder setOnClickListener(OnApplyBtnCilck listener) {
            this.applyListener = listener;
            return this;
        }

        public Builder create() {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_jx_identifying_code_dialog, null);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_tip = (TextView) view.findViewById(R.id.tv_tip);
            get_sms_code = (TextView) view.findViewById(R.id.get_sms_code);
            tv_hint = (TextView) view.findViewById(R.id.tv_hint);
            final EditText et_code = (EditText) view.findViewById(R.id.et_code);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, new ViewGroup.LayoutParams((int) (ConvertUtil.getScreenWidth(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(false);
            get_sms_code.setOnClickListener(getCodeListener);
            tv_hint.setOnClickListener(hintListener);
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (applyListener != null) {
                        applyListener.onClick(et_code.getText().toString().trim(), v);
                    }
                }
            });
            return this;
        }

        public Builder show() {
            dialog.show();
            return this;
        }

        /** The box's title and the tip under it; a blank one is hidden. */
        public Builder setTitleTip(String title, String tip) {
            tv_title.setText(title);
            tv_title.setVisibility(StringUtil.isBlank(title) ? View.GONE : View.VISIBLE);
            tv_tip.setText(tip);
            tv_tip.setVisibility(StringUtil.isBlank(tip) ? View.GONE : View.VISIBLE);
            return this;
        }

        public void showHintText() {
            tv_hint.setVisibility(View.VISIBLE);
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public Dialog getDialog() {
            return dialog;
        }

        public TextView getGet_sms_code() {
            return get_sms_code;
        }
    }
}
