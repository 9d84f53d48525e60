package com.dalnevel.json;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes a bean or a map as JSON text: the tracking records through their getters (get__type()
 * gives the key "__type"), nested beans as objects, collections and arrays as arrays, maps as
 * objects, numbers and booleans bare. Null values are left out. Keys come out in sorted order.
 */
public class JSONObject {

    private final Map<String, Object> map = new TreeMap<>();

    public JSONObject(Map<?, ?> source) {
        if (source != null) {
            for (Map.Entry<?, ?> e : source.entrySet()) {
                if (e.getValue() != null) {
                    map.put(String.valueOf(e.getKey()), wrap(e.getValue()));
                }
            }
        }
    }

    /** Takes every public no-argument getter (getX or isX) of the bean. */
    public JSONObject(Object bean) {
        Class<?> klass = bean.getClass();
        Method[] methods = klass.getClassLoader() != null ? klass.getMethods() : klass.getDeclaredMethods();
        for (Method method : methods) {
            String key = keyOf(method);
            if (key == null) {
                continue;
            }
            try {
                Object value = method.invoke(bean);
                if (value != null) {
                    map.put(key, wrap(value));
                }
            } catch (Exception ignored) {
                // A getter that fails is left out.
            }
        }
    }

    /** The key a getter gives: getName -> "name", get__type -> "__type", isOk -> "ok"; null if none. */
    private static String keyOf(Method method) {
        int modifiers = method.getModifiers();
        if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || method.isBridge()
                || method.getParameterTypes().length != 0 || method.getReturnType() == Void.TYPE) {
            return null;
        }
        String name = method.getName();
        String key;
        if (name.startsWith("get") && !name.equals("getClass") && !name.equals("getDeclaringClass")) {
            key = name.substring(3);
        } else if (name.startsWith("is")) {
            key = name.substring(2);
        } else {
            return null;
        }
        if (key.isEmpty() || Character.isLowerCase(key.charAt(0))) {
            return null;
        }
        if (key.length() == 1 || !Character.isUpperCase(key.charAt(1))) {
            key = key.substring(0, 1).toLowerCase(Locale.ROOT) + key.substring(1);
        }
        return key;
    }

    private static Object wrap(Object value) {
        if (value == null || value instanceof JSONObject || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Character) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value);
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    list.add(wrap(item));
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    list.add(wrap(Array.get(value, i)));
                }
            }
            return list;
        }
        Package pkg = value.getClass().getPackage();
        if (value.getClass().getClassLoader() == null || (pkg != null && pkg.getName().startsWith("java."))) {
            return value.toString();
        }
        return new JSONObject(value);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        write(this, out);
        return out.toString();
    }

    private static void write(Object value, StringBuilder out) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof JSONObject) {
            out.append('{');
            Iterator<Map.Entry<String, Object>> it = ((JSONObject) value).map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> e = it.next();
                quote(e.getKey(), out);
                out.append(':');
                write(e.getValue(), out);
                if (it.hasNext()) {
                    out.append(',');
                }
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    out.append(',');
                }
                write(list.get(i), out);
            }
            out.append(']');
        } else if (value instanceof Number) {
            out.append(number((Number) value));
        } else if (value instanceof Boolean) {
            out.append(value);
        } else {
            quote(value.toString(), out);
        }
    }

    /** A number as JSON writes it: 2.50 -> 2.5, 3.0 -> 3; NaN and infinities as null. */
    private static String number(Number n) {
        if ((n instanceof Double && (((Double) n).isNaN() || ((Double) n).isInfinite()))
                || (n instanceof Float && (((Float) n).isNaN() || ((Float) n).isInfinite()))) {
            return "null";
        }
        String s = n.toString();
        if (s.indexOf('.') > 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) {
            while (s.endsWith("0")) {
                s = s.substring(0, s.length() - 1);
            }
            if (s.endsWith(".")) {
                s = s.substring(0, s.length() - 1);
            }
        }
        return s;
    }

    private static void quote(String s, StringBuilder out) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                    out.append('\\').append(c);
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                default:
                    if (c < 0x20) {
                        out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }
}
