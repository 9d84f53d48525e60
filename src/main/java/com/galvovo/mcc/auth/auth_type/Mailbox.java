/*
 * Handles mail authentication by passing the params string unchanged, with the activity, to
 * SchemeUtil.schemeJump.
 */
package com.galvovo.mcc.auth.auth_type;

import android.app.Activity;

import com.galvovo.mcc.util.SchemeUtil;

/**
 * 邮箱认证
 */
public class Mailbox implements authType {
    private void startMailBox(Activity activity, String param_fun) {
        SchemeUtil.schemeJump(activity, param_fun);
    }

    @Override
    public void startAuth(Activity activity, String params) {
        startMailBox(activity, params);
    }
}
