/*
 * An AroundClosure that carries CashVoucherFragment's onCreateView state to the aspect. When run,
 * it calls onCreateViewAround with the values stored at indexes 0 to 4.
 */
package com.galvovo.mcc.more.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CashVoucherOnCreateViewClosure extends AroundClosure {
    public CashVoucherOnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is not read; every value comes from the state array built in onCreateView.
        Object[] state = this.state;
        CashVoucherFragment cashVoucherFragment = (CashVoucherFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        return cashVoucherFragment.onCreateViewAround(inflater, container, savedInstanceState, (JoinPoint) state[4]);
    }
}
