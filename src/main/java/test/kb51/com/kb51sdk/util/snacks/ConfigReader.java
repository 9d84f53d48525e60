package test.kb51.com.kb51sdk.util.snacks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A JSON node: an object, an array, or one value held in TypedValue's fields. A member that is
 * missing reads as an empty node whose valueType is Null (asString gives "", asInt 0).
 */
public class ConfigReader extends TypedValue implements Iterable<ConfigReader> {
    private JSONObject object;
    private JSONArray array;

    /** An empty object. */
    public ConfigReader() {
        this(new JSONObject());
    }

    private ConfigReader(Object value) {
        valueType = OValueType.Null;
        if (value instanceof JSONObject) {
            object = (JSONObject) value;
        } else if (value instanceof JSONArray) {
            array = (JSONArray) value;
        } else if (value instanceof Integer) {
            setIntValue((Integer) value);
        } else if (value instanceof Long) {
            setLongValue((Long) value);
        } else if (value instanceof Number) {
            setDoubleValue(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            setBooleanValue((Boolean) value);
        } else if (value instanceof String) {
            setStringValue((String) value);
        }
    }

    /** The object or array the text holds; null when the text is not one. */
    public static ConfigReader parse(String text) {
        try {
            Object value = new JSONTokener(text).nextValue();
            return (value instanceof JSONObject || value instanceof JSONArray) ? new ConfigReader(value) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public ConfigReader get(String name) {
        return new ConfigReader(object == null ? null : object.opt(name));
    }

    /** The member as an array; an empty array when it is missing or not one. */
    public ConfigReader getArray(String name) {
        ConfigReader node = get(name);
        return node.array == null ? new ConfigReader(new JSONArray()) : node;
    }

    /** Sets a member of this object; a null value removes it. */
    public void put(String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean has(String name) {
        return object != null && object.has(name);
    }

    public boolean isArray() {
        return array != null;
    }

    public boolean isPrimitive() {
        return object == null && array == null && valueType != OValueType.Null;
    }

    /** A value's text, or an object's or array's JSON. */
    public String asText() {
        return isPrimitive() ? asString() : toJsonString();
    }

    public String toJsonString() {
        if (object != null) {
            return object.toString();
        }
        if (array != null) {
            return array.toString();
        }
        if (valueType == OValueType.String) {
            return JSONObject.quote(stringValue);
        }
        return valueType == OValueType.Null ? "null" : asString();
    }

    @Override
    public Iterator<ConfigReader> iterator() {
        List<ConfigReader> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new ConfigReader(array.opt(i)));
        }
        return items.iterator();
    }
}
