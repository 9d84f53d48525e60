/*
 * Carries onCreateView's arguments to the FragmentAspectj advice, and when the advice proceeds, it
 * unpacks them in the order onCreateView packed them and runs the view-creation body.
 */
package com.galvovo.mcc.loanall.fragmentall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only the state array packed at construction is used.
        Object[] state = this.state;
        NewLoanAllInnerFragment fragment = (NewLoanAllInnerFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint point = (JoinPoint) state[4];

        return NewLoanAllInnerFragment.onCreateViewBody(fragment, inflater, container, savedInstanceState, point);
    }
}
