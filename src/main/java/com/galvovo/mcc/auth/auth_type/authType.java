/*
 * Contract shared by all authentication kinds; AuthFactory returns implementations by code.
 */
package com.galvovo.mcc.auth.auth_type;

import android.app.Activity;

public interface authType {
    /**
     * 开始认证
     * @param activity
     */
    void startAuth(Activity activity, String params);
}
