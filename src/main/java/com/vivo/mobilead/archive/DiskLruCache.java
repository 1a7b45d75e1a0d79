/*
 * Keeps an in-memory index, entries, of each key's total bytes, plus a running size that open,
 * remove, trimToSize and completeEdit keep in step with the files. Readers call get for a Snapshot
 * of open streams and must close it, for example through release. Writers call edit, write through
 * newOutputStream into .tmp files, then commit or abort, which renames or deletes those files,
 * measures the entry again and trims. get, getFile, edit, remove, flush and completeEdit are
 * synchronized on the cache.
 */
package com.vivo.mobilead.archive;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A size-bounded cache of files in one directory. Each key has valueCount values, stored as the
 * files "key.0", "key.1", ...; the least recently used keys are evicted once the bytes exceed
 * maxSize. The directory itself is the index: on open, the entries whose files are all present
 * are taken in the order of their last change.
 */
public final class DiskLruCache {
    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private long size;
    /**
     * Access order (the true flag) makes get and put move a key to the end, so iteration starts at
     * the least recently used key; trimToSize depends on that.
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Keys with an open Editor; a second edit of the same key gets null until the first one
     * commits or aborts.
     */
    private final List<String> editing = new ArrayList<>();

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        directory.mkdirs();
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("not a directory: " + directory);
        }
        // Oldest change first, so keys are put in that order and the most recently changed keys
        // end up the most recent in access order.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".tmp")) {
                file.delete();
            } else if (name.endsWith(".0")) {
                String key = name.substring(0, name.length() - 2);
                long length = cache.lengthOf(key);
                if (length >= 0) {
                    cache.entries.put(key, length);
                    cache.size += length;
                }
            }
        }
        // Evicts right away when the files on disk already exceed maxSize.
        cache.trimToSize();
        return cache;
    }

    public static void release(Snapshot snapshot) {
        if (snapshot != null) {
            snapshot.close();
        }
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /** Bytes of all values of the key, or -1 if one of its files is missing. */
    private long lengthOf(String key) {
        long length = 0;
        for (int i = 0; i < valueCount; i++) {
            File file = valueFile(key, i);
            if (!file.isFile()) {
                return -1;
            }
            length += file.length();
        }
        return length;
    }

    public synchronized Snapshot get(String key) throws IOException {
        // This lookup also marks the key as most recently used.
        if (entries.get(key) == null) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        long[] lengths = new long[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                File file = valueFile(key, i);
                lengths[i] = file.length();
                ins[i] = new FileInputStream(file);
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            remove(key);
            return null;
        }
        return new Snapshot(ins, lengths);
    }

    public synchronized File getFile(String key, int index) {
        // Gives only the path, without checking that the file exists, and also counts as a use of
        // the key.
        return entries.get(key) == null ? null : valueFile(key, index);
    }

    public synchronized Editor edit(String key) {
        if (editing.contains(key)) {
            return null;
        }
        editing.add(key);
        return new Editor(key);
    }

    public synchronized boolean remove(String key) {
        Long length = entries.remove(key);
        if (length == null) {
            return false;
        }
        size -= length;
        for (int i = 0; i < valueCount; i++) {
            valueFile(key, i).delete();
        }
        return true;
    }

    public synchronized void flush() {
        trimToSize();
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> eldest = entries.entrySet().iterator();
        // With maxSize 100 and entries a (60 bytes, older) then b (50 bytes), a size of 110 evicts
        // a and stops at 50.
        while (size > maxSize && eldest.hasNext()) {
            Map.Entry<String, Long> entry = eldest.next();
            eldest.remove();
            size -= entry.getValue();
            for (int i = 0; i < valueCount; i++) {
                valueFile(entry.getKey(), i).delete();
            }
        }
    }

    private synchronized void completeEdit(Editor editor, boolean success) {
        String key = editor.key;
        editing.remove(key);
        for (int i = 0; i < valueCount; i++) {
            File tmp = new File(directory, key + "." + i + ".tmp");
            // Aborted edits and values not written in this edit leave the committed file
            // untouched; once a rename fails, the later temp files are deleted.
            if (!success || !editor.written[i]) {
                tmp.delete();
            } else if (!tmp.renameTo(valueFile(key, i))) {
                success = false;
            }
        }
        // The old length is taken out before the entry is measured again, so size is not counted
        // twice; the key is indexed again, as most recent, only when all its value files exist.
        Long old = entries.remove(key);
        if (old != null) {
            size -= old;
        }
        long length = lengthOf(key);
        if (length >= 0) {
            entries.put(key, length);
            size += length;
        }
        trimToSize();
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /** The values of one entry as they were when it was read. */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;
        private final long[] lengths;

        private Snapshot(InputStream[] ins, long[] lengths) {
            this.ins = ins;
            this.lengths = lengths;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
        }
    }

    /** Writes the values of one entry; they replace the old ones on commit. */
    public final class Editor {
        private final String key;
        /**
         * Marks the indexes that newOutputStream was called for; only those temp files are renamed
         * on commit.
         */
        private final boolean[] written = new boolean[valueCount];

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            written[index] = true;
            return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
        }

        public void commit() {
            completeEdit(this, true);
        }

        public void abort() {
            completeEdit(this, false);
        }
    }
}
