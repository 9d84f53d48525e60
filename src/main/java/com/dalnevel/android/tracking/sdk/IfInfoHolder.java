package com.dalnevel.android.tracking.sdk;

import android.content.Context;

/**
 * What InfoCollector reports to: the holder of the collected device parameters and the context
 * the collectors read from.
 */
interface IfInfoHolder {

    /** Stores the collected value under the parameter name, replacing an earlier one. */
    void collectorCallBack(String k, InfoElement v);

    Context getContext();
}
