package com.vivo.mobilead.cache2;

/** One line of the download cache's index: state, encoded file name, id, size (KB) and update time. */
public class CacheEntry {
    public String state;
    public String fileName;
    public String id;
    public long fileSize;
    public long updateTime;
}
