package com.galvovo.util;

import android.content.Context;

/** The order-detail pages' size conversion. */
public class JsonUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
