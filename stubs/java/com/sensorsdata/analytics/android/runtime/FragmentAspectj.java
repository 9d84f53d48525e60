/*
 * Stand-in for the Sensors analytics AspectJ runtime's fragment aspect, which cannot be had.
 * Written from the already-woven calls this project makes: the around advice only proceeds and
 * the after advice does nothing, so fragments behave as if no aspect were woven in.
 */
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class FragmentAspectj {

    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    /**
     * Around Fragment.onCreateView: runs the body and returns its view unchanged. Whatever the
     * body throws passes on as it is.
     */
    public Object fragmentOnCreateViewMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    /** After Fragment.onResume: nothing is reported. */
    public void onResumeMethod(JoinPoint joinPoint) {
    }

    /** After Fragment.onHiddenChanged: nothing is reported. */
    public void onHiddenChangedMethod(JoinPoint joinPoint) {
    }
}
