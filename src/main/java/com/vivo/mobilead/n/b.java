package com.vivo.mobilead.n;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the reward view keeps by a key while it plays; {@link #c(String)} lets go of a key's entry.
 * Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it.
 */
public class b {
    private static final b INSTANCE = new b();
    private final Map<String, Object> entries = new ConcurrentHashMap<>();

    public static b a() {
        return INSTANCE;
    }

    public void c(String key) {
        if (key != null) {
            entries.remove(key);
        }
    }
}
