package com.galvovo.mcc.maincard.mylinearlayoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** The vertical list layout the app's lists share. */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
