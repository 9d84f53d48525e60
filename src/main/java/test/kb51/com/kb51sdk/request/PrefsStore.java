/*
 * Points the inherited PrefsHelper prefs handle at the private "setting" preferences file.
 */
package test.kb51.com.kb51sdk.request;

import android.content.Context;

import test.kb51.com.kb51sdk.util.PrefsHelper;

public class PrefsStore extends PrefsHelper {

	public static void init(Context context) {
		prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

}
