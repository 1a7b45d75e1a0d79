/*
 * Holds one cached item's key, size and etag, which are fixed at construction, plus a last-access
 * time that can change later. The three-argument constructor sets that time to 0.
 */
package com.vivo.mobilead.cachemeta;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 本地缓存条目信息
 */
public class CacheEntry {
    public final String key;
    public final String etag;
    public final long size;
    public long lastAccess;

    public CacheEntry(String key, long size, String etag) {
        this(key, size, etag, 0L);
    }

    /**
     * Only lastAccess stays mutable after construction.
     */
    public CacheEntry(String key, long size, String etag, long lastAccess) {
        this.key = key;
        this.size = size;
        this.etag = etag;
        this.lastAccess = lastAccess;
    }

    @Override
    public String toString() {
        return StringDecryptor.decryptBase64(new byte[]{}, 136) + key + '\'' + StringDecryptor.decryptBase64(new byte[]{}, 149) + size + StringDecoder.decode(new byte[]{}, 4) + etag + '\'' + StringDecoder.decode(new byte[]{}, 94) + lastAccess + '\'' + '}';
    }
}
