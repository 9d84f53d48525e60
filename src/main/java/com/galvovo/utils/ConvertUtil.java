package com.galvovo.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galvovo.framework.http.bean.RequestBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ConvertUtil {

    /** Parses JSON into the class; null for empty text or text that is no such JSON (callers check). */
    public static <T> T toObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /** The instance fields of a request bean's own classes (not RequestBean's, not transient), by name. */
    public static Map<String, Object> getMyParams(Object bean) {
        Map<String, Object> params = new HashMap<>();
        for (Class<?> c = bean.getClass(); c != null && c != RequestBean.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())
                        || field.isSynthetic() || params.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    params.put(field.getName(), field.get(bean));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
