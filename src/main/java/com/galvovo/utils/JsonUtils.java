package com.galvovo.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/** JSON helpers. */
public class JsonUtils {

    /** The elements of a JSON array (strings, numbers, objects as maps); null for empty or bad text. */
    public static List<Object> parseList(String json) {
        if (StringUtil.isBlank(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json);
        } catch (RuntimeException notAList) {
            return null;
        }
    }
}
