/*
 * Screen that only shows the advert layout under a transparent status bar; its listener, loading
 * and message hooks are empty.
 */
package com.galvovo.mcc.lend;

import android.os.Bundle;
import android.os.Message;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.util.ViewUtil;
import com.galvovo.utils.SystemBarTintAdjustManager;

public class ActionAdvertActivity extends MyBaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        // Removes this activity from ViewUtil.activities before the layout is set, so that
        // collection does not hold it.
        ViewUtil.activities.remove(this);
        setContentView(R.layout.activity_action_advert);

        SystemBarTintAdjustManager.getInstance().setActivity(ActionAdvertActivity.this).setStatusBar(R.color
                .transparent, true);

    }

    @Override
    public void initLisenter() {

    }

    @Override
    public void loadData() {

    }


    @Override
    public void handleMEssage(Message msg) {
    }
}
