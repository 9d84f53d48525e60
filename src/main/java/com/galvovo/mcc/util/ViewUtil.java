package com.galvovo.mcc.util;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;

import java.util.ArrayList;
import java.util.List;

public class ViewUtil {

    /** The app's open screens, oldest first (kept by MyBaseActivity). */
    public static List<Activity> activities = new ArrayList<>();

    /** Styles of the page shown in place of a screen's content: no connection, no records. */
    public static final String TAG_POP_STYLE_NOCONNECT = "noconnect";
    public static final String TAG_POP_STYLE_NORECORD = "norecord";

    public interface IOnTouchRefresh {
        void refresh();
    }

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static AnimationSet getAnimation(Context context, int animRes) {
        return (AnimationSet) AnimationUtils.loadAnimation(context, animRes);
    }

    /** How far a vertical list has scrolled from its top, in pixels. */
    public static int getScollYDistance(RecyclerView.LayoutManager layoutManager) {
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int position = manager.findFirstVisibleItemPosition();
        View first = manager.findViewByPosition(position);
        if (first == null) {
            return 0;
        }
        return position * first.getHeight() - first.getTop();
    }

    /**
     * Covers the screen's content with a page saying there is no connection (with the error's
     * message, when there is one) or no records; a tap removes it and asks for a refresh.
     */
    public static void showDefaultPopWin(Activity activity, HttpError error, final IOnTouchRefresh refresh, String style) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final TextView page = new TextView(activity);
        popWin = page;
        if (TAG_POP_STYLE_NORECORD.equals(style)) {
            page.setText("暂无记录\n点击刷新");
        } else {
            page.setText((error != null && error.getErrMessage() != null ? error.getErrMessage() : "网络连接失败") + "\n点击刷新");
        }
        page.setGravity(Gravity.CENTER);
        page.setTextColor(activity.getResources().getColor(R.color.global_label_color));
        page.setBackgroundResource(R.color.theme_background_color);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(page);
                if (refresh != null) {
                    refresh.refresh();
                }
            }
        });
        content.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The page showDefaultPopWin showed last. */
    private static View popWin;

    /** Removes the page showDefaultPopWin showed last, if it is still up. */
    public static void hidePopWin() {
        if (popWin != null && popWin.getParent() instanceof ViewGroup) {
            ((ViewGroup) popWin.getParent()).removeView(popWin);
        }
        popWin = null;
    }
}
