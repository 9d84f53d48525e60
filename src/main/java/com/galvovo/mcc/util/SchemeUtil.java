package com.galvovo.mcc.util;

import android.content.Context;
import android.content.Intent;

import com.galvovo.mcc.ucenter.activities.LoanWebViewActivity;
import com.galvovo.mcc.util.jsutil.action.QCJSjump;
import com.galvovo.utils.StringUtil;
import com.webview.webviewlib.lib.UrlUtil;

/** Opens a link in the app: koudaikj:// links at their tagged screen, web links in the web container. */
public class SchemeUtil {

    public static final String SCHEME = "koudaikj";

    public static void schemeJump(Context context, String url) {
        if (StringUtil.isBlank(url)) {
            return;
        }
        if (url.startsWith(SCHEME + "://")) {
            QCJSjump.schemeJump(context, UrlUtil.toUrlBean(url), null);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent intent = new Intent(context, LoanWebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", url);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
