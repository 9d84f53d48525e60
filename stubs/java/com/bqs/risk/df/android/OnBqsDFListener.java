/*
 * Stand-in for the BaiQiShi device-fingerprint SDK's result listener, which cannot be had.
 */
package com.bqs.risk.df.android;

public interface OnBqsDFListener {

    void onSuccess(String tokenKey);

    void onFailure(String resultCode, String resultDesc);
}
