/*
 * An around closure that carries the fragment, the onCreateView arguments and the join point, and
 * passes them to LoanAllFragment.onCreateViewAroundBody when the aspect proceeds.
 */
package com.galvovo.mcc.loanall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoanAllFragmentOnCreateViewClosure extends AroundClosure {
    public LoanAllFragmentOnCreateViewClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is ignored; only the stored state is used.
        return LoanAllFragment.onCreateViewAroundBody((LoanAllFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
