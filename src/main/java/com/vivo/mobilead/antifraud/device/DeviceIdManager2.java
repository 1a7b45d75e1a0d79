/*
 * Keeps one device identifier in several stores, some in the app's private SharedPreferences and
 * some as files on external storage, and reads it back. A single shared manager holds six stores
 * built by init; each read goes through a fair read-write lock per store that gives up after 50
 * ms, so a busy store reads as empty instead of blocking. getDeviceId tries the hashed,
 * package-name and fallback stores in that order and returns the first non-empty value. writeAll
 * saves a new id to the hashed and file-write stores only. Until init succeeds every getter
 * returns "".
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.util.CodecUtils;
import com.vivo.mobilead.antifraud.util.PayloadCodec;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class DeviceIdManager2 {
    private static String emptyValue = "";

    private static DeviceIdManager2 instance = null;

    private IdStore hashedSource;
    private IdStore fileWriteSource;
    private IdStore listSource;
    private IdStore readOnlySource;
    private IdStore packageNameSource;
    private IdStore externalFileSource;


    private DeviceIdManager2() {
    }

    /**
     * Lazily creates the single manager with a check, lock, re-check sequence, so concurrent first
     * callers end up with the same object.
     */
    public static DeviceIdManager2 getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager2.class) {
                if (instance == null) {
                    instance = new DeviceIdManager2();
                }
            }
        }

        return instance;
    }

    private static String firstNonEmpty(List<IdStore> ids) {
        for (IdStore id : ids) {
            try {
                String value = id.read();
                if (TextUtils.isEmpty(value)) {
                    continue;
                }

                return value;
            } catch (Throwable ignored) {
            }
        }
        return "";
    }

    /**
     * Fills the callback with the raw value of every store, an empty string for each store not yet
     * created, and finally the value getDeviceId picks. Reads are not retried, so a store whose
     * lock is held longer than 50 ms reports "" here.
     */
    public final void fillInfo(DeviceIdCallback callback) {
        callback.setHashedId(hashedSource == null ? "" : hashedSource.read());
        callback.setFileWriteId(fileWriteSource == null ? "" : fileWriteSource.read());
        callback.setFallbackId(readOnlySource == null ? "" : readOnlySource.read());
        callback.setFixedPathId(listSource == null ? "" : listSource.read());
        callback.setPackageNameId(packageNameSource == null ? "" : packageNameSource.read());
        callback.setExternalFileId(externalFileSource == null ? "" : externalFileSource.read());

        callback.setDeviceId(this.getDeviceId());
    }

    /**
     * Only these two stores are written; the other stores are only ever read by this class. Empty
     * ids are dropped inside each store's write.
     */
    public final void writeAll(String deviceid) {
        if (hashedSource != null) {
            hashedSource.write(deviceid);
        }
        if (fileWriteSource != null) {
            fileWriteSource.write(deviceid);
        }
    }

    /**
     * Calling init again replaces all six stores with fresh ones. If a constructor throws, the
     * stores assigned before it keep their new objects and the rest keep whatever they held
     * before.
     */
    public synchronized final void init(String domain, String appId) {
        try {
            this.hashedSource = new HashedIdSource(appId);
            this.fileWriteSource = new FileWriteIdSource(appId, domain);
            this.readOnlySource = new FallbackIdSource();
            this.listSource = new FixedPathSource();
            this.packageNameSource = new PackageNameIdSource();
            this.externalFileSource = new ExternalFileIdSource(domain);
        } catch (Exception ignored) {
        }
    }

    public synchronized final String getFileWriteId() {
        if (fileWriteSource == null) {
            return "";
        }
        // The value comes back exactly as stored, which for this store is the encoded app id and
        // id pair written by FileWriteIdSource.write.
        return fileWriteSource.read();
    }

    /**
     * Priority is hashed, then package name, then fallback. For example, if the hashed store is
     * empty and the package-name store holds a value, that value is returned and the fallback
     * store is never read.
     */
    public synchronized final String getDeviceId() {
        List<IdStore> ids = new ArrayList<>();
        if (this.hashedSource != null) {
            ids.add(this.hashedSource);
        }
        if (packageNameSource != null) {
            ids.add(packageNameSource);
        }
        if (this.readOnlySource != null) {
            ids.add(this.readOnlySource);
        }
        for (IdStore id : ids) {
            String value = id.read();
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    public synchronized final String getHashedId() {
        return hashedSource == null ? "" : hashedSource.read();
    }

    public interface IdStore {

        String read();

        void write(final String deviceid);
    }

    /**
     * Base store that puts each backend's doRead and doWrite behind its own fair read-write lock,
     * so concurrent reads may overlap while a write excludes them.
     */
    public abstract static class LockedStore implements IdStore {

        private ReadWriteLock lock = new ReentrantReadWriteLock(true);

        @Override
        public final String read() {
            // Starts as the empty default, so a timed-out lock, an interrupt or a thrown exception
            // all yield "" rather than null.
            String value = emptyValue;
            try {
                Lock readLock = lock.readLock();
                // A writer holding the lock for more than 50 ms makes this read return "" instead
                // of waiting.
                if (readLock.tryLock(50, TimeUnit.MILLISECONDS)) {
                    try {
                        value = doRead();
                    } finally {
                        readLock.unlock();
                    }
                }
            } catch (Exception ignored) {
            }

            return value;
        }

        public abstract String doRead();

        @Override
        public void write(String deviceid) {
            // check empty
            if (TextUtils.isEmpty(deviceid)) {
                return;
            }

            try {
                // Writers wait for the lock with no timeout, unlike readers, so a write is never
                // skipped because of contention.
                lock.writeLock().lock();
                doWrite(deviceid);
            } catch (Exception ignored) {
            } finally {
                lock.writeLock().unlock();
            }
        }

        public abstract void doWrite(String deviceid);
    }

    /**
     * Store backed by one string entry in a private SharedPreferences file; subclasses supply the
     * file name and key.
     */
    public abstract static class PreferenceBackedStore extends LockedStore {

        @Override
        public String doRead() {
            try {
                String prefName = getPrefName();
                String keyName = getKeyName();
                // With no file name or key there is nothing to read, and null is returned; callers
                // test with TextUtils.isEmpty, which treats null like "".
                if (TextUtils.isEmpty(prefName) || TextUtils.isEmpty(keyName)) {
                    return null;
                }
                SharedPreferences sp = getPreferences(prefName);
                if (sp == null) {
                    return null;
                }

                // A missing key reads as "", which the managers treat as absent.
                return sp.getString(keyName, "");
            } catch (Exception e) {
                return emptyValue;
            }
        }

        public abstract String getPrefName();

        @Override
        public final void doWrite(String deviceid) {
            try {
                String prefName = getPrefName();
                String keyName = getKeyName();
                if (TextUtils.isEmpty(prefName) || TextUtils.isEmpty(keyName)) {
                    return;
                }

                SharedPreferences sp = getPreferences(prefName);
                if (sp == null) {
                    return;
                }

                SharedPreferences.Editor putString = sp.edit().putString(keyName, deviceid);
                // apply saves asynchronously, so the write lock is released before the value
                // reaches disk; reads in the same process still see the new value through the
                // in-memory preferences.
                putString.apply();
            } catch (Exception ignored) {
            }
        }

        public abstract String getKeyName();

        private static SharedPreferences getPreferences(String prefName) {
            Context context = AppContextHolder.context;
            // Without an application context both reading and writing are skipped.
            if (context == null) {
                return null;
            }
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
    }

    /**
     * Store backed by plain files under the external storage root; subclasses supply the relative
     * paths, and one copy of the id is written to each.
     */
    public abstract static class FileBackedStore extends LockedStore {
        public abstract List<String> getPaths();

        @Override
        public final void doWrite(final String deviceid) {
            try {
                // Writing is gated by PayloadCodec.isAllowed; when it refuses, no file is touched.
                if (!PayloadCodec.isAllowed(StringDecryptor.decryptBase64(new byte[]{}, 12))) {
                    return;
                }
                Set<String> testids = VivoAntiFraud.option.getExcludedItems();
                boolean testing = false;
                // If the configured excluded items contain this entry, file storage is switched
                // off for writes.
                if (testids != null && testids.contains(CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 209)))) {
                    testing = true;
                }
                if (testing) {
                    return;
                }
                List<String> devIds = getPaths();
                if (devIds == null || devIds.size() == 0) {
                    return;
                }

                String externalPath = getExternalRoot();
                for (String devId : devIds) {
                    File f = new File(externalPath + File.separator + devId);
                    // a failure on one path moves on to the next one
                    try {
                        // Existing files are never overwritten, so the first id written to a path
                        // stays there even after a different id is written later.
                        if (f.exists()) {
                            continue;
                        }
                        f.getParentFile().mkdirs();

                        // written to a temporary file first, then renamed into place
                        File temp = new File(f.getPath() + StringDecoder.decrypt(new byte[]{}, 164));
                        // Empty input throws into the per-path catch, so that path is skipped and
                        // the loop moves to the next one.
                        if (CodecUtils.isNullOrEmpty(deviceid)) {
                            throw new IOException(StringDecryptor.decryptBase64(new byte[]{
                                    103, 117, 117, 72, 52, 115, 75, 116, 51, 47, 43, 100, 53, 74, 68,
                                    49, 104, 113, 98, 68, 114, 116, 54, 113, 48, 119, 61, 61, 10}, 228));
                        }
                        Writer w = null;
                        try {
                            w = new FileWriter(temp);
                            w.write(deviceid);
                        } finally {
                            if (w != null) {
                                w.close();
                            }
                        }

                        // The rename result is not checked; if it fails the temporary file stays
                        // and the target path remains missing.
                        temp.renameTo(f);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }

        private static String getExternalRoot() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        /**
         * Returns the contents of the first path that exists, read through PayloadCodec.readFile,
         * so path order is the lookup priority.
         */
        @Override
        public String doRead() {
            String result = "";
            try {
                if (!PayloadCodec.isAllowed(StringDecryptor.decryptBase64(new byte[]{
                        90, 103, 104, 115, 72, 110, 69, 89, 102, 70, 73, 105, 82, 122, 86, 89, 77, 85, 73,
                        120, 87, 68, 100, 90, 100, 121, 86, 103, 73, 87, 85, 54, 102, 121, 100, 122, 78, 109,
                        81, 113, 97, 121, 100, 52, 75, 51, 56, 119, 89, 105, 78, 107, 73, 81, 61, 61, 10}, 7))) {
                    // Null here, "" when excluded or when no file is found; callers treat all of
                    // these as no value.
                    return null;
                }
                Set<String> testids = VivoAntiFraud.option.getExcludedItems();
                boolean testing = false;
                if (testids != null && testids.contains(CodecUtils.decode(StringDecoder.decrypt(new byte[]{}, 81)))) {
                    testing = true;
                }
                if (testing) {
                    // Mirrors the exclusion check in doWrite, so an excluded option makes this
                    // store read as empty.
                    return emptyValue;
                }
                List<String> devIds = getPaths();
                if (devIds == null || devIds.size() == 0) {
                    return null;
                }

                String root = getExternalRoot();
                for (String devId : devIds) {
                    File f = new File(root + File.separator + devId);
                    try {
                        if (f.exists()) {
                            return PayloadCodec.readFile(f);
                        }
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
            return result;
        }
    }

    /**
     * Both the preferences file name and the key are the hash of the app id joined to the package
     * name, so each app id within a package gets its own entry.
     */
    public final static class HashedIdSource extends PreferenceBackedStore {

        private String hashedValue;

        public HashedIdSource(final String appId) {
            Context context = AppContextHolder.context;
            if (context == null) {
                // Without a context the hash stays null, so the store reads as empty and ignores
                // writes.
                return;
            }
            try {
                String clear = appId + StringDecoder.decrypt(new byte[]{}, 146) + context.getPackageName();
                this.hashedValue = PayloadCodec.hash(clear);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final String getPrefName() {
            return this.hashedValue;
        }

        @Override
        public final String getKeyName() {
            return this.hashedValue;
        }
    }


    /**
     * File store whose paths are built from a prefix and the ad domain, and whose content also
     * carries the app id.
     */
    public final static class FileWriteIdSource extends FileBackedStore {
        private static final String append = CodecUtils.decode(StringDecoder.decrypt(new byte[]{}, 65));
        private static final String[] pos = {};

        private String appId;
        private List<String> fileIds;

        public FileWriteIdSource(final String appId, final String domain) {
            this.appId = appId;
            String format = append + domain;

            fileIds = new ArrayList<>();
            for (int i = 0; i < pos.length; i++) {
                // Each path is the entry from pos, a separator, then the prefix followed by the
                // domain.
                fileIds.add(pos[i] + File.separator + format);
            }
        }

        @Override
        public final List<String> getPaths() {
            return this.fileIds;
        }

        // stores the app id together with the device id, encoded
        @Override
        public final void write(String deviceid) {
            try {
                // The app id and device id are joined with a separator and then encoded, and only
                // the encoded text reaches super.write, which checks it for emptiness and takes
                // the lock. Reads are not decoded, so they return this encoded text.
                String text = this.appId + StringDecoder.decrypt(new byte[]{}, 185) + deviceid;
                String encrypt = PayloadCodec.encode(text.getBytes());
                super.write(encrypt);

            } catch (IOException e) {
            }
        }
    }

    /**
     * File store with one fixed relative path under the external storage root.
     */
    public final static class FixedPathSource extends FileBackedStore {
        private static final String fixedPathId = CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 56));

        private List<String> fileIds = new ArrayList<>();

        public FixedPathSource() {
            this.fileIds.add(fixedPathId);
        }

        @Override
        public final List<String> getPaths() {
            return this.fileIds;
        }
    }

    /**
     * Preferences store whose file name and key are constant decoded strings.
     */
    public final static class FallbackIdSource extends PreferenceBackedStore {

        @Override
        public final String getPrefName() {
            return CodecUtils.decode(StringDecoder.decrypt(new byte[]{}, 53));
        }

        @Override
        public final String getKeyName() {
            return CodecUtils.decode(StringDecoder.decrypt(new byte[]{}, 31));
        }
    }

    /**
     * Preferences store like FallbackIdSource but with its decoded names cached in static fields.
     */
    public static final class ConstantPrefIdSource extends PreferenceBackedStore {
        private static final String prefName = CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 74));
        private static final String keyName = CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 97));

        @Override
        public final String getPrefName() {
            return prefName;
        }

        @Override
        public final String getKeyName() {
            return keyName;
        }
    }

    /**
     * Preferences store named after a hash of the package name plus a fixed suffix; the same hash
     * is both file name and key.
     */
    public static final class PackageNameIdSource extends PreferenceBackedStore {
        private static final String keySuffix = CodecUtils.decode(StringDecoder.decrypt(new byte[]{}, 155));

        @Override
        public final String getPrefName() {
            Context context = AppContextHolder.context;
            // Recomputed on every call, so the name follows whatever context AppContextHolder
            // holds at that moment.
            return context == null ? null : PayloadCodec.hash(context.getPackageName() + keySuffix);
        }

        @Override
        public final String getKeyName() {
            return getPrefName();
        }

        @Override
        public final String doRead() {
            String value = super.doRead();
            // A non-empty stored value is passed to SMSDK.xx6 with the preferences name as the
            // second argument before being returned. Writes store their input unchanged, because
            // doWrite is not overridden here.
            return TextUtils.isEmpty(value) ? emptyValue : SMSDK.xx6(value, getPrefName());
        }
    }

    /**
     * File store that looks for a file named by a prefix plus the domain under five directory
     * entries.
     */
    public static final class ExternalFileIdSource extends FileBackedStore {
        private static final String fileIdPrefix;
        private static final String[] externalFiles;

        static {
            fileIdPrefix = CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 146));
            externalFiles = new String[5];
            // With the first entry empty, the first path is the file name right under the external
            // storage root, which is therefore checked first on read.
            externalFiles[0] = emptyValue;
            externalFiles[1] = CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 87));
            externalFiles[2] = CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 98));
            externalFiles[3] = CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 238));
            externalFiles[4] = CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 88));
        }

        private String fileId;
        private List<String> pathList;

        public ExternalFileIdSource(final String domain) {
            this.fileId = fileIdPrefix + domain;
            this.pathList = new ArrayList<>();
            for (String externalFile : externalFiles) {
                pathList.add(externalFile + File.separator + fileId);
            }
        }

        @Override
        public final List<String> getPaths() {
            return this.pathList;
        }

        @Override
        public final String doRead() {
            String value = super.doRead();
            // As in PackageNameIdSource, a non-empty value read from a file goes through
            // SMSDK.xx6, here with the file name as the second argument.
            return TextUtils.isEmpty(value) ? emptyValue : SMSDK.xx6(value, fileId);
        }
    }

}
