/*
 * Holds two process-wide AtomicBoolean flags, both starting false, so updates are visible across
 * threads; isReady reads loadedFlag.
 */
package app.image;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReadyFlags {
    // 全局状态标记
    public static final AtomicBoolean loadedFlag = new AtomicBoolean(false);
    public static final AtomicBoolean readyFlag = new AtomicBoolean(false);

    public static boolean isReady() {
        return loadedFlag.get();
    }
}
