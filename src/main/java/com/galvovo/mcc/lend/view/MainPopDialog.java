package com.galvovo.mcc.lend.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.galvovo.mcc.MainActionPopAdapter;
import com.galvovo.mcc.R;
import com.galvovo.mcc.net.bean.PopImage;

import java.util.Collections;

/**
 * The home page's pop-up for one PopImage: its picture (a tap opens its link and closes the
 * pop-up) or its web page, with a close mark below.
 */
public class MainPopDialog {

    public static class Builder {
        private final Activity activity;
        private final PopImage popImage;
        private Dialog dialog;

        public Builder(Activity activity, PopImage popImage) {
            this.activity = activity;
            this.popImage = popImage;
        }

        public Builder create() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_main_pop, null);
            ViewPager vp_main_pop = (ViewPager) view.findViewById(R.id.vp_main_pop);
            ImageView iv_main_pop_close = (ImageView) view.findViewById(R.id.iv_main_pop_close);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            MainActionPopAdapter adapter = new MainActionPopAdapter(activity, Collections.singletonList(popImage));
            adapter.setOnImageClick(new MainActionPopAdapter.onImageClick() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            vp_main_pop.setAdapter(adapter);
            iv_main_pop_close.setOnClickListener(new View.OnClickListener() {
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
