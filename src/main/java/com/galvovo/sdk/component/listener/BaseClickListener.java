package com.galvovo.sdk.component.listener;

import android.view.View;

/** Base of the older screens' click listeners, each its own class. */
public abstract class BaseClickListener implements View.OnClickListener {
}
