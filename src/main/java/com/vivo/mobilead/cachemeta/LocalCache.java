/*
 * Keeps string values as files in one directory, with an in-memory index that decides which
 * entries to evict. put writes the file first and only then updates the index and the running byte
 * total. It then drops the least recently used entries until both the count limit and the byte
 * limit hold. getString reads the file back and can mark the entry as just used, while getEntry
 * looks it up without changing the order. Every public method is synchronized on the instance, so
 * no two of them interleave on one cache.
 */
package com.vivo.mobilead.cachemeta;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Key/value store on disk: one file per key, an in-memory index of CacheEntry in access order,
 * and least recently used entries evicted past maxCount entries or maxSize bytes.
 */
public class LocalCache {
    private final File directory;
    private final int maxCount;
    private final long maxSize;
    /**
     * Sum of the byte lengths of the indexed entries; put, remove and clear keep it in step with
     * the index.
     */
    private long size;
    /**
     * Access order (the third argument is true): get and put move a key to the end, so iteration
     * starts at the least recently used entry, which eviction takes first.
     */
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>(0, 0.75f, true);

    private LocalCache(Builder builder) {
        this.directory = builder.directory;
        this.maxCount = builder.maxCount;
        this.maxSize = builder.maxSize;
        directory.mkdirs();
    }

    private File fileOf(String key) {
        // A name-based UUID of the key's UTF-8 bytes, so the same key always maps to the same file
        // name whatever characters the key holds.
        return new File(directory, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
    }

    public synchronized void put(String key, CacheData data) {
        // A null content is stored as an empty file that counts as 0 bytes.
        byte[] bytes = data.content == null ? new byte[0] : data.content.getBytes(StandardCharsets.UTF_8);
        try {
            Files.write(fileOf(key).toPath(), bytes);
        } catch (IOException e) {
            // On a failed write, the old entry and any partial file are dropped, so the index
            // never points at content older than the last put.
            remove(key);
            fileOf(key).delete();
            return;
        }
        // Removing before putting subtracts the old size and places the key at the most recent end
        // of the order.
        CacheEntry old = entries.remove(key);
        if (old != null) {
            size -= old.size;
        }
        entries.put(key, new CacheEntry(key, bytes.length, data.etag, System.currentTimeMillis()));
        size += bytes.length;
        Iterator<Map.Entry<String, CacheEntry>> eldest = entries.entrySet().iterator();
        // Example with maxCount 2: after putting A, B and C, the loop removes A. If one value
        // alone is larger than maxSize, the loop removes every entry, including the one just
        // written.
        while ((entries.size() > maxCount || size > maxSize) && eldest.hasNext()) {
            CacheEntry entry = eldest.next().getValue();
            eldest.remove();
            size -= entry.size;
            fileOf(entry.key).delete();
        }
    }

    /** The stored text, or "" if there is none; touch marks the entry as just used. */
    public synchronized String getString(String key, boolean touch) {
        // Only the touching path uses get, which in an access-ordered map moves the entry to the
        // most recent end; the quiet path leaves the eviction order as it is.
        CacheEntry entry = touch ? entries.get(key) : getEntryQuietly(key);
        if (entry == null) {
            return "";
        }
        if (touch) {
            entry.lastAccess = System.currentTimeMillis();
        }
        try {
            return new String(Files.readAllBytes(fileOf(key).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Scans the values instead of calling get, because get on this map counts as an access and
     * would reorder the entries; the cost grows with the number of entries.
     */
    private CacheEntry getEntryQuietly(String key) {
        for (CacheEntry entry : entries.values()) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }

    public synchronized CacheEntry getEntry(String key) {
        return getEntryQuietly(key);
    }

    public synchronized void remove(String key) {
        CacheEntry entry = entries.remove(key);
        if (entry != null) {
            size -= entry.size;
            fileOf(key).delete();
        }
    }

    public synchronized void clear() {
        for (String key : entries.keySet()) {
            fileOf(key).delete();
        }
        entries.clear();
        size = 0;
    }

    public static class Builder {
        private File directory;
        /**
         * These defaults mean no limit on count or size; the directory defaults to the app's cache
         * directory.
         */
        private int maxCount = Integer.MAX_VALUE;
        private long maxSize = Long.MAX_VALUE;

        public Builder(Context context) {
            this.directory = context.getCacheDir();
        }

        public Builder setDirectory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public LocalCache build() {
            return new LocalCache(this);
        }
    }
}
