package app.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.target.AdTarget;

/** The remote settings: values by key, with values for one source (placement) over the common ones. */
public class SettingsObserver {
    public static final Map<String, String> values = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, String>> sourceValues = new ConcurrentHashMap<>();
    // the count of reports by type
    public static final Map<Integer, Integer> reports = new ConcurrentHashMap<>();

    public static String getString(String key, String source, String defaultValue, AdTarget target) {
        Map<String, String> forSource = source == null ? null : sourceValues.get(source);
        if (forSource != null && forSource.containsKey(key)) {
            return forSource.get(key);
        }
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    /** Counts a report of the given type; code and extra are kept by no one yet. */
    public static void report(int type, int code, Object extra) {
        reports.merge(type, 1, Integer::sum);
    }
}
