package com.galvovo.mcc.ucenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollectionFragmentOnCreateViewClosure extends AroundClosure
{public CollectionFragmentOnCreateViewClosure(Object[] args){super(args);}
/**
 * Uses the state captured in onCreateView and ignores args, so indices 0 to 4 must match that
 * array's order.
 */
@Override
public Object run(Object[] args){Object[] state=this.state;return CollectionFragment.onCreateViewBody((CollectionFragment)state[0],(LayoutInflater)state[1],(ViewGroup)state[2],(Bundle)state[3],(JoinPoint)state[4]);}}
