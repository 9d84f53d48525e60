/*
 * Stand-in for the Sensors analytics AspectJ runtime's list item click aspect, which cannot be
 * had. Written from the already-woven calls this project makes: the advice does nothing, so item
 * clicks behave as if no aspect were woven in.
 */
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class AdapterViewOnItemClickListenerAspectj {

    private static final AdapterViewOnItemClickListenerAspectj INSTANCE =
            new AdapterViewOnItemClickListenerAspectj();

    public static AdapterViewOnItemClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    /** After AdapterView.OnItemClickListener.onItemClick: nothing is reported. */
    public void onItemClickAOP(JoinPoint joinPoint) {
    }
}
