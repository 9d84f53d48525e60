/*
 * Builds and shows a dialog that breaks down a service charge from a GetServiceChargeResponseBean:
 * a title, a total row, a tip, one row per fee item and an optional list of reductions. Callers
 * chain setData and, if they want, setOnClickListener on the Builder, then call create, which
 * inflates and fills the layout, and finally show; dismiss closes it again. The Builder keeps the
 * dialog it created, so show and dismiss act on that instance and do nothing before create has
 * run.
 */
package com.galvovo.mcc.lend.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.lend.bean.GetServiceChargeResponseBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;

public class ServiceChargeDetileDialog extends Dialog {

    public ServiceChargeDetileDialog(Context context) {

        super(context);
    }

    public ServiceChargeDetileDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private GetServiceChargeResponseBean data;
        /**
         * Null until create runs; show and dismiss check for that before touching it.
         */
        ServiceChargeDetileDialog dialog;
        private LinearLayout ll_amount_item;
        /**
         * When set, the apply button hands its click here and leaves closing the dialog to the
         * caller.
         */
        private View.OnClickListener onClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener){
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * Reads data without a null check, so setData must be called first. Calling create again
         * builds a new dialog and replaces the stored one; the earlier one is not dismissed here.
         */
        public Builder create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ServiceChargeDetileDialog(context, R.style.sweet_dialog);
            dialog.setCanceledOnTouchOutside(true);
            View layout = inflater.inflate(R.layout.layout_service_charge_detile_dialog, null);
            ll_amount_item = layout.findViewById(R.id.ll_amount_item);
            TextView tv_apply_btn = layout.findViewById(R.id.tv_apply_btn);
            ((TextView) layout.findViewById(R.id.tv_title_text)).setText(data.getTitle());
            ((TextView) layout.findViewById(R.id.tv_total_amount_tag)).setText(data.getTotal().getText());
            ((TextView) layout.findViewById(R.id.tv_total_amount)).setText(data.getTotal().getFee());
            ((TextView) layout.findViewById(R.id.tv_hint_text)).setText(data.getTip());
            tv_apply_btn.setText(data.getButton());
            // With no listener set, the button only closes the dialog.
            tv_apply_btn.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if(onClickListener!=null){
                        onClickListener.onClick(view);
                    }else {
                        dialog.dismiss();
                    }
                }
            });
            // One inflated row per fee item, in list order; a null list adds no rows.
            if (data.getItem() != null) {
                for (int i = 0; i < data.getItem().size(); i++) {

                    GetServiceChargeResponseBean.ItemBean itemBean = data.getItem().get(i);
                    View item = inflater.inflate(R.layout.layout_service_charge_detile_item, null);
                    ((TextView) item.findViewById(R.id.tv_fee_tag)).setText(itemBean.getText());
                    ((TextView) item.findViewById(R.id.tv_fee)).setText(itemBean.getFee());
                    ll_amount_item.addView(item);
                }
            }
            LinearLayout ll_amount_reduce_fee = layout.findViewById(R.id.ll_amount_reduce_fee);
            LinearLayout ll_amount_reduce_fee_list = layout.findViewById(R.id.ll_amount_reduce_fee_list);
            // The reduction block shows whenever the list is non-null, so an empty list leaves it
            // visible with no rows. Old rows are cleared before the list is filled.
            if (data.getReduce_fee() != null) {
                ll_amount_reduce_fee_list.removeAllViews();
                ll_amount_reduce_fee.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getReduce_fee().size(); i++) {

                    GetServiceChargeResponseBean.ItemBean itemBean = data.getReduce_fee().get(i);
                    View item = inflater.inflate(R.layout.layout_service_charge_reduce_fee_item, null);
                    ((TextView) item.findViewById(R.id.tv_fee_tag)).setText(itemBean.getText());
                    ((TextView) item.findViewById(R.id.tv_fee)).setText(itemBean.getFee());
                    ll_amount_reduce_fee_list.addView(item);
                }
            }else {
                ll_amount_reduce_fee.setVisibility(View.GONE);
            }
            // Width is 85% of the screen width, truncated to an int: a 1080 px wide screen gives
            // 918 px. Height wraps the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams((int) (ConvertUtil.getScreenWidth(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
            return this;
        }

        public Builder setData(GetServiceChargeResponseBean data) {
            this.data = data;
            return this;
        }

        /**
         * Shows only a created dialog that is not already on screen, so repeated calls have no
         * further effect.
         */
        public Builder show() {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            return this;
        }

        public Builder dismiss(){
            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
            return this;
        }
    }
}
