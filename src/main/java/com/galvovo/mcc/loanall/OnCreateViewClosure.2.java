package com.galvovo.mcc.loanall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries a fragment and its onCreateView arguments so the analytics aspect can run the real view
 * creation through run.
 */
public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must hold the fragment, inflater, container, saved state and join point
        // in exactly this order, matching the array built in onCreateView.
        Object[] state = this.state;
        return NewLoanAllFragmentText.onCreateViewBody(
                (NewLoanAllFragmentText) state[0],
                (LayoutInflater) state[1],
                (ViewGroup) state[2],
                (Bundle) state[3],
                (JoinPoint) state[4]);
    }
}
