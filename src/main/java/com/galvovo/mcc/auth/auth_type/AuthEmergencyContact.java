/*
 * Starts the emergency-contact screen when this authentication kind begins, with no result
 * returned to the caller.
 */
package com.galvovo.mcc.auth.auth_type;

import android.app.Activity;
import android.content.Intent;

import com.galvovo.mcc.ucenter.activities.AuthEmergencyContactActivity;

/**
 * 紧急联系人认证
 */
public class AuthEmergencyContact implements authType {

    private void startAuthEmergencyContact(Activity activity) {
        // No extras are added, so the params string given to startAuth never reaches the new
        // screen.
        Intent intent = new Intent(activity, AuthEmergencyContactActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void startAuth(Activity activity, String params) {
        startAuthEmergencyContact(activity);
    }
}
