package com.vivo.mobilead.util;

/** Work that shows something on screen; run through {@link ActivityValidator#runSafely}. */
public interface UiTask {
    void show();
}
