/*
 * Around closure for LoanAllInnerFragment.onCreateView: it keeps the state array from that method,
 * and when the aspect runs it, it casts the five slots by position and hands them to
 * onCreateViewBody.
 */
package com.galvovo.mcc.loanall.fragmentall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoanAllInnerFragmentOnCreateViewClosure extends AroundClosure {
    public LoanAllInnerFragmentOnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LoanAllInnerFragment.onCreateViewBody((LoanAllInnerFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
