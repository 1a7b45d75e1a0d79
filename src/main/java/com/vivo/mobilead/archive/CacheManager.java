/*
 * Keeps downloaded resources in three size-bounded DiskLruCache stores under the app cache
 * directory, plus a directory of plain files tracked by an in-memory LruCache of at most 50 paths.
 * Every store and lookup first passes the url or key through hashKey, so the same hex name serves
 * as the disk key and as the file name. initCaches must run on the shared instance before other
 * calls; until then the cache fields are null, and the disk-cache readers and writers return
 * false, null, 1, -1 or an empty string instead of touching disk. The primary cache also serves
 * images: getImageSize and getSampleSize read only the bounds, and decodeBitmap then decodes with
 * the chosen sample size. The four image readers close the stream and then its snapshot on every
 * path.
 */
package com.vivo.mobilead.archive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.callback.Callback2;
import com.vivo.mobilead.util.FetchTask;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Disk/file/memory caching manager
 */
public class CacheManager {

    /**
     * Log tag shared by every message here and handed out by getTag.
     */
    private static final String tag = StringDecoder.decode(new byte[]{}, 0);
    /**
     * Primary store, opened with a 20 MiB limit and one value per entry, so entry data is always
     * read and written at index 0. It backs the image readers, readBytes, getFile and the fetch
     * entry points.
     */
    private DiskLruCache primaryCache;
    /**
     * Secondary store, 10 MiB, one value per entry; getSecondaryPath builds paths into its
     * directory.
     */
    private DiskLruCache secondaryCache;
    /**
     * Tertiary store, 10 MiB, one value per entry; getTertiaryPath builds paths into its
     * directory.
     */
    private DiskLruCache tertiaryCache;
    /**
     * Maps a hashed key to the absolute path of a plain file under cacheDir. LruCache counts
     * entries here, not bytes, because sizeOf is not overridden, so at most 50 paths are held.
     */
    private LruCache<String, String> fileIndex;
    /**
     * Directory holding the files tracked by fileIndex; null until initCaches has set up the
     * fourth level.
     */
    private File cacheDir;

    /**
     * Private so that the only instance is the one held by InstanceHolder.
     */
    private CacheManager() {
    }

    /**
     * Returns the shared instance; it is usable only after initCaches has been called on it once.
     */
    public static CacheManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Hashes the key into a hex digest; falls back to the key's hash code if hashing fails.
     */
    public String hashKey(String key) {
        // Empty or null input maps to the empty string, which callers such as contains treat as no
        // key.
        if (TextUtils.isEmpty(key)) return "";
        String hashed;
        try {
            // Any digest failure falls back to the decimal String.hashCode, which may be negative
            // (for example "-1203"), so keys can take two shapes depending on whether the
            // algorithm is available.
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 52));
            digest.update(key.getBytes());
            hashed = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            hashed = String.valueOf(key.hashCode());
        } catch (Exception e) {
            hashed = String.valueOf(key.hashCode());
        }

        return hashed;
    }

    /**
     * Pass in the context to create corresponding directories under the application's cache path.
     */

    public void initCaches(Context context) {
        // Opens the four levels in order; levels 1 to 3 get byte limits of 20, 10 and 10 MiB,
        // while level 4 gets 50, which is used as an entry count for the file index.
        createCache(1, context, StringDecryptor.decryptBase64(new byte[]{}, 138), 1,
            1, 20 * 1024 * 1024);
        createCache(2, context, StringDecoder.decode(new byte[]{}, 86), 1,
            1, 10 * 1024 * 1024);
        createCache(3, context, StringDecryptor.decryptBase64(new byte[]{}, 162), 1,
            1, 10 * 1024 * 1024);
        createCache(4, context, StringDecoder.decode(new byte[]{}, 81), 1,
            1, 50);
    }

    /**
     * Builds the directory by appending dir directly to the app cache path, then opens the store
     * chosen by level. A failure leaves that field null and is only logged, so callers must cope
     * with null caches.
     */
    private void createCache(int level, Context context, String dir, int version, int valueCount, long maxSize) {
        String cachePath = context.getCacheDir().getAbsolutePath() + dir;
        File file = new File(cachePath);
        // mkdir creates only the last directory and can fail, which is why existence is checked
        // again before opening.
        if (!file.exists()) {
            file.mkdir();
        }
        if (file.exists()) {
            try {
                if (level == 1) primaryCache = DiskLruCache.open(file, version, valueCount, maxSize);
                else if (level == 2) secondaryCache = DiskLruCache.open((file), version, valueCount, maxSize);
                else if (level == 3) tertiaryCache = DiskLruCache.open(file, version, valueCount, maxSize);
                else if (level == 4) {
                    /*For file type,
                    use files directly instead of DiskLruCache;
                    store files in a dedicated directory,
                    and use LruCache to track these files.*/
                    cacheDir = file;
                    // maxSize arrives as a long and is cast to int; with the value 50 passed from
                    // initCaches the index holds 50 paths.
                    fileIndex = new LruCache<String, String>((int) maxSize) {
                        // Called by LruCache on eviction and on replacement or removal; only real
                        // evictions delete the file, so replacing a key keeps the old file on
                        // disk.
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            /*Delete the file of an evicted entry*/
                            LogUtil.error(tag, key + StringDecoder.decode(new byte[]{}, 32) + oldValue + StringDecryptor.decryptBase64(new byte[]{}, 24) + newValue);
                            // evicted is true only when trimming to the size limit removed the
                            // entry.
                            if (evicted) {
                                FileUtil.deleteAsync(oldValue);
                            }
                        }
                    };
                    // Rebuilds the index from whatever files already sit in the directory so they
                    // take part in eviction; if more than 50 are present, put trims the index
                    // during this loop and the extra files are deleted.
                    for (File f : file.listFiles()) {
                        fileIndex.put(f.getName(), f.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                // Opening failures are only logged; the field for this level stays as it was.
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 251) + e.getMessage());
            } catch (Exception e) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 223) + e.getMessage());
            }
        }
    }

    /**
     * Writes the stream into the primary store under the hashed url; see putInto for how the
     * stream is consumed and closed.
     */
    public boolean putPrimary(String url, InputStream in) {
        return putInto(primaryCache, url, in);
    }

    /**
     * Stores the stream as a plain file in the file directory and indexes its path.
     */
    public boolean putFile(String url, InputStream in) {
        // Any exception, including an uninitialized index or directory, ends in a false result.
        try {
            String key = hashKey(url);
            // An already indexed key returns true without reading the stream, so the caller still
            // owns and must close it in that case.
            if (!TextUtils.isEmpty(fileIndex.get(key))) return true;
            // The file is named after the hashed url, which is also how getFilePath finds it again
            // when it is missing from the index.
            String filePath = cacheDir.getAbsolutePath() + File.separator + key;
            // The path is indexed only after FileUtil.unzip reports success, so a failed write
            // never enters the index.
            if (FileUtil.unzip(filePath, in)) {
                fileIndex.put(key, filePath);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Same as putPrimary but into the secondary store.
     */
    public boolean putSecondary(String url, InputStream in) {
        return putInto(secondaryCache, url, in);
    }

    /**
     * Same as putPrimary but into the tertiary store.
     */
    public boolean putTertiary(String url, InputStream in) {
        return putInto(tertiaryCache, url, in);
    }

    /**
     * Asks the primary store for the file behind value 0 of the hashed url; any exception,
     * including a null primary store, gives null.
     */
    public File getFile(String url) {
        try {
            String key = hashKey(url);
            return primaryCache.getFile(key, 0);
        } catch (Exception e) {
            LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 113) + e.getMessage());
            return null;
        } finally {
            DiskLruCache.release((DiskLruCache.Snapshot) null);
        }
    }

    /**
     * Returns the path of the file stored for the url, or an empty string if there is none.
     */
    public String getFilePath(String url) {
        // Looks in the index first, then falls back to the disk, so files that exist but were
        // never indexed are still found.
        String key = hashKey(url);
        String filePath = fileIndex.get(key);
        if (!TextUtils.isEmpty(filePath)) return filePath;
        filePath = cacheDir.getAbsolutePath() + File.separator + key;
        File file = new File(filePath);
        if (file.exists()) {
            filePath = file.getAbsolutePath();
            // Putting the path back can evict the least recently used entry and delete its file.
            fileIndex.put(key, filePath);// Remember the path in the index
            return filePath;
        }
        // Empty string, not null, means no file exists for this url.
        return "";
    }

    /**
     * Holder idiom: the instance is created when this class is first initialized, which the JVM
     * performs once even under concurrent calls.
     */
    public static class InstanceHolder {
        private static final CacheManager instance = new CacheManager();

        public static CacheManager get() {
            return instance;
        }
    }

    /**
     * Decodes the full primary-cache entry at original size; returns null for an empty url, an
     * uninitialized cache or a missing entry.
     */
    public Bitmap getBitmap(String url) {
        if (TextUtils.isEmpty(url)) return null;
        DiskLruCache cache = primaryCache;
        if (cache == null) {
            LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 187));
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            String key = hashKey(url);
            // get returns null when the key has no readable entry, which leaves bitmap null.
            snapshot = cache.get(key);
            if (snapshot != null) {
                in = snapshot.getInputStream(0);
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // Exceptions are logged, the stream and snapshot closed, and whatever bitmap holds is
            // returned, normally null since decoding is the last step.
            LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 75) + e.getMessage());
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 229) + e2.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e2) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 53) + e2.getMessage());
                }
            }
            return bitmap;
        } catch (Throwable t) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 14) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 221) + e.getMessage());
                }
            }
            throw t;
        }
        // Normal path: close the stream before the snapshot that owns it.
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 248) + e.getMessage());
            }
        }
        if (snapshot != null) {
            try {
                snapshot.close();
            } catch (Exception e) {
                LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 70) + e.getMessage());
            }
        }
        return bitmap;
    }

    /**
     * Picks a decode sample size for the cached image from its bounds. For an 800x600 image and a
     * 200x300 view, width gives floor(4.0)=4 and height floor(2.0)=2, so 2 is returned; the
     * smaller factor keeps the decoded image at least as large as the view in both directions.
     */
    public int getSampleSize(String key, float viewWidth, float viewHeight) {
        // With no key, or both view sides zero, there is nothing to scale against, so 1 is
        // returned.
        if (TextUtils.isEmpty(key) || (viewWidth == 0f && viewHeight == 0f)) return 1;
        int sampleSize = 1;
        DiskLruCache cache = primaryCache;
        if (cache == null) {
            LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 29));
            return sampleSize;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream in = null;
        try {
            String hashedKey = hashKey(key);
            snapshot = cache.get(hashedKey);
            if (snapshot != null) {
                in = snapshot.getInputStream(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, options);
                // Calculate scaling ratio, width-wise and height-wise, choose the smaller one
                int widthSampleSize = viewWidth == 0f ? 1 : (int) Math.floor((float) options.outWidth / viewWidth);
                int heightSampleSize = viewHeight == 0f ? 1 : (int) Math.floor((float) options.outHeight / viewHeight);
                // When either factor is 0 or 1 the minimum is at most 1, which the code below
                // turns into a plain 1.
                sampleSize = Math.min(widthSampleSize, heightSampleSize);
            }
        } catch (Exception e) {
            LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 233) + e.getMessage());
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 178) + e2.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e2) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 156) + e2.getMessage());
                }
            }
            // Any exception yields 1, meaning decode at full size.
            return 1;
        } catch (Throwable t) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 110) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 110) + e.getMessage());
                }
            }
            throw t;
        }
        // Only factors above 1 are returned; snapshot is non-null here because a factor above 1
        // can only come from the branch that opened it.
        if (sampleSize > 1) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 219) + e.getMessage());
                }
            }
            try {
                snapshot.close();
            } catch (Exception e) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 42) + e.getMessage());
            }
            return sampleSize;
        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 153) + e.getMessage());
            }
        }
        if (snapshot != null) {
            try {
                snapshot.close();
            } catch (Exception e) {
                LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 127) + e.getMessage());
            }
        }
        // Missing entries and factors of 0 or 1 all return 1.
        return 1;
    }

    /**
     * Decodes the primary-cache entry, downsampling when sampleSize is above 1; with sampleSize 2
     * BitmapFactory decodes at roughly half the width and height.
     */
    public Bitmap decodeBitmap(String url, int sampleSize) {
        if (TextUtils.isEmpty(url)) return null;
        Bitmap bitmap = null;
        DiskLruCache cache = primaryCache;
        if (cache == null) {
            LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 163));
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream in = null;
        try {
            String key = hashKey(url);
            snapshot = cache.get(key);
            if (snapshot != null) {
                // A sampleSize of 1 or less takes the plain decode, the same as getBitmap.
                if (sampleSize > 1) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    in = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } else {
                    in = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 247) + e.getMessage());
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 9) + e2.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e2) {
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 230) + e2.getMessage());
                }
            }
            // On exception the resources are closed and bitmap is returned, normally null.
            return bitmap;
        } catch (Throwable t) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 165) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 225) + e.getMessage());
                }
            }
            throw t;
        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 235) + e.getMessage());
            }
        }
        if (snapshot != null) {
            try {
                snapshot.close();
            } catch (Exception e) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 130) + e.getMessage());
            }
        }
        return bitmap;
    }

    /**
     * Returns {width, height} of the cached image from a bounds-only decode, or null for an empty
     * url, an uninitialized cache, a missing entry or any exception.
     */
    public int[] getImageSize(String url) {
        if (TextUtils.isEmpty(url)) return null;

        int[] size = null;
        DiskLruCache cache = primaryCache;
        if (cache == null) {
            LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 155));
            return size;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream in = null;
        try {
            String key = hashKey(url);
            snapshot = cache.get(key);
            if (snapshot != null) {
                in = snapshot.getInputStream(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, options);
                // If the data cannot be decoded BitmapFactory leaves the out fields at -1, so {-1,
                // -1} is returned rather than null.
                size = new int[] {options.outWidth, options.outHeight};
            }
        } catch (Exception e) {
            LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 17) + e.getMessage());
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 22) + e2.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e2) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 162) + e2.getMessage());
                }
            }
            return null;
        } catch (Throwable t) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 191) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 83) + e.getMessage());
                }
            }
            throw t;
        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 40) + e.getMessage());
            }
        }
        if (snapshot != null) {
            try {
                snapshot.close();
            } catch (Exception e) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 230) + e.getMessage());
            }
        }
        return size;
    }

    /**
     * Returns the available byte count of the primary cache entry, or -1 if there is none.
     */
    public int getAvailableSize(String key) {
        // -1 covers an empty key, an uninitialized cache, a missing entry and any exception.
        if (TextUtils.isEmpty(key)) return -1;
        int size = -1;
        InputStream in = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            DiskLruCache cache = primaryCache;
            if (cache != null) {
                // A null primary store leaves snapshot null, so the method falls through to return
                // -1 without throwing.
                snapshot = cache.get(hashKey(key));
            }
            if (snapshot != null) {
                in = snapshot.getInputStream(0);
            }
            if (in != null) {
                // available() reports how many bytes the stream says it can deliver without
                // blocking, not a stored length.
                size = in.available();
            }
        } catch (Exception e) {
            LogUtil.warn(tag, StringDecoder.decode(new byte[]{}, 219) + e.getMessage());
            try {
                // closeQuietly is given both the stream and the snapshot so a single call releases
                // both.
                IoUtils.closeQuietly(in, snapshot);
            } catch (Exception e2) {
                LogUtil.warn(tag, StringDecoder.decode(new byte[]{}, 113) + e2.getMessage());
            }
            return -1;
        } catch (Throwable t) {
            try {
                IoUtils.closeQuietly(in, snapshot);
            } catch (Exception e) {
                LogUtil.warn(tag, StringDecoder.decode(new byte[]{}, 139) + e.getMessage());
            }
            throw t;
        }
        try {
            IoUtils.closeQuietly(in, snapshot);
        } catch (Exception e) {
            if (in != null) {
                LogUtil.warn(tag, StringDecryptor.decryptBase64(new byte[]{}, 20) + e.getMessage());
            } else {
                LogUtil.warn(tag, StringDecoder.decode(new byte[]{}, 40) + e.getMessage());
            }
        }
        return size;
    }

    /**
     * Reads the whole entry of the primary cache into a byte array.
     */

    public byte[] readBytes(String key) {
        // Copies value 0 of the primary-cache entry into a new array; returns null when the entry
        // is missing, since snapshot.getInputStream then throws and the catch below returns null.
        DiskLruCache.Snapshot snapshot = null;
        ByteArrayOutputStream out = null;
        InputStream in = null;
        byte[] res = null;
        try {
            String k = hashKey(key);
            snapshot = primaryCache.get(k);
            in = snapshot.getInputStream(0);
            if (in != null) {
                out = new ByteArrayOutputStream();
                // The stored length sizes the buffer; for a zero-length entry read asks for 0
                // bytes, returns 0, and the result is an empty array.
                int length = (int) snapshot.getLength(0);
                byte[] bytes = new byte[length];
                in.mark(length);
                int read;
                // Repeats reads until the stream returns 0 or -1, appending each chunk, so a
                // stream that delivers the data in several parts is still copied whole.
                while ((read = in.read(bytes, 0, length)) > 0) {
                    out.write(bytes, 0, read);
                }
                out.flush();
                res = out.toByteArray();
            }
        } catch (Exception e) {
            LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 19) + e.getMessage());
            // The snapshot is released before the output and input streams are closed, on every
            // path of this method.
            DiskLruCache.release(snapshot);
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e2) {
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 237) + e2.getMessage());
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 38) + e2.getMessage());
                }
            }
            return null;
        } catch (Throwable t) {
            DiskLruCache.release(snapshot);
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 76) + e.getMessage());
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 213) + e.getMessage());
                }
            }
            throw t;
        }
        DiskLruCache.release(snapshot);
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {
                LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 65) + e.getMessage());
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 4) + e.getMessage());
            }
        }
        return res;
    }

    /**
     * Copies the stream into value 0 of the hashed key and commits it, returning true only after
     * the commit. Once an editor is obtained the caller's stream is wrapped and closed here, since
     * closing the BufferedInputStream closes the stream beneath it.
     */
    public boolean putInto(DiskLruCache cache, String url, InputStream in) {
        if (cache == null) {
            LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 92));
            return false;
        }
        String hashedKey = hashKey(url);
        boolean result = false;
        DiskLruCache.Editor editor = null;
        OutputStream out = null;
        InputStream input = null;
        try {
            // edit can return null, for example while the entry is already being edited; then
            // nothing is written, result stays false, and the store is still flushed.
            editor = cache.edit(hashedKey);
            if (editor != null) {
                out = editor.newOutputStream(0);
                out = new BufferedOutputStream(out, 8 * 1024);
                // Both sides are buffered by 8 KiB, so the byte-at-a-time loop below works on
                // memory buffers rather than on the file for each byte.
                input = new BufferedInputStream(in, 8 * 1024);
                int b;
                while ((b = input.read()) != -1) {
                    out.write(b);
                }
                // The buffered output must be flushed before commit, or the last buffered bytes
                // would not reach the entry.
                out.flush();
                editor.commit();
                result = true;
            }
            // Flushing the store persists its journal after the edit.
            cache.flush();
        } catch (IOException e) {
            LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 167) + e.getMessage());
            // On an I/O failure the edit is aborted so a half-written value is not kept.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception e2) {
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 122) + e.getMessage());
                }
            }
            try {
                IoUtils.closeQuietly(out);
                IoUtils.closeQuietly(input);
            } catch (Exception e2) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 32) + e2.getMessage());
            }
            // result is false unless the commit already succeeded before the failing flush.
            return result;
        } catch (Exception e) {
            LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 89) + e.getMessage());
            try {
                IoUtils.closeQuietly(out);
                IoUtils.closeQuietly(input);
            } catch (Exception e2) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 65) + e2.getMessage());
            }
            return result;
        } catch (Throwable t) {
            try {
                IoUtils.closeQuietly(out);
                IoUtils.closeQuietly(input);
            } catch (Exception e) {
                LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 160) + e.getMessage());
            }
            throw t;
        }
        try {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(input);
        } catch (Exception e) {
            LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 223) + e.getMessage());
        }
        return result;
    }

    /**
     * Empty key or uninitialized primary store reports a null result at once on the calling
     * thread; otherwise a FetchTask runs on TaskExecutor and reports later.
     */
    public void load(String key, int type, Callback2 callback) {
        if (TextUtils.isEmpty(key) || primaryCache == null) {
            if (callback != null) callback.onResult(key, null);
            return;
        }
        TaskExecutor.execute(new FetchTask(key, type, callback));
    }

    public void fetch(String key, int type, Callback2 callback) {
        // Because && binds tighter than ||, the task also runs whenever callback is null; the
        // immediate null result is given only when a callback exists and the key is empty or the
        // store is uninitialized.
        if (!TextUtils.isEmpty(key) && primaryCache != null || callback == null) {
            TaskExecutor.execute(new FetchTask(key, type, callback));
            return;
        }
        callback.onResult(key, null);
    }

    /**
     * Turns each byte into two lowercase hex digits; masking with 0xFF maps -1 to 255 giving "ff",
     * and 0x0A gives "a", padded to "0a". A 16-byte digest therefore yields 32 characters.
     */
    private String toHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hexStr = Integer.toHexString(bytes[i] & 0xFF);
            if (hexStr.length() == 1) {
                sb.append('0');
            }
            sb.append(hexStr);
        }
        return sb.toString();
    }

    public boolean hasPrimary(String url) {
        return contains(primaryCache, url);
    }

    public boolean hasSecondary(String url) {
        return contains(secondaryCache, url);
    }

    public boolean hasTertiary(String url) {
        return contains(tertiaryCache, url);
    }

    /**
     * True only when the store returns a snapshot for the hashed url; empty urls, a null store and
     * lookup errors all give false.
     */
    public boolean contains(DiskLruCache cache, String url) {
        boolean contains = false;
        if (TextUtils.isEmpty(url)) return contains;
        if (cache == null) {
            LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 196));
            return contains;
        }
        String key = hashKey(url);
        // hashKey returns empty only for empty input, so this mirrors the url check above.
        if (TextUtils.isEmpty(key)) return contains;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(key);
            if (snapshot != null) {
                contains = true;
            }
            return contains;
        } catch (IOException e) {
            LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 14) +  e.getMessage());
        } catch (Exception e) {
            LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 252) + e.getMessage());
        } finally {
            // The finally block closes the snapshot even after the return above, so checking
            // membership never leaves the entry held open.
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 42) + e.getMessage());
                }
            }
        }
        return contains;
    }

    /**
     * Returns the entries of the list that are not yet in the primary cache.
     * @param list Resources to be loaded
     * @return the uncached entries, or null for a null or empty list
     */

    public ArrayList<String> filterUncached(ArrayList<String> list) {
        // Keeps order and duplicates; an all-cached list gives an empty list, while a null or
        // empty list gives null.
        if (list != null && !list.isEmpty()) {
            ArrayList<String> toFetch = new ArrayList<>();
            for (String s : list) {
                if (!hasPrimary(s)) toFetch.add(s);
            }
            return toFetch;
        }
        return null;
    }

    /**
     * Exposes the shared log tag.
     */
    public static String getTag() {
        return tag;
    }

    /**
     * Get third-level cache path
     */

    public String getTertiaryPath(Context context, String url) {
        // The path is assembled from strings rather than read from the store, and is filled in
        // only when the tertiary store holds the url; otherwise the empty string is returned.
        String filePath = "";
        if (hasTertiary(url)) {
            try {
                filePath = context.getCacheDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 139)
                    + StringDecryptor.decryptBase64(new byte[]{}, 105)
                    + hashKey(url) + StringDecryptor.decryptBase64(new byte[]{}, 4);
            } catch (Exception e) {
                LogUtil.error(tag, StringDecryptor.decryptBase64(new byte[]{}, 86) + e.getMessage());
            }
        }
        return filePath;
    }

    /**
     * Get secondary cache path
     */

    public String getSecondaryPath(Context context, String url) {
        // Same as getTertiaryPath but checks the secondary store and uses its directory and file
        // name parts.
        String filePath = "";
        if (hasSecondary(url)) {
            try {
                filePath = context.getCacheDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 206)
                    + StringDecryptor.decryptBase64(new byte[]{}, 255)
                    + hashKey(url) + StringDecoder.decode(new byte[]{}, 159);
            } catch (Exception e) {
                LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 92) + e.getMessage());
            }
        }
        return filePath;
    }
}
