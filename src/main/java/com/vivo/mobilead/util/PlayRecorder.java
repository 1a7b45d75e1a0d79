package com.vivo.mobilead.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The play records of the videos shown, by video; a released video's record is dropped. */
public class PlayRecorder {
    private static final PlayRecorder INSTANCE = new PlayRecorder();
    private final Map<String, Object> records = new ConcurrentHashMap<>();

    public static PlayRecorder getInstance() {
        return INSTANCE;
    }

    public void remove(String key) {
        if (key != null) {
            records.remove(key);
        }
    }
}
