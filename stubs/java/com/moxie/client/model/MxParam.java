/*
 * Stand-in for the Moxie data-import SDK's launch parameters, which cannot be had. Written from
 * the calls this project makes: the object only holds what is set on it.
 */
package com.moxie.client.model;

import java.util.HashMap;

public class MxParam {

    private String userId;
    private String function;
    private String quitOnFail;
    private HashMap<String, String> loginCustom;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setQuitOnFail(String quitOnFail) {
        this.quitOnFail = quitOnFail;
    }

    public void setLoginCustom(HashMap<String, String> loginCustom) {
        this.loginCustom = loginCustom;
    }
}
