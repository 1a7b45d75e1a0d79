/*
 * Resolves string settings for a package by asking two sources in order, a
 * SharedPreferences-backed one and then a JSON file, and returns the caller's default when neither
 * has a non-empty value. A process-wide singleton holds the application Context, which init must
 * set before any lookup; until then every lookup returns the default. The source list for each
 * package is built on its first lookup and reused after that. The prefs source may first copy a
 * versioned JSON file into preferences: the file's name prefix must equal the CRC32 of its
 * contents and differ from the version already recorded. The file source parses its own JSON file
 * once into memory.
 */
package com.vivo.ic.dm.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.CRC32;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigCache {

    private static final String KEY_F = StringDecoder.decode(new byte[]{}, 89);
    private static final String TAG = StringDecryptor.decryptBase64(new byte[]{},240);

    private static final String KEY_B = StringDecoder.decode(new byte[]{}, 12);

    private static final String KEY_C = StringDecryptor.decryptBase64(new byte[]{},3);

    private static final String KEY_D = StringDecoder.decode(new byte[]{},104);

    private static final String KEY_E = StringDecoder.decode(new byte[]{},164);

    private static final String KEY_G = StringDecoder.decode(new byte[]{},106);

    private static final String KEY_H = StringDecoder.decode(new byte[]{},17);

    private static final String EMPTY = null;

    private Context context;

    /**
     * Keyed by package name; each list holds the prefs source and then the file source, and that
     * order decides which value wins. It is created lazily inside the synchronized
     * getStringFromPackage.
     */
    private Map<String, List<ConfigSource>> sourcesByPackage;

    private static ConfigCache instance;

    /**
     * Creates the single instance lazily, checking again inside the class lock so two callers
     * racing here do not each construct one.
     */
    public static ConfigCache getInstance() {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null)
                    instance = new ConfigCache();
            }
        }

        return instance;
    }

    private ConfigCache() {
    }

    /**
     * Stores the application context rather than the one passed in. A null argument is logged and
     * leaves any earlier context in place.
     */
    public void init(Context ctx) {
        if (ctx == null) {
            Log.e(TAG, StringDecryptor.decryptBase64(new byte[]{},39));
            return;
        }
        context = ctx.getApplicationContext();
    }

    /**
     * Delegates to getStringFromPackage with a fixed package-name argument.
     */
    public String getString(String key, String def) {
        return getStringFromPackage(key, def, StringDecoder.decode(new byte[]{}, 44));
    }

    /**
     * 获取某个包名下的数据
     * 
     * @param packageName
     *            传null,默认获取本地防包的数据
     */
    public synchronized String getStringFromPackage(String key, String def, String packageName) {
    	
        // Without init there is no context to read preferences or the package name from, so the
        // default is returned.
        if (context == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{},221));
            
            return def;
        }

        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{},57));
            return def;
        }

        if (packageName == null) {
            packageName = context.getPackageName();
        }

        if (sourcesByPackage == null) {
            sourcesByPackage = new HashMap<String, List<ConfigSource>>();
        }
        
        Log.d(TAG, StringDecryptor.decryptBase64(new byte[]{}, 214) + sourcesByPackage.size());

        List<ConfigSource> sources = sourcesByPackage.get(packageName);

        // The first lookup for a package builds its sources, and later lookups reuse them, so
        // whatever each source has cached lasts as long as the singleton.
        if (sources == null) {
            sources = new ArrayList<ConfigCache.ConfigSource>();
            sources.add(new PrefsConfigSource(packageName));
            sources.add(new FileConfigSource(packageName));
            sourcesByPackage.put(packageName, sources);
        }

        String value = lookup(key, sources);
        // lookup turns a miss into "", so an empty result means no source had the key and the
        // default is returned.
        if (TextUtils.isEmpty(value) || "".equals(value)) {
            return def;
        }

        return value;
    }

    /**
     * Walks the sources in order, skips unavailable ones and stops at the first non-empty value.
     * For example, if prefs gives "" for a key and the file has "5", the result is "5". It returns
     * "" rather than null when nothing matches.
     */
    private String lookup(final String key, List<ConfigSource> sources) {

        String value = null;
        for (ConfigSource src : sources) {

            if (!src.isAvailable()) {
                continue;
            }

            value = src.get(key);

            if (!TextUtils.isEmpty(value)) {
                break;
            }
        }

        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 格式化json key-value pair.
     */
    private Map<String, String> parseJson(byte[] bytes) throws UnsupportedEncodingException,
            JSONException {
        // Decodes the bytes with a named charset and trims them before parsing. An unsupported
        // charset or malformed JSON throws to the caller.
        JSONObject root = new JSONObject(new String(bytes, StringDecoder.decode(new byte[]{}, 236)).trim());
        // A missing array key yields null, which callers treat as no data, distinct from an empty
        // map.
        if (!root.has(StringDecoder.decode(new byte[]{}, 167))) {
            return null;
        }

        Map<String, String> res = new HashMap<String, String>();
        JSONArray arr = root.getJSONArray(StringDecoder.decode(new byte[]{}, 212));
        JSONObject obj;
        for (int i = 0; i < arr.length(); i++) {
            obj = arr.getJSONObject(i);

            // getString throws JSONException if an element lacks either field, which aborts the
            // whole parse. Entries with an empty key or value are dropped, and a repeated key
            // keeps the later value.
            String key = obj.getString(StringDecoder.decode(new byte[]{}, 1));
            String value = obj.getString(StringDecoder.decode(new byte[]{}, 31));

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                res.put(key, value);
            }
        }

        return res;
    }

    public interface ConfigSource {
        boolean isAvailable();

        String get(String key);
    }

    /**
     * Declared as an inner, non-static class so subclasses can reach the enclosing cache's context
     * through ConfigCache.this.
     */
    public abstract class BaseConfigSource implements ConfigSource {
        String packageName;

        public BaseConfigSource(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * 首次从文件导入数据到本地，后面直接读sp.
     */
    public class PrefsConfigSource extends BaseConfigSource {

        /**
         * Snapshot of all preference entries, taken on the first get and never refreshed, so later
         * preference changes are not seen by this source instance.
         */
        private Map<String, ?> values;

        /**
         * Set before any work, so the import is tried at most once per source instance, even when
         * it returns early or throws.
         */
        private boolean loaded = false;

        public PrefsConfigSource(String packageName) {
            super(packageName);
        }

        /**
         * 每个包名都检查
         */
        private void importFile() {
            if (loaded) {
                return;
            }

            loaded = true;

            // Scans a fixed directory for entries whose path ends with the package name. Only the
            // first entry listFiles returns is used, and listFiles gives no ordering guarantee.
            File subPath = new File(StringDecoder.decode(new byte[]{}, 11));
            File file = null;
            if (subPath.exists()) {
                File[] files = subPath.listFiles(new FileFilter() {

                    @Override
                    public boolean accept(File pathname) {
                        if (pathname == null) {
                            return false;
                        }
                        String absPath = pathname.getPath();

                        return !TextUtils.isEmpty(absPath)
                                && absPath.endsWith(packageName);
                    }
                });

                file = (files == null || files.length <= 0) ? null : files[0];
            }

            if (file == null || !file.exists()) {
                return;
            }

            String fn = file.getName();
            // The file name must be a version prefix followed by the package name, and idx <= 0
            // rejects a name with no prefix. For example, "abc123com.x.y" with package "com.x.y"
            // gives idx 6 and version "abc123".
            int idx = fn.lastIndexOf(packageName);
            if (idx <= 0) {
                return;
            }

            try {
                // 版本信息写到sp中
                SharedPreferences prefs = getContext(ConfigCache.this).getSharedPreferences(StringDecryptor.decryptBase64(new byte[]{},226), Context.MODE_PRIVATE);

                /* 先检查版本是否一致 */
                String filever = fn.substring(0, idx);
                String key = StringDecoder.decode(new byte[]{}, 186) + packageName;
                String cachever = prefs.getString(key, "");
                // A matching recorded version means this file was imported before, so reading and
                // parsing are skipped.
                if (cachever.equals(filever)) {
                    Log.i(TAG, StringDecoder.decode(new byte[]{}, 116));
                    return;
                }

                byte[] bytes = readFile(file);
                if (bytes == null) {
                    Log.e(TAG, StringDecoder.decode(new byte[]{}, 29));
                    return;
                }

                // The version prefix must equal the formatted CRC32 of the content. A mismatch
                // means the content does not belong to that version, and nothing is imported.
                CRC32 crc32 = new CRC32();
                crc32.update(bytes);

                String sign = String.format(StringDecryptor.decryptBase64(new byte[]{},191),
                        crc32.getValue());
                if (!filever.equals(sign)) {
                    Log.e(TAG, StringDecryptor.decryptBase64(new byte[]{},248));
                    return;
                }

                Map<String, String> kvs = parseJson(bytes);

                // The version is recorded only when parsing yields at least one entry, and it goes
                // into the same edit as the entries.
                if (kvs != null && kvs.size() > 0) {
                    Editor editor = prefs.edit();
                    key = StringDecryptor.decryptBase64(new byte[]{},143) + packageName;
                    editor.putString(key, sign);

                    Set<Entry<String, String>> entrySet = kvs.entrySet();
                    Iterator<Entry<String, String>> it = entrySet.iterator();

                    Entry<String, String> en;
                    while (it.hasNext()) {
                        en = it.next();
                        editor.putString(en.getKey(), en.getValue());
                    }

                    if (!editor.commit()) {
                        Log.e(TAG, StringDecryptor.decryptBase64(new byte[]{}, 86));
                    }
                }

            } catch (Exception e) {
                // Any failure, including JSON errors from parseJson, is logged and swallowed, so
                // lookups fall back to whatever the preferences already hold.
                Log.e(TAG, StringDecryptor.decryptBase64(new byte[]{}, 164), e);
            }
        }

        /**
         * Always reports available. The import runs here as a side effect because lookup calls
         * isAvailable before get.
         */
        @Override
        public boolean isAvailable() {
            // 因为涉及到一系列操作,所以当取的时候做初始化, get的时候操作
            importFile();
            return true;
        }

        @Override
        public String get(String key) {
            final SharedPreferences prefs = getContext(ConfigCache.this).getSharedPreferences(StringDecoder.decode(new byte[]{}, 28), Context.MODE_PRIVATE);

            if (values == null) {
                values = prefs.getAll();
            }

            // Non-string preference types come back as "", which lookup treats as a miss, so it
            // moves on to the next source.
            Object obj = values.get(key);
            if (obj == null) {
                return "";
            }

            if (obj instanceof String) {
                return (String) obj;
            }

            // 不支持其它类型
            return "";
        }
    }

    public class FileConfigSource extends BaseConfigSource {

        private Map<String, String> values;

        public FileConfigSource(String packageName) {
            super(packageName);
        }

        /**
         * values is assigned before the read, so a missing or bad file leaves an empty map and is
         * not read again for this instance.
         */
        private void loadFile() {
            if (values != null)
                return;

            values = new HashMap<String, String>();

            File file = new File(StringDecoder.decode(new byte[]{}, 162) + packageName);

            byte[] bytes = readFile(file);
            if (bytes == null) {
                Log.e(getTag(), StringDecryptor.decryptBase64(new byte[]{}, 92));
                return;
            }

            try {
                Map<String, String> kvs = parseJson(bytes);
                if (kvs != null) {
                    values.putAll(kvs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isAvailable() {
            // True once a load has been attempted, even one that found nothing, or when the
            // package's file exists.
            return values != null
                    || new File(StringDecryptor.decryptBase64(new byte[]{},177) + packageName).exists();
        }

        @Override
        public String get(String key) {
            // 因为涉及到一系列操作,所以当取的时候做初始化, get的时候操作
            loadFile();

            String result = values.get(key);
            return TextUtils.isEmpty(result) ? "" : result;
        }
    }

    /**
     * Reads the whole file into memory in 1 KB chunks. Any exception, such as a missing file, is
     * logged and yields null, which callers check; both streams are closed in finally.
     */
    private byte[] readFile(File file) {

        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;

        try {
            fis = new FileInputStream(file);
            byte[] buf = new byte[1024];

            baos = new ByteArrayOutputStream(1024);
            int len;
            while ((len = fis.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }

            return baos.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, StringDecryptor.decryptBase64(new byte[]{},27), e);
        } finally {

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Static accessor that lets code holding a cache reference read its context; it returns null
     * before init.
     */
    public static Context getContext(ConfigCache cache) {
        return cache.context;
    }

    public static String getTag() {
        return TAG;
    }

    public static byte[] readFileBytes(ConfigCache cache, File file) {
        return cache.readFile(file);
    }

    /**
     * Static bridge to the private parseJson, with the same null-on-missing-array result and the
     * same exceptions.
     */
    public static Map parseConfig(ConfigCache cache, byte[] bytes)
            throws UnsupportedEncodingException, JSONException {
        return cache.parseJson(bytes);
    }

};
