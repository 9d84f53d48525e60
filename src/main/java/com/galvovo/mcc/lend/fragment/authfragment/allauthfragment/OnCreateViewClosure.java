/*
 * Holds the fragment, the three onCreateView arguments and the join point in one state array, so
 * the around advice can run the original body later by calling run. The array order is fixed to
 * match what onCreateView builds.
 */
package com.galvovo.mcc.lend.fragment.authfragment.allauthfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {

    public OnCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is not used; every value is read back from the captured state by
        // index.
        Object[] state = this.state;
        LendWorkDetailsFragment fragment = (LendWorkDetailsFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        return LendWorkDetailsFragment.onCreateViewAroundBody(fragment, inflater, container, savedInstanceState, joinPoint);
    }
}
