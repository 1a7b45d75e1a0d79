/*
 * Keeps one process-wide LocalCache in static state and forwards remove, getEntry, clear, put and
 * getString to it. Until init has run, these calls do nothing, or return null or an empty string.
 * Only the first init call builds the cache. It picks the directory through getCacheDir, which
 * weighs storage permission by API level and a settings flag to choose external or internal cache
 * space, and it applies only positive count and size limits. So init must come before any entry
 * can be stored or read.
 */
package com.vivo.mobilead.cache3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.cachemeta.CacheData;
import com.vivo.mobilead.cachemeta.CacheEntry;
import com.vivo.mobilead.cachemeta.LocalCache;
import com.vivo.mobilead.util.SettingsHelper;

import java.io.File;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 缓存管理器
 */
public class CacheManager {
    /**
     * Set once inside the synchronized init and never cleared, so the cache is built at most once
     * per process.
     */
    private static boolean initialized = false;
    private static LocalCache cache;

    /**
     * 静态内部类持有单例
     */
    public static class SingletonHolder {
        private static final CacheManager instance = new CacheManager();

        public static CacheManager getInstance() {
            return instance;
        }
    }

    public static CacheManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns null before init, even though cache is null anyway at that point.
     */
    public static LocalCache getCache() {
        if (!initialized) {
            return null;
        }
        return cache;
    }
    
    /**
     * 删除本地缓存文件
     */
    public void remove(String key){
        // A null or empty key is ignored, and so is any call made before init.
        if(cache != null && !TextUtils.isEmpty(key)){
            cache.remove(key);
        }
    }
    
    /**
     * 初始化
     */
    public synchronized void init(Context context,int maxCount,int maxSize){
        // Later calls are no-ops, so any limits they pass are ignored; the first caller's maxCount
        // and maxSize win.
        if (!initialized) {
            initialized = true;
            context.getApplicationContext();
            cache = createCache(context,maxCount,maxSize);
        }
    }
    
    /**
     * 获取缓存信息
     */
    public CacheEntry getEntry(String key){
        final LocalCache cache = CacheManager.cache;
        if (cache != null) {
            return cache.getEntry(key);
        }
        return null;
    }
    
    /**
     * 清理本地缓存
     */
    public void clear(){
        final LocalCache cache = CacheManager.cache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    /**
     * 创建cache
     */
    private static LocalCache createCache(Context context, int maxCount, int maxSize) {
        LocalCache.Builder cacheBuilder = new LocalCache.Builder(context)
                .setDirectory(getCacheDir(context));
        // Zero or negative limits leave the builder's own defaults in place.
        if (maxCount > 0) {
            cacheBuilder.setMaxCount(maxCount);
        }

        if (maxSize > 0) {
            cacheBuilder.setMaxSize((long) maxSize);
        }
        return cacheBuilder.build();
    }
    
    /**
     * 获取本地缓存文件路径
     */
    private static File getCacheDir(Context context) {
        // Starts as denied; from API 23 the write check counts as granted only if the read check
        // is granted too.
        int permissionWriteCheck = PackageManager.PERMISSION_DENIED;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //API>=23，需要同时具备两项运行时权限
            permissionWriteCheck = context.checkSelfPermission(StringDecryptor.decryptBase64(new byte[]{}, 156));
            int permissionReadCheck = context.checkSelfPermission(StringDecryptor.decryptBase64(new byte[]{}, 114));
            if(permissionReadCheck != PackageManager.PERMISSION_GRANTED){
                permissionWriteCheck = PackageManager.PERMISSION_DENIED;
            }
        }else{
            //API<23，无需运行时权限
            permissionWriteCheck = PackageManager.PERMISSION_GRANTED;
        }
    
        boolean readWritePermission = false;
        // From API 30, access depends only on the all-files storage grant, and the runtime checks
        // above are ignored.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            readWritePermission = Environment.isExternalStorageManager();
        }else{
            readWritePermission = permissionWriteCheck == PackageManager.PERMISSION_GRANTED;
        }
        
        // External storage is used only when access is granted and the settings flag also enables
        // it.
        boolean localCache = readWritePermission && SettingsHelper.getInstance().isExternalCacheEnabled();
        File dir;
        try {
            if (localCache) {
                dir = new File(context.getExternalCacheDir(),StringDecryptor.decryptBase64(new byte[]{}, 95));
            } else {
                dir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, 146));
            }
        } catch (Exception e) {
            // If building the chosen path throws, it falls back to the internal cache dir under a
            // separate subfolder name.
            dir = new File(context.getCacheDir(),StringDecryptor.decryptBase64(new byte[]{}, 63));
        }
        
        return dir;
    }
    
    /**
     * 存储数据到本地缓存
     */
    public void put(String url,CacheData data){
        final LocalCache cache = this.cache;
        if (cache != null && data != null) {
            cache.put(url, data);
        }
    }
    
    public String getString(String url) {
        final LocalCache cache = this.cache;
        if (cache != null) {
            return cache.getString(url, true);
        }
        // Before init, returns an empty string rather than null.
        return "";
    }
    
}
