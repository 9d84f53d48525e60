/*
 * Drives the bottom action button row of the main card list. For rows keyed maincard_button,
 * convert parses the JSON into a MainCardBottonBean, and doData sets the button text, enabled
 * state and click handler. Clicks are reported as MainCardRefreshEvent posts on the default
 * EventBus. It also implements the activity's button-change callback, which later relabels and
 * enables or disables the same button, so the bound button is kept in a field shared between the
 * two paths.
 */
package com.galvovo.mcc.maincard.delagate;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.maincard.NewMainCardActivity;
import com.galvovo.mcc.maincard.bean.maincardbean.MainCardBottonBean;
import com.galvovo.mcc.maincard.event.MainCardRefreshEvent;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 底边状态按钮
 */
public class MainCardBottonDelagate extends ItemViewDelegate<JSONObject> implements NewMainCardActivity.onBottonChangeListener {
    private Context mContext;
    /**
     * Set by doData to the most recently bound tv_rent_btn; onBottonChangeListener writes to it,
     * so that callback relies on convert having run at least once.
     */
    private TextView botton;

    public MainCardBottonDelagate(Context context) {
        this.mContext = context;
    }


    @Override
    public int getItemViewLayoutId() {
        Log.e("CTASBB", "getItemViewLayoutIdMainCardBottonDelagate");
        return R.layout.activity_layout_maincard_botton;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        // Logs the match result, the position and the row's maincard_button value on every type
        // check.
        Log.e("CTASBB", "maincard_button".equals(item.getString("key")) + "2===" + position + "====" + item.getString("maincard_button"));
        if ("maincard_button".equals(item.getString("key"))) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        LinearLayout view = holder.getView(R.id.maincard_botton);
        MainCardBottonBean maincardbotton = ConvertUtil.toObject(jsonObject.toJSONString(), MainCardBottonBean.class);
        doData(holder, maincardbotton);
    }

    /**
     * maincardbotton is final because the anonymous click listener captures it.
     */
    private void doData(ViewHolder holder, final MainCardBottonBean maincardbotton) {
        if (maincardbotton != null) {
            botton = holder.getView(R.id.tv_rent_btn);
            if (botton != null) {

                botton.setText(maincardbotton.getCard_button());
                // Only the value 1 enables the button; 0 or any other number disables it.
                if (maincardbotton.getAmount_button_active() == 1) {
                    botton.setEnabled(true);
                } else {
                    botton.setEnabled(false);
                }

                botton.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {

                        // Status 0 posts a type-0 event only when service_url is non-blank,
                        // carrying that URL; status 1 posts a type-1 event whatever the URL; any
                        // other status posts nothing.
                        if (maincardbotton.getStatus() == 0 && !StringUtil.isBlank(maincardbotton.getService_url())) {
                            MainCardRefreshEvent mainCardRefreshEvent = new MainCardRefreshEvent(0);
                            mainCardRefreshEvent.setServer_url(maincardbotton.getService_url());
                            EventBus.getDefault().post(mainCardRefreshEvent);
                        }

                        if (maincardbotton.getStatus() == 1) {
                            MainCardRefreshEvent mainCardRefreshEvent = new MainCardRefreshEvent(1);
                            mainCardRefreshEvent.setServer_url(maincardbotton.getService_url());
                            EventBus.getDefault().post(mainCardRefreshEvent);
                        }
                    }
                });
            }

        }

    }


    @Override
    public void onBottonChangeListener(String button_text, int button_type) {
        // A blank text leaves the current label in place, while the enabled state is always
        // updated: type 1 enables the button and any other value disables it.
        if (!StringUtil.isBlank(button_text)) {
            botton.setText(button_text);
        }
        if (button_type == 1) {
            botton.setEnabled(true);
        } else {
            botton.setEnabled(false);
        }


    }
}
