package com.galvovo.mcc.component;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.galvovo.framework.nohttp.HttpProxy;
import com.galvovo.utils.ToastUtil;

/** Base of the app's fragments: the host activity and context, and toasts. */
public class MyBaseFragment extends Fragment {

    public Activity mActivity;
    public Activity activity;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mActivity = getActivity();
        this.activity = mActivity;
    }

    public HttpProxy getHttp() {
        return MyApplication.getHttp();
    }

    public void showToast(String message) {
        ToastUtil.showToast(context, message);
    }
}
