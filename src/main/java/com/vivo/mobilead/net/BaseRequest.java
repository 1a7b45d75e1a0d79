/*
 * Abstract base for a request that holds its type, its URL, a callback, and volatile cancelled and
 * loaded flags. Subclasses supply parse and getParams2, and deliver passes a parsed result to the
 * callback when one is set. Because the flags are volatile, a value set on one thread is seen by a
 * thread that reads it later.
 */
package com.vivo.mobilead.net;

import java.util.Map;

import app.crypto.StringDecryptor;

public abstract class BaseRequest<T> extends BaseRequest2 {
    protected RequestInfo callback;
    private final int type;
    private final String url;
    private volatile boolean loaded = false;
    private volatile boolean cancelled = false;

    public BaseRequest(int type, String url, RequestInfo callback) {
        this.type = type;
        this.url = url;
        this.callback = callback;
    }

    public abstract T parse(HttpResponse response) throws RequestException;

    public abstract Map<String, String> getParams2();

    public void deliver(T result) {
        // The callback is copied into a local so that a change to the field between the null check
        // and the call cannot cause a NullPointerException.
        RequestInfo callback = this.callback;
        if (callback != null) {
            callback.onResult(result);
        }

    }

    public int getType() {
        return this.type;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Every instance returns the same tag unless a subclass overrides this method.
     */
    public String getTag() {
        return StringDecryptor.decryptBase64(new byte[0], 152);
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public boolean isLoaded() {
        return this.loaded;
    }
}
