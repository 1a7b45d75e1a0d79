/*
 * Keeps a disk cache of downloaded files, tracked by an in-memory map keyed by an id derived from
 * the download URL and mirrored by an append-only index file in the app cache directory. Each
 * index line records a state, the encoded file name, the id, the size and the update time. init
 * must run first: it replays the index into the map, creates the cache directory and evicts
 * entries. cacheFile then runs under the same lock, evicting expired and oversized entries before
 * it moves a finished temporary download into place and appends a new index line. isFileCached
 * answers from the map plus a completeness check on disk.
 */
package com.vivo.mobilead.cache2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.broadcast.AdIdUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class DiskCacheManager {

    /**
     * Created eagerly, so every caller of getInstance shares one map, one index file and one set
     * of limits.
     */
    private static DiskCacheManager INSTANCE = new DiskCacheManager();
    /**
     * A zero-length array used only as the monitor that serialises init and cacheFile.
     */
    private static final byte[] LOCK = new byte[0];

    /**
     * 文件默认最大缓存大小
     */
    private long maxSize = 3 * 1000 * 1024L;
    /**
     * 文件默认最大存储时间为3天
     */
    private long maxAge = 3 * 24 * 60 * 60 * 1000L;
    /**
     * 缓存文件新权重大小
     */
    private long totalSize = 0;
    /**
     * Insertion-ordered, and replacing a value under an existing key keeps its original position,
     * so size eviction removes the ids that were first cached earliest, not the ones least
     * recently updated.
     */
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();

    private DiskCacheManager() {
        Collections.synchronizedMap(entries);
    }

    public static DiskCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * 确定占用空间
     *
     * @param context  上下文对象
     * @param filePath 文件的路径
     * @param fileSize 文件的大小
     */
    public boolean ensureSpace(Context context, String filePath, long fileSize) {

        // 判断文件的大小
        boolean checkResult = DownloadUtils.isFileSizeMatch(context, filePath, fileSize);

        // 删除该文件
        if (!checkResult) {
            // A file whose size check fails is deleted so that a later download starts from
            // nothing; the check result itself is returned unchanged.
            DownloadUtils.deleteFile(filePath);
        }
        return checkResult;
    }

    /**
     * 缓存下载文件
     */
    public boolean cacheFile(Context context, String downLoadUrl, long fileSize) {
        // Rejected input returns false without touching the map, the index or any file.
        if (context == null || TextUtils.isEmpty(downLoadUrl) || fileSize <= 0) {
            return false;
        }
        String encFileName = DownloadUtils.encodeFileName(downLoadUrl);
        String id = AdIdUtil.generateId(downLoadUrl);
        // The entry is built before taking the lock and stamped with the current time; its state
        // is set later by saveEntry.
        CacheEntry entry = newEntry(encFileName, id, fileSize);
        synchronized (LOCK) {
            // Eviction runs before the new file is recorded, so this file's size is not counted
            // against maxSize until the next eviction pass.
            evictExpired(context);
            CacheEntry origin = entries.get(id);
            if (origin != null) {
                // Sizes that differ by 10 bytes or more, e.g. recorded 1000 and new 1015, make the
                // old record stale. The old entry gets a new state and time written to the index,
                // the file under the encoded name is deleted, and only then is the temporary file
                // moved in.
                if (!isApproximately(origin.fileSize, fileSize)) {
                    origin.state = StringDecoder.decode(new byte[]{}, 244);
                    origin.updateTime = System.currentTimeMillis();
                    deleteFile(context, encFileName);
                    writeEntry(context, origin);
                    // If the temporary file is missing or cannot be moved, false is returned and
                    // the new entry is neither put in the map nor written to the index.
                    if (renameFile(context, downLoadUrl)) {
                        saveEntry(entry, StringDecoder.decode(new byte[]{}, 208), id, context);
                    } else {
                        return false;
                    }
                } else { // 已经存在，且文件完整
                    // Matching size: no rename happens; the new entry just replaces the old one in
                    // the map under a different state.
                    saveEntry(entry, StringDecryptor.decryptBase64(new byte[]{}, 3), id, context);
                }
            } else { // 元数据信息中不存在
                // An id the map does not know is recorded only if its temporary file exists and is
                // moved successfully.
                if (renameFile(context, downLoadUrl)) {
                    saveEntry(entry, StringDecryptor.decryptBase64(new byte[]{}, 202), id, context);
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 设置状态后放入map并追加到索引文件
     */
    private void saveEntry(CacheEntry entry, String state, String id, Context context) {
        // The state is set before both the put and the write, so the map and the appended index
        // line carry the same state.
        entry.state = state;
        entries.put(id, entry);
        writeEntry(context, entry);
    }

    /**
     * 文件重命名
     */
    private boolean renameFile(Context context, String downLoadUrl) {
        // Moves the file from the temporary path to the final path, both derived from the same
        // URL; returns false when the source is absent, the move fails or an exception is thrown.
        try {
            File tempFile = new File(getCacheFilePath(context, downLoadUrl));
            File targetFile = new File(getFilePath(context, downLoadUrl));
            if (tempFile.exists()) {
                return tempFile.renameTo(targetFile);
            }
        } catch (Exception e) {
            //exception
        }
        return false;
    }

    /**
     * 临时缓存文件的路径
     */
    private String getCacheFilePath(Context context, String filePath) {
        if (context != null && !TextUtils.isEmpty(filePath)) {
            // Both this path and getFilePath end in the URL's encoded file name, so one URL always
            // maps to the same temporary and final file.
            return context.getCacheDir() + StringDecoder.decode(new byte[]{}, 7) + DownloadUtils.encodeFileName(filePath);
        } else {
            return "";
        }
    }

    /**
     * 正式文件的路径
     */
    private String getFilePath(Context context, String filePath) {
        if (context != null && !TextUtils.isEmpty(filePath)) {
            String cacheDir = context.getCacheDir() + StringDecryptor.decryptBase64(new byte[]{}, 50) + DownloadUtils.encodeFileName(filePath);
            // Below API 24 the final file goes under external storage; if getting that path
            // throws, the cache-directory path computed above is kept.
            if (Build.VERSION.SDK_INT < 24) {
                try {
                    cacheDir = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 94) +
                            StringDecoder.decode(new byte[]{}, 14) + DownloadUtils.encodeFileName(filePath);
                } catch (Exception e) {
                }
            }
            return cacheDir;
        } else {
            return "";
        }
    }

    private CacheEntry newEntry(String fileName, String id, long fileSize) {
        CacheEntry entry = new CacheEntry();
        entry.fileName = fileName;
        entry.id = id;
        entry.fileSize = fileSize;
        entry.updateTime = System.currentTimeMillis();
        return entry;
    }

    /**
     * 创建索引文件
     */
    private boolean createIndexFile(Context context) {
        // Returns true when the index already exists or was just created; a false result makes
        // writeEntry skip the write.
        if (context == null) {
            return false;
        }
        String indexPath = getIndexPath(context);
        File file = new File(indexPath);
        if (file.exists()) {
            return true;
        } else {
            try {
                return file.createNewFile();
            } catch (Exception e) {
                return false;
            }
        }

    }

    /**
     * 新增一行数据
     */
    private void writeEntry(Context context, CacheEntry entry) {
        if (context == null || entry == null) {
            return;
        }
        File file = new File(getIndexPath(context));
        if (createIndexFile(context)) {
            Writer writer = null;
            StringBuilder builder = new StringBuilder();
            // Fields go in the order state, file name, id, size, time, the order in which
            // parseEntry assigns them by position.
            builder.append(entry.state).append(StringDecoder.decode(new byte[]{}, 22))
                    .append(entry.fileName).append(StringDecryptor.decryptBase64(new byte[]{}, 117))
                    .append(entry.id).append(StringDecoder.decode(new byte[]{}, 184))
                    .append(entry.fileSize).append(StringDecoder.decode(new byte[]{}, 46))
                    .append(entry.updateTime);
            try {
                // Opened in append mode, so earlier lines are never rewritten; the index only
                // shrinks when loadIndex compacts it.
                writer = new FileWriter(file, true);
                String string = builder.toString() + StringDecoder.decode(new byte[]{}, 139);
                writer.write(string);
            } catch (Exception e) {
                //exception
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (Exception e) {
                    //exception
                }
            }
        }
    }

    private String getIndexPath(@NonNull Context context) {
        // The index path depends only on the cache directory, so loadIndex and writeEntry always
        // use the same file.
        String indexPath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 69) + StringDecryptor.decryptBase64(new byte[]{}, 231);
        return indexPath;
    }

    private boolean deleteFile(Context context, String name) {
        // The stored encoded name is turned into a real path by DownloadUtils; a missing file
        // makes delete return false.
        File file = new File(DownloadUtils.getRawFilePath(context, name));
        try {
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    private void evictExpired(Context context) {
        // With an empty map the method returns at once and leaves totalSize untouched.
        if (entries == null || entries.size() == 0) {
            return;
        }
        // totalSize is rebuilt from scratch on every call from the entries that are not expired.
        totalSize = 0L;
        Iterator<Map.Entry<String, CacheEntry>> expiredIterator = entries.entrySet().iterator();
        while (expiredIterator.hasNext()) {
            CacheEntry entry = expiredIterator.next().getValue();
            if (entry != null) {
                // 是否过期
                if (System.currentTimeMillis() - entry.updateTime > maxAge) {
                    // 删除物理文件
                    if (deleteFile(context, entry.fileName)) {
                        // Only an expired entry whose file was actually deleted is marked, written
                        // and removed. If deletion fails, the entry stays in the map and its size
                        // is not counted, e.g. a 4-day-old entry under the default 3-day maxAge.
                        entry.state = StringDecoder.decode(new byte[]{}, 220);
                        entry.updateTime = System.currentTimeMillis();
                        writeEntry(context, entry);
                        // 在entries中删除该条
                        expiredIterator.remove();
                    }

                } else { // 未过期，计算新缓存空间大小
                    totalSize += entry.fileSize;
                }
            }
        }
        int size = entries.size();
        // 超过最大缓存空间
        if (totalSize > maxSize && size > 1) {
            // Second pass, from the earliest-inserted entry: it deletes files until the total fits
            // or one entry remains. Example: maxSize 3,072,000 bytes with entries of 2,000,000 and
            // 1,500,000 (total 3,500,000); deleting the first leaves 1,500,000 and stops.
            Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
            while (iterator.hasNext()) {
                // 删除元素，必须调用iterator的remove方法
                CacheEntry entry = iterator.next().getValue();
                if (entry != null) {
                    // 删除物理文件
                    if (deleteFile(context, entry.fileName)) {
                        iterator.remove();
                        size--;
                        // 删除完文件去刷新元数据信息
                        entry.updateTime = System.currentTimeMillis();
                        // 删除状态
                        entry.state = StringDecryptor.decryptBase64(new byte[]{}, 196);
                        writeEntry(context, entry);
                        // Entries whose file could not be deleted are skipped and keep counting
                        // toward the total.
                        totalSize -= entry.fileSize;
                        // 删完了就结束
                        if (totalSize <= maxSize || size == 1) {
                            break;
                        }
                    }

                }
            }
        } else {
            // Reset when no size eviction is needed, so totalSize has no meaning outside this
            // method.
            totalSize = 0L;
        }
    }

    /**
     * 判断文件是否已经缓存，且已完成缓存
     *
     * @param downLoadUrl 文件的url地址
     * @param fileSize    网络文件的大小
     * @param context     上下文
     * @return true 表示该文件已缓存，false 表示没有
     */
    public boolean isFileCached(Context context, String downLoadUrl, long fileSize) {
        // Relies on the map filled by init or cacheFile; true only when the recorded size is
        // within tolerance and DownloadUtils also reports the file complete.
        String id = AdIdUtil.generateId(downLoadUrl);
        CacheEntry entry = entries.get(id);
        if (entry != null) {
            if (isApproximately(entry.fileSize, fileSize)) { // 已经存在，且文件完整
                return DownloadUtils.isFileComplete(context, downLoadUrl, fileSize);
            }
        }
        return false;
    }

    // 两个大小相差小于10时视为相等
    private boolean isApproximately(long a, long b) {
        // Both bounds are strict: with b=1000, a=1009 matches but a=1010 does not.
        return a > (b - 10) && a < (b + 10);
    }

    // 加载索引文件到map中
    private void loadIndex(Context context, LinkedHashMap<String, CacheEntry> entries) {
        if (context == null || entries == null) {
            return;
        }
        File file = new File(getIndexPath(context));
        // A missing index is created empty and the map is left as it was.
        if (!file.exists()) {
            createIndexFile(context);
            return;
        }
        BufferedReader br = null;
        Reader reader = null;

        try {
            reader = new FileReader(file);
            br = new BufferedReader(reader);
            String line = null;
            int i = 0;
            while (true) {
                // Reading stops at end of file or at the first empty line, so any lines after a
                // blank line are never replayed.
                line = br.readLine();
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                // Counts every non-empty line read, valid or not; the count decides whether the
                // index gets compacted.
                i++;
                CacheEntry entry = parseEntry(line);
                if (isEntryValid(entry)) {
                    // Lines are replayed in order, so the last valid line for an id wins. Two
                    // particular states remove the id and any other state stores the entry.
                    if (StringDecryptor.decryptBase64(new byte[]{}, 9).equals(entry.state)) {
                        entries.remove(entry.id);
                    } else if (!StringDecryptor.decryptBase64(new byte[]{}, 179).equals(entry.state)) {
                        entries.put(entry.id, entry);
                    } else {
                        entries.remove(entry.id);
                    }
                }
            }
            // Above 500 lines, with at least one live entry, the index is deleted, recreated and
            // rewritten with one line per surviving entry under a single state. With an empty map
            // the oversized file is kept.
            if (i > 500 && entries.size() > 0) {
                if (file.delete()) {
                    if (createIndexFile(context)) {
                        Iterator<String> iterator = entries.keySet().iterator();
                        while (iterator.hasNext()) {
                            CacheEntry entry = entries.get(iterator.next());
                            if (entry != null) {
                                entry.state = StringDecryptor.decryptBase64(new byte[]{}, 225);
                                writeEntry(context, entry);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            //exception
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                //exception
            }
        }

    }

    private boolean isEntryValid(CacheEntry entry) {
        if (entry == null) {
            return false;
        }
        // Lines with a missing text field or a non-positive size or time are ignored by loadIndex.
        return !TextUtils.isEmpty(entry.state) && !TextUtils.isEmpty(entry.fileName) && !TextUtils.isEmpty(entry.id) && entry.fileSize > 0L && entry.updateTime > 0L;
    }

    // 将一行拆成一个CacheEntry
    private CacheEntry parseEntry(String line) {

        // Fields are taken by position after splitting; empty fields stay unset, fields past the
        // fifth are ignored, and a number that fails to parse is left as it was.
        String[] entries = line.split(StringDecryptor.decryptBase64(new byte[]{}, 159));
        if (entries != null) {
            CacheEntry entry = new CacheEntry();
            for (int i = 0; i < entries.length; i++) {
                String vals = entries[i];
                if (!TextUtils.isEmpty(vals)) {
                    switch (i) {
                        case 0:
                            entry.state = vals;
                            break;
                        case 1:
                            entry.fileName = vals;
                            break;
                        case 2:
                            entry.id = vals;
                            break;
                        case 3:
                            try {
                                entry.fileSize = Long.parseLong(vals);
                            } catch (Exception e) {
                                //exception
                            }
                            break;
                        case 4:
                            try {
                                entry.updateTime = Long.parseLong(vals);
                            } catch (Exception e) {
                                //exception
                            }
                            break;
                    }
                }
            }
            return entry;
        }
        return null;
    }

    /**
     * 设置缓存空间大小
     *
     * @param maxSizeInKb 缓存空间大小，单位：KB
     */
    public void setMaxSize(int maxSizeInKb) {
        // The value is in KB and stored in bytes, e.g. 2048 becomes 2,097,152. A negative value
        // becomes 1024 bytes, while 0 gives a zero limit that makes eviction delete down to one
        // entry.
        if (maxSizeInKb < 0) {
            this.maxSize = 1 * 1024L;
        } else {
            this.maxSize = maxSizeInKb * 1024L;
        }
    }

    /**
     * 缓存有效时间
     *
     * @param ttlInMins 单位：分钟
     */
    public void setMaxAge(int ttlInMins) {
        // Minutes are stored as milliseconds, e.g. 30 becomes 1,800,000. Zero or a negative value
        // becomes one minute.
        if (ttlInMins <= 0) {
            this.maxAge = 60 * 1000L;
        } else {
            this.maxAge = ttlInMins * 60 * 1000L;
        }
    }

    /**
     * 设置多线程缓存视频同时下载的个数
     *
     * @param threads 默认10个，最少1个，最多50个
     */
    public void setConcurrentDownloads(int threads) {
        // Clamped to 1..50, e.g. 0 becomes 1 and 80 becomes 50, before being handed to the
        // download manager's global config.
        if (threads < 1) {
            threads = 1;
        }
        if (threads > 50) {
            threads = 50;
        }
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(threads);
    }

    /**
     * 初始化SDK，创建下载目录、获取本地视频的目录
     */
    public void init(Context context) {
        // 默认10个线程
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        // The index is loaded before eviction so that eviction sees every persisted entry. The
        // concurrency default of 10 set just above replaces any value set earlier through
        // setConcurrentDownloads.
        synchronized (LOCK) {
            // 加载索引文件到map中
            loadIndex(context, entries);
            // 创建缓存目录
            createCacheDir(context);
            // 删除过期的和超出缓存空间的
            evictExpired(context);
        }
    }

    private boolean createCacheDir(Context context) {
        if (context == null) {
            return false;
        }
        // Cache directory from API 24 on, external storage below it. A failure to get the external
        // path leaves it empty and the method returns false. mkdirs also returns false when the
        // directory already exists, and init ignores the result.
        String localPath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 43);
        // 7.0及以上保存到缓存目录，7.0以前保存到外部存储
        if (Build.VERSION.SDK_INT < 24) {
            localPath = "";
            try {
                localPath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, 183) +
                        StringDecoder.decode(new byte[]{}, 151);
            } catch (Exception e) {
                //exception
            }
        }
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            try {
                return file.mkdirs();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

}
