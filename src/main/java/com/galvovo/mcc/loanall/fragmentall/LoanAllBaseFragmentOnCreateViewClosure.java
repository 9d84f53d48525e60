/*
 * Around closure for LoanAllBaseFragment.onCreateView: it holds the state array built there, and
 * when the aspect runs it, it unpacks the five slots by position and calls onCreateViewBody.
 */
package com.galvovo.mcc.loanall.fragmentall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoanAllBaseFragmentOnCreateViewClosure extends AroundClosure {
    public LoanAllBaseFragmentOnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LoanAllBaseFragment.onCreateViewBody((LoanAllBaseFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
