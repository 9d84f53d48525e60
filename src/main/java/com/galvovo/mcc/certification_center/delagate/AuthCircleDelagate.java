/*
 * Binds rows keyed "CircleAuth". Each row is converted to an AuthCircleBean, its amount text is
 * shown, and a circular progress view is animated from 0 up to the bean's percent: one step every
 * 25 ms, after a 500 ms pause. The animation state (the target, the current step and the pending
 * Runnable) lives in fields of the delegate, is shared by every bind, and is driven through one
 * Handler. Tapping the outer circle opens the bean's URL when one is set, and it also reports a
 * click event.
 */
package com.galvovo.mcc.certification_center.delagate;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.bean.AuthBean.AuthCircleBean;
import com.galvovo.mcc.lib.ui.CircularPercentageView;
import com.galvovo.mcc.util.ScUtil;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class AuthCircleDelagate extends ItemViewDelegate<JSONObject> {
    /**
     * Created with the constructing thread's Looper. When the adapter is built on the main thread,
     * the animation steps run there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Target percent of the current animation. Each bind compares against it to decide whether to
     * restart.
     */
    private int mProgress;
    /**
     * The step drawn so far, counted up from 0 to mProgress.
     */
    int progress = 0;
    /**
     * The pending animation step. It is kept so that a restart can cancel it before posting a new
     * one.
     */
    private Runnable runnable;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_fragment_auth_circle;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "CircleAuth".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject data, int position) {
        // The whole row is serialised and parsed into the bean. When the conversion gives null,
        // nothing is bound and the views keep what they showed.
        AuthCircleBean authCircleBean = ConvertUtil.toObject(data.toJSONString(), AuthCircleBean.class);
        if (authCircleBean != null){
            // The cast requires the list to be hosted by an Activity. The Activity is used for the
            // scheme jump and the click report.
            final  Activity activity = (Activity) holder.getContext();
            final CircularPercentageView circle_progress = (CircularPercentageView) holder.getView(R.id.circle_progress);
            CircularPercentageView circle_outside = (CircularPercentageView) holder.getView(R.id.circle_outside);
            final AutofitTextView auth_amount = (AutofitTextView) holder.getView(R.id.auth_amount);
            auth_amount.setText(authCircleBean.getData());

            // Restart the progress animation only when the percentage changed or fresh data arrived
            if (mProgress != authCircleBean.getPercent() || authCircleBean.isHttp() ) {
                // Cancels the previous step chain first. Otherwise two Runnables would both
                // advance the shared progress, and the ring would fill at double speed.
                handler.removeCallbacks(runnable);
                // Restarting from 0 makes the ring refill on every restart. Example: a percent of
                // 60 takes 60 steps, so 500 + 60 × 25 = 2000 ms pass before the ring shows 60.
                progress = 0;
                mProgress = authCircleBean.getPercent();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Advances one percent per run. When the target is 0, the first run stops
                        // at once.
                        if (progress < mProgress) {
                            progress++;
                            circle_progress.setProgress(progress);
                            // Each step reposts this same Runnable, forming a chain that ends when
                            // progress reaches mProgress.
                            handler.postDelayed(this, 25);
                        } else {
                            // The chain has already ended by not reposting. This also drops any
                            // queued copy of the field's Runnable.
                            handler.removeCallbacks(runnable);
                        }
                    }
                };
                // The first step waits 500 ms before the ring begins to fill.
                handler.postDelayed(runnable, 500);
            }

            // A new listener is set on each bind, so it captures this bind's bean and Activity.
            // The click report is sent even when the URL is blank.
            circle_outside.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (!StringUtil.isBlank(authCircleBean.getUrl())) {
                        SchemeUtil.schemeJump(activity, authCircleBean.getUrl());
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("eventType", "信用管理");
                    map.put("eventName", "信用管理-点击-block");
                    map.put("name", "信用额度");
                    ScUtil.sensorDataClickReport(activity,"eventXJK", map);
                }
            });

        }
    }

    /**
     * Only the base behaviour runs. The animation chain belongs to the delegate, not the holder,
     * so it carries on across recycling.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);

    }
}
