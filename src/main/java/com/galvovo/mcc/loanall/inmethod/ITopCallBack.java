package com.galvovo.mcc.loanall.inmethod;

/**
 * A tab's list tells its host how it scrolled (the vertical scroll step, positive downwards).
 */
public interface ITopCallBack {
    void topcallback(int currentPosition);
}
