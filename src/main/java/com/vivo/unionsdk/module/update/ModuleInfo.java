/*
 * Holds one module's update record and converts it to and from a JSON string, with ordering by
 * version code. The static converters swallow every exception and return an empty string or null
 * instead.
 */
package com.vivo.unionsdk.module.update;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

/**
 * 模块更新信息
 */
public class ModuleInfo implements Comparable<ModuleInfo> {

    /** 模块名称 */
    public String name;
    /** 版本号 */
    public int versionCode;
    /** 优先级 */
    public int priority;
    /** 下载地址 */
    public String downloadUrl;
    /** 本地路径 */
    public String filePath;
    /** 重试次数 */
    public int retryCount;
    /** 是否强制更新 */
    public boolean forceUpdate;

    @Override
    public int compareTo(ModuleInfo another) {
        // A non-null record always ranks after null.
        if (another == null) {
            return 1;
        }
        // Orders by version difference: 7 against 5 gives 2, so the record with version 7 sorts
        // later.
        return this.versionCode - another.versionCode;
    }

    public static String toJson(ModuleInfo info) {
        try {
            JSONObject j = new JSONObject();
            j.put(StringDecryptor.decryptBase64(new byte[]{}, 108), info.name);
            j.put(StringDecryptor.decryptBase64(new byte[]{}, 215), info.versionCode);
            j.put(StringDecryptor.decryptBase64(new byte[]{}, 66), info.priority);
            j.put(StringDecoder.decode(new byte[]{}, 16), info.downloadUrl);
            j.put(StringDecoder.decode(new byte[]{}, 168), info.filePath);
            j.put(StringDecoder.decode(new byte[]{}, 185), info.retryCount);
            j.put(StringDecoder.decode(new byte[]{}, 94), info.forceUpdate);
            return j.toString();
        } catch (Exception e) {
            // An empty string signals failure, for instance a null info, whose field access throws
            // inside the try.
            return "";
        }
    }

    public static ModuleInfo fromJson(String jsonStr) {
        try {
            ModuleInfo info = new ModuleInfo();
            // Every field is read with a throwing getter, so one missing or mistyped key makes the
            // whole call return null rather than a partial record.
            JSONObject j = new JSONObject(jsonStr);
            info.name = j.getString(StringDecoder.decode(new byte[]{}, 230));
            info.versionCode = j.getInt(StringDecryptor.decryptBase64(new byte[]{}, 225));
            info.priority = j.getInt(StringDecoder.decode(new byte[]{}, 189));
            info.downloadUrl = j.getString(StringDecryptor.decryptBase64(new byte[]{}, 175));
            info.filePath = j.getString(StringDecoder.decode(new byte[]{}, 118));
            info.retryCount = j.getInt(StringDecryptor.decryptBase64(new byte[]{}, 153));
            info.forceUpdate = j.getBoolean(StringDecryptor.decryptBase64(new byte[]{}, 177));
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Wraps the toJson output between two fixed strings, so a failed conversion still prints
        // those strings around an empty body.
        return StringDecoder.decode(new byte[]{}, 112) + toJson(this) + StringDecryptor.decryptBase64(new byte[]{}, 254);
    }
}
