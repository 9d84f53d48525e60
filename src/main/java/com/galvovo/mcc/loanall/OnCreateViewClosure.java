package com.galvovo.mcc.loanall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the fragment's view creation when the analytics aspect proceeds.
 */
public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        Object[] state = this.state;
        // Reads state in the order onCreateView built it: fragment, inflater, container, saved
        // state, join point. Both hosts, NewLoanAllFragment and NewLoanAllFragmentText, build it.
        if (state[0] instanceof NewLoanAllFragmentText) {
            return NewLoanAllFragmentText.onCreateViewBody((NewLoanAllFragmentText) state[0], (LayoutInflater) state[1],
                    (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        }
        return NewLoanAllFragment.createViewBody((NewLoanAllFragment) state[0], (LayoutInflater) state[1],
                (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
