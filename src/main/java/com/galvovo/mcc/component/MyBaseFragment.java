package com.galvovo.mcc.component;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovo.mcc.R;

import com.galvovo.framework.nohttp.HttpProxy;
import com.galvovo.utils.ToastUtil;

/**
 * Base of the app's fragments: the host activity and context, toasts, and the status page (no
 * data, no network) a fragment shows over its root view.
 */
public class MyBaseFragment extends Fragment {

    public Activity mActivity;
    public Activity activity;
    public Context context;
    /** The fragment's root view, which the status page covers; the fragment sets it. */
    public View rootView;

    private TextView statusView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mActivity = getActivity();
        this.activity = mActivity;
    }

    public HttpProxy getHttp() {
        return MyApplication.getHttp();
    }

    /** Loads pictures into the fragment's image views. */
    public ImageLoader getImageLoader() {
        return new ImageLoader();
    }

    /** Loads a picture by its url into an image view (a blank url loads nothing). */
    public static class ImageLoader {

        public void loadImage(String url, ImageView view) {
            MyApplication.getHttp().loadImage(view, url);
        }
    }

    public void showToast(String message) {
        ToastUtil.showToast(context, message);
    }

    /**
     * Covers the root view with a "no data" page: the title, then the second line and the button
     * text when given; a tap on it removes it and calls the listener, when there is one.
     */
    public void showNoData(View root, String title, String subtitle, String buttonText, View.OnClickListener listener) {
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        for (String line : new String[]{subtitle, buttonText}) {
            if (line != null && line.length() > 0) {
                text.append("\n").append(line);
            }
        }
        showStatus(root, text.toString(), listener);
    }

    /**
     * Covers the root view with a "no network" page (the message, or a default one); a tap removes
     * it and calls retry.
     */
    public void showNoNewWork(View root, View.OnClickListener retry, String message) {
        showStatus(root, (message == null ? "网络连接失败" : message) + "\n点击刷新", retry);
    }

    /** Removes the status page, if one is shown. */
    public void removeStatus() {
        if (statusView != null && statusView.getParent() != null) {
            ((ViewGroup) statusView.getParent()).removeView(statusView);
        }
        statusView = null;
    }

    private void showStatus(View root, String text, final View.OnClickListener listener) {
        removeStatus();
        final TextView page = new TextView(root.getContext());
        page.setText(text);
        page.setGravity(Gravity.CENTER);
        page.setTextColor(root.getResources().getColor(R.color.global_label_color));
        page.setBackgroundResource(R.color.theme_background_color);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    removeStatus();
                    listener.onClick(v);
                }
            }
        });
        statusView = page;
        ((ViewGroup) root).addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
