// Stand-in for the Firebase Realtime Database SDK: one node of the JSON file, null where it is missing.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The child nodes in the file's order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(((JSONObject) value).opt(keys.next())));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    /**
     * A leaf as it is; an object as a new instance of type, filled through its setters: setImgurl
     * takes the key "imgurl". Keys with no setter are skipped.
     */
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof JSONObject)) {
            return type.cast(value);
        }
        JSONObject object = (JSONObject) value;
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                String name = setter.getName();
                if (name.startsWith("set") && name.length() > 3 && setter.getParameterTypes().length == 1) {
                    String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    if (!object.isNull(key)) {
                        setter.invoke(bean, read(object, key, setter.getParameterTypes()[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalArgumentException("can't read " + type.getName() + " from " + object, e);
        }
    }

    /**
     * Only boolean, int and String setters get a value, unlike Firebase, which also converts
     * longs, doubles, lists and nested objects.
     */
    private static Object read(JSONObject object, String key, Class<?> type) throws JSONException {
        if (type == boolean.class || type == Boolean.class) {
            return object.getBoolean(key);
        }
        if (type == int.class || type == Integer.class) {
            return object.getInt(key);
        }
        return object.getString(key);
    }
}
