/*
 * Holds a string map by reference: the constructor stores the given HashMap itself, so later
 * changes to that map show here.
 */
package app.config5;

import java.util.HashMap;

// 键值对容器。
public class ConfigMap {

    public final HashMap<String, String> values;

    public ConfigMap(final HashMap<String, String> data) {
        this.values = data;
    }
}
