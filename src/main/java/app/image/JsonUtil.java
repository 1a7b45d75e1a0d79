/*
 * Converts org.json trees into plain Java collections: toList and toMap recurse into each other
 * for nested arrays and objects. A null input yields null, and null entries are dropped.
 * isJsonEmpty treats null and key-less objects alike.
 */
package app.image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    public static boolean isJsonEmpty(JSONObject jsonObj) {
        return jsonObj == null ? true : jsonObj.length() <= 0 ? true : false;
    }

    public static List<Object> toList(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<Object> list = new ArrayList<Object>();
        for (int i = 0, c = array.length(); i < c; i++) {
            Object value = array.opt(i);
            // opt yields null only for absent entries; JSON null values arrive as JSONObject.NULL
            // and are kept.
            if (value == null) {
                continue;
            }
            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            list.add(value);
        }
        return list;
    }

    public static Map<String, Object> toMap(JSONObject object) {
        if (object == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = object.keys();
        String key = null;
        Object value = null;
        // The null check guards the keys iterator before use; keys whose value is absent are
        // skipped like null array entries.
        while (keys != null && keys.hasNext()) {
            key = keys.next();
            value = object.opt(key);
            if (value == null) {
                continue;
            }
            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            map.put(key, value);
        }
        return map;
    }
}
