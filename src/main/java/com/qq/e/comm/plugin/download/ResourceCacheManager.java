/*
 * Keeps a per-ad-type disk cache of JSON templates in two directories: an online one whose files
 * are named id_version, and a fallback one whose files are named by id and are filled from the
 * fill config. loadIndex scans the online directory into cacheIndex and must run for a type before
 * entry or an online readEntry can use that index. entry records the new version in the index
 * first, then writes the file on the background executor, and rolls the index back if the write
 * fails. readEntry reads either directory, falling back to DefaultTemplates or to the indexed disk
 * version. needsUpdate and buildIndexJson report the versions held.
 */
package com.qq.e.comm.plugin.download;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ad.AdConfig;
import app.context.AppContextHolder;
import app.image.FileUtils2;
import app.image.JsonBuilder;
import app.image.ThreadPools;
import template.TemplateEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceCacheManager {
    public final static boolean enabled;
    public final File cacheDir;
    /**
     * Maps each ad type to its template ids and the highest version on disk. The inner maps are
     * ConcurrentHashMaps because background writes remove entries from them.
     */
    public final Map<AdConfig, Map<String, Integer>> cacheIndex;
    public JSONObject config;

    static {
        enabled = false;
        AppContextHolder.getInstance().getConfig();
    }

    public ResourceCacheManager() {
        cacheDir = FileUtils2.getPluginCacheDir();
        cacheIndex = new HashMap<>(6);
        init();
    }

    public final File getDir(AdConfig adConfig, boolean fromServer) {
        // The directory is the type followed by "_fb" for the fallback directory or "_ol" for the
        // online one.
        return new File(cacheDir, adConfig.type + (fromServer ? "_fb" : "_ol"));
    }

    public TemplateEntry readEntry(final AdConfig adConfig, TemplateEntry
                               entry, boolean fromServer) {
        File file = new File(getDir(adConfig, fromServer), getFileName(entry,
                fromServer));
        String text = null;
        if (file.exists()) {
            // A fallback file is read even when it is zero length. An empty online file is deleted
            // and dropped from the index, so needsUpdate will ask for it again.
            if (fromServer || file.length() != 0) {
                text = FileUtils2.readFileAsString(file);
            } else {
                /* 缓存文件为空 */
                file.delete();
                Map<String, Integer> indexMap = cacheIndex.get(adConfig);
                if (indexMap != null) {
                    indexMap.remove(entry.getId());
                }
                entry.errorCode = 10;
                return null;
            }
        } else if (fromServer) {
            // 没有后备缓存，下面改用内置配置
        } else {
            Map<String, Integer> indexMap = cacheIndex.get(adConfig);
            if (indexMap == null) {
                // 索引未加载
                entry.errorCode = 14;
                return null;
            } else {
                // The requested online file is absent, so the index decides what happens next.
                Integer diskDt = indexMap.get(entry.getId());
                if (diskDt == null) {
                    // 索引中无此项
                    entry.errorCode = 13;
                    return null;
                } else if (diskDt == entry.getVersion()) {
                    // 索引版本与请求版本相同
                    entry.errorCode = 15;
                    return null;
                } else {
                    // 改读磁盘上的版本
                    TemplateEntry diskEntry = new TemplateEntry(
                            entry.getId(), diskDt);
                    // Recurses into the version actually on disk. For example, if 8 is requested
                    // and the index holds 7, the method reads id_7; if that read fails with 10,
                    // the caller gets 110.
                    TemplateEntry diskResult = readEntry(adConfig, diskEntry, false);
                    if (diskResult != null) {
                        return diskResult;
                    }
                    entry.errorCode = 100 + diskEntry.errorCode;
                    return null;
                }
            }
        }
        // The flag is kept so that the result below can tell built-in text (load type 3) from a
        // fallback file (load type 2).
        boolean empty = TextUtils.isEmpty(text);
        if (empty) {
            if (!fromServer) {
                entry.errorCode = 10;
                return null;
            } else {
                /* 改用内置配置 */
                text = DefaultTemplates.get(adConfig,
                        entry.getId());
                if (TextUtils.isEmpty(text)) {
                    entry.errorCode = 10;
                    return null;
                }
            }
        }
        // Only online text must start with '{'. At this point text is non-empty, so charAt(0)
        // cannot fail.
        if (!fromServer && '{' != text.charAt(0)) {
            // 不是json配置，清理缓存
            file.delete();
            Map<String, Integer> indexMap = cacheIndex.get(adConfig);
            if (indexMap != null) {
                indexMap.remove(entry.getId());
            }
            // 乱码
            entry.errorCode = 5;
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            if (fromServer) {
                /* 3: 内置配置，2: 后备缓存 */
                return new TemplateEntry(json, empty ? 3 : 2);
            }
            // An online read keeps the load type of the request.
            return new TemplateEntry(json, entry.getLoadType());
        } catch (JSONException e) {
            // 乱码
            entry.errorCode = 5;
            return null;
        }
    }

    public final void init() {
        // the fill config: the fallback templates of each ad type
        config = AppContextHolder.getInstance().getConfig();
    }

    public final String getFileName(TemplateEntry entry, boolean fromServer) {
        // For id "a1" at version 7, a fallback file is named "a1" and an online file is named
        // "a1_7".
        return fromServer ? entry.getId() : entry.getId() + "_" + entry.getVersion();
    }

    /**
     * Removes the id only while the index still holds this entry's version, so a newer version
     * recorded by a later call is not undone.
     */
    private static void dropIndexEntry(Map<String, Integer> indexMap, TemplateEntry entry) {
        Integer ver = indexMap.get(entry.getId());
        if (ver != null && ver == entry.getVersion()) {
            indexMap.remove(entry.getId());
        }
    }

    /**
     * Records the version in the index before the async write, so an equal or lower version never
     * starts a write. A failed write removes the new version from the index again.
     */
    public void entry(final AdConfig adConfig, final TemplateEntry entry) {
        final Map<String, Integer> indexMap = cacheIndex.get(adConfig);
        if (indexMap == null) {
            EventFactory.reportIndexState(adConfig,
                    3);
            return;
        }
        Integer diskDt = indexMap.get(entry.getId());
        // Equal or older versions are ignored: if the index holds 7, entries of version 7 or lower
        // return here.
        if ((diskDt != null) && (diskDt >= entry.getVersion())) {
            return;
        }
        // Recording the version before submitting means a second call with the same version
        // returns above instead of starting another write.
        indexMap.put(entry.getId(), entry.getVersion());
        ThreadPools.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                File dir = getDir(adConfig, false);
                String fileName = getFileName(entry, false);
                File file = new File(dir, fileName);
                try {
                    byte[] buff = entry.getContent().getBytes(StandardCharsets.UTF_8);
                    // Empty content is reported as 2 and no file is written.
                    if (buff == null || buff.length == 0) {
                        EventFactory.reportWriteResult(adConfig,
                                entry, 2, null);
                        dropIndexEntry(indexMap, entry);
                        return;
                    }
                    FileUtils2.writeBytesSafely(file, buff);
                    // The written length is checked against the byte count: zero length is
                    // reported as 3, any other mismatch as 4, and in both cases the file is
                    // deleted and the index entry dropped.
                    if (file.length() == 0) {
                        EventFactory.reportWriteResult(adConfig,
                                entry, 3, null);
                        file.delete();
                        dropIndexEntry(indexMap, entry);
                        return;
                    }
                    if (buff.length != file.length()) {
                        EventFactory.reportWriteResult(adConfig,
                                entry, 4, null);
                        file.delete();
                        dropIndexEntry(indexMap, entry);
                        return;
                    }
                    EventFactory.reportWriteResult(adConfig,
                            entry, 0, null);
                    /* 只保留当前版本 */
                    String prefix = entry.getId() + "_";
                    // Deletes the template's other versions, keeping the one just written.
                    for (String local : dir.list()) {
                        // The "_" in the prefix keeps files of other ids that merely share the
                        // same leading characters.
                        if (local.startsWith(prefix) && !fileName.equals(local)) {
                            new File(dir, local).delete();
                        }
                    }
                } catch (Exception e) {
                    file.delete();
                    dropIndexEntry(indexMap, entry);
                    // Reports 1 when an IOException message says the disk is full, and -1 for any
                    // other failure.
                    EventFactory.reportWriteResult(adConfig, entry,
                            (e instanceof IOException && e.getMessage() != null
                                    && e.getMessage().contains("No space left on device")) ? 1 : -1, e);
                }
            }
        });
    }

    public void loadIndex(final AdConfig adConfig) {
        /* 扫描缓存目录 */
        if (cacheIndex.get(adConfig) != null) {
            /* 已加载过 */
            EventFactory.reportIndexState(adConfig,
                    4);
            return;
        }
        // A missing directory yields a null list, which produces an empty index rather than no
        // index.
        String[] files = getDir(adConfig, false).list();
        int len = files == null ? 0 : files.length;
        Map<String, Integer> indexMap = new ConcurrentHashMap<>(len);
        if (len > 0) {
            for (String file : files) {
                // Each name is split at '_' and the second part is parsed as the version. Names
                // without a numeric second part throw and are skipped. For "a1_7" and "a1_9" the
                // index keeps a1 → 9.
                String[] splits = file.split("_");
                try {
                    Integer ver = Integer.valueOf(splits[1]);
                    Integer saved = indexMap.get(splits[0]);
                    if (saved == null || ver > saved) {
                        indexMap.put(splits[0], ver);
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }
        // The index is stored before the fallback directory is populated, and later calls for this
        // type return early with state 4.
        cacheIndex.put(adConfig, indexMap);
        /* 有填充配置时，把其中的各项配置写入后备目录 */
        if (config != null) {
            if (config.length() > 0) {
                final File dir = getDir(adConfig, true);
                // optString returns "" when the config has no entry for this type.
                String version = config.optString(String.valueOf(adConfig.type));
                FallbackPopulator populator = new FallbackPopulator(dir, version, enabled) {
                    @Override
                    public void onData(JSONObject data, boolean populate) {
                        Iterator it = data.keys();
                        while (it.hasNext()) {
                            String id = (String) it.next();
                            try {
                                File file = new File(dir, id);
                                /* 避免重复填充 */
                                if (populate && file.exists()) {
                                    continue;
                                }
                                String config = data.optString(id);
                                FileUtils2.writeStringSafely(file, config);
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    }
                };
                populator.start();
            }
        }
    }

    public boolean needsUpdate(AdConfig adConfig,
                        TemplateEntry entry) {
        // Returns true with state 2 when no index has been loaded at all, or when this type's
        // index is missing or empty.
        if (cacheIndex.size() <= 0) {
            EventFactory.reportIndexState(adConfig,
                    2);
            return true;
        }
        Map<String, Integer> indexMap = cacheIndex.get(adConfig);
        if (indexMap == null || indexMap.size() <= 0) {
            EventFactory.reportIndexState(adConfig,
                    2);
            return true;
        }
        String cacheId = entry.getId();
        int cacheDt = entry.getVersion();
        Integer sdCardDt = indexMap.get(cacheId);
        // With index version 7, an entry of version 8 needs an update and one of version 7 does
        // not.
        return sdCardDt == null || cacheDt > sdCardDt;
    }

    public JSONArray buildIndexJson(AdConfig adConfig) {
        // Builds one {"id", "ver"} object per indexed template. The method returns null and
        // reports state 1 when no index exists for the type.
        if (cacheIndex.size() > 0) {
            Map<String, Integer> indexMap = cacheIndex.get(adConfig);
            if (indexMap != null) {
                JSONArray indexJson = new JSONArray();
                for (Map.Entry<String, Integer> entry : indexMap.entrySet()) {
                    JsonBuilder jb = new JsonBuilder();
                    jb.putString("id", entry.getKey());
                    jb.putObject("ver", entry.getValue());
                    indexJson.put(jb.getJson());
                }
                return indexJson;
            }
        }
        EventFactory.reportIndexState(adConfig,
                1);
        return null;
    }

}
