/*
 * Maps integer authentication codes to authType handlers and hands them out through createAuth.
 * Each code gets one handler, built on its first request and cached in mMap, so later requests for
 * that code return the same object. Codes 1, 2 and 3 map to mail, Moxie and emergency-contact
 * handlers. Any other code gets a fallback handler that only logs an error.
 */
package com.galvovo.mcc.auth;

import android.app.Activity;
import android.util.Log;

import com.galvovo.mcc.auth.auth_type.AuthEmergencyContact;
import com.galvovo.mcc.auth.auth_type.Mailbox;
import com.galvovo.mcc.auth.auth_type.Moxie;
import com.galvovo.mcc.auth.auth_type.authType;

import java.util.HashMap;

public class AuthFactory {
    /**
     * Filled lazily by createAuth and never cleared, so each code keeps one handler for this
     * factory's lifetime.
     */
    private HashMap<Integer, authType> mMap = new HashMap<>();

    /**
     * 邮箱认证
     */
    public static final int TYPE_MAIL = 1;

    /**
     * 魔蝎认证
     */
    public static final int TYPE_MOXIE = 2;

    /**
     * 紧急联系人认证
     */
    public static final int TYPE_EMERGENCY = 3;

    /**
     * For example, createAuth(2) first builds a Moxie and stores it under key 2, and a second
     * createAuth(2) returns that same instance; createAuth(7) caches its fallback under key 7 the
     * same way.
     */
    public authType createAuth(int authType) {
        authType type = mMap.get(authType);
        if (type == null) {
            switch (authType) {
                case TYPE_MAIL:
                    type = new Mailbox();
                    break;
                case TYPE_MOXIE:
                    type = new Moxie();
                    break;
                case TYPE_EMERGENCY:
                    type = new AuthEmergencyContact();
                    break;
                default:
                    // Ignores both arguments, so an unknown code only writes to the log and starts
                    // no authentication.
                    type = new authType() {
                        @Override
                        public void startAuth(Activity context, String params) {
                            Log.e("ctas", "rn传参错误");
                        }
                    };
                    break;
            }
            mMap.put(authType, type);
        }
        return type;
    }
}
