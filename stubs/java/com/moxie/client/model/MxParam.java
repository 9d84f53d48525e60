/*
 * Stand-in for the Moxie data-import SDK's launch parameters, which cannot be had. Written from
 * the calls this project makes: the object only holds what is set on it, and travels to the
 * import screen as the Parcelable intent extra "param", as the SDK's does.
 */
package com.moxie.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class MxParam implements Parcelable {

    private String userId;
    private String function;
    private String quitOnFail;
    private HashMap<String, String> loginCustom;

    public MxParam() {
    }

    @SuppressWarnings("unchecked")
    protected MxParam(Parcel in) {
        userId = in.readString();
        function = in.readString();
        quitOnFail = in.readString();
        loginCustom = (HashMap<String, String>) in.readSerializable();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFunction() {
        return function;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(function);
        dest.writeString(quitOnFail);
        dest.writeSerializable(loginCustom);
    }

    public static final Creator<MxParam> CREATOR = new Creator<MxParam>() {
        @Override
        public MxParam createFromParcel(Parcel in) {
            return new MxParam(in);
        }

        @Override
        public MxParam[] newArray(int size) {
            return new MxParam[size];
        }
    };
}
