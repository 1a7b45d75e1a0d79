package com.vivo.mobilead.unified.base.callback;

/** Result of a keyed load: the key and the value found, or null. */
public interface Callback2 {
    void onResult(String key, Object value);
}
