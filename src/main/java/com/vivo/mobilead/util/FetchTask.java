package com.vivo.mobilead.util;

import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.unified.base.callback.Callback2;

/** Reads a cached URL off the main thread: type 1 as a bitmap, other types as bytes. */
public class FetchTask implements Runnable {
    private final String key;
    private final int type;
    private final Callback2 callback;

    public FetchTask(String key, int type, Callback2 callback) {
        this.key = key;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value = type == 1 ? CacheManager.getInstance().getBitmap(key) : CacheManager.getInstance().readBytes(key);
        if (callback != null) {
            callback.onResult(key, value);
        }
    }
}
