/*
 * Stand-in for the Sensors analytics AspectJ runtime's click aspect, which cannot be had.
 * Written from the already-woven calls this project makes: the after advice does nothing, so
 * clicks behave as if no aspect were woven in.
 */
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class ViewOnClickListenerAspectj {

    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    /** After View.OnClickListener.onClick: nothing is reported. */
    public void onViewClickAOP(JoinPoint joinPoint) {
    }
}
