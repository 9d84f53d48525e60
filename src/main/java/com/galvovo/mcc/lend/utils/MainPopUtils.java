package com.galvovo.mcc.lend.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.utils.StringUtil;

import java.util.ArrayList;

/**
 * The home pop-ups already shown, kept in the preferences as unique key -> deadline (ms). A
 * deadline of 0 never runs out, so such a pop-up is shown once; a later deadline lets it show
 * again once that time has passed.
 */
public class MainPopUtils {

    private static final String KEY = "main_pop_list";

    private static JSONObject shown(Context context) {
        String stored = SharePreferenceUtil.getInstance(context).getData(KEY);
        JSONObject json = StringUtil.isBlank(stored) ? null : JSON.parseObject(stored);
        return json == null ? new JSONObject() : json;
    }

    private static void save(Context context, JSONObject shown) {
        SharePreferenceUtil.getInstance(context).setData(KEY, shown.toJSONString());
    }

    /** Forgets the pop-ups whose deadline has passed. */
    public static void clearMainPopList(Context context, long now) {
        JSONObject shown = shown(context);
        for (String key : new ArrayList<>(shown.keySet())) {
            long deadline = shown.getLongValue(key);
            if (deadline != 0 && deadline < now) {
                shown.remove(key);
            }
        }
        save(context, shown);
    }

    /** Whether the pop-up is to be shown: forced (forceShow 1), or not shown yet. */
    public static boolean checkMainPopNeedShow(Context context, String uniqueKey, int forceShow) {
        return forceShow == 1 || !shown(context).containsKey(uniqueKey);
    }

    /** Records the pop-up as shown now, until deadline (0: for good). */
    public static void addMainPop(Context context, String uniqueKey, long deadline, long now) {
        JSONObject shown = shown(context);
        shown.put(uniqueKey, deadline);
        save(context, shown);
    }
}
