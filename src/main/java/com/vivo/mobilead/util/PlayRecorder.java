/*
 * One shared set of long keys: add records a key and remove drops it. Duplicates collapse, so a
 * single remove clears a key that was added twice.
 */
package com.vivo.mobilead.util;

import java.util.HashSet;
import java.util.Set;

/** The video lengths whose play is being recorded. */
public class PlayRecorder {
    private static final PlayRecorder instance = new PlayRecorder();
    private final Set<Long> records = new HashSet<>();

    public static PlayRecorder getInstance() {
        return instance;
    }

    public void add(long key) {
        records.add(key);
    }

    public void remove(long key) {
        records.remove(key);
    }
}
