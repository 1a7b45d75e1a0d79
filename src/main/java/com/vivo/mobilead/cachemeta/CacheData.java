package com.vivo.mobilead.cachemeta;

/** A value to keep in the local cache, with the etag it came with. */
public class CacheData {
    public final String content;
    public final String etag;

    public CacheData(String content, String etag) {
        this.content = content;
        this.etag = etag;
    }
}
