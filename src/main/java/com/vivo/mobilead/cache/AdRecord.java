/*
 * Holds one cached ad as a mutable record: its id, slot, timing, version, load state and
 * descriptive fields. The two constructors set the core fields, and every other field comes in
 * through a setter. parseCode derives a short code from adId and keeps it in parsedCode, which
 * toString also prints. The static replaceParams fills a string from a map through
 * AdLoadManager.replaceParam and reads no instance state.
 */
package com.vivo.mobilead.cache;

import android.text.TextUtils;

import com.vivo.mobilead.manager.AdLoadManager;
import com.vivo.mobilead.model.event.AdEventType;
import com.vivo.mobilead.util.LogUtil;

import java.util.Map;
import java.util.Set;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Describe: 广告记录实体类
 */

public class AdRecord {
    /**
     * 广告id
     */
    private String adId;

    /**
     * 推广位id
     */
    private String slotId;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 版本号
     */
    private int version;
    /**
     * 加载状态
     */
    private int loadState;
    /**
     * 失效时间，默认为-1
     */
    private long expireTime;

    /**
     * 原始广告位id
     */
    private String placementId;

    /**
     * 广告素材
     */
    private AdEventType material;
    /**
     * 广告来源名称
     */
    private String sourceName;
    /**
     * token
     */
    private String token;
    /**
     * 请求id
     */
    private String requestId;

    /**
     * 广告类型
     */
    private int adType;

    /**
     * 重试次数
     */
    private int retryCount = 0;

    /**
     * 当前广告位是否可用
     */
    private boolean enabled = true;

    /**
     * 广告标题
     */
    private String title;

    /**
     * 广告描述
     */
    private String description;

    /**
     * 广告状态
     */
    private int status;

    /**
     * Assigned only by parseCode. It stays null until a call finds the marker in adId, and later
     * calls that find no marker return the last value.
     */
    private String parsedCode;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stamps createTime with the current clock and applies defaults: version 1, loadState 0 and
     * expireTime -1. retryCount starts at 0 and enabled at true from their declarations.
     */
    public AdRecord(String adId, String slotId) {
        this.adId = adId;
        this.slotId = slotId;
        this.createTime = System.currentTimeMillis();
        this.version = 1;
        this.loadState = 0;
        this.expireTime = -1;
    }

    /**
     * 解析code码
     *
     * @return 返回string
     */
    public String parseCode() {
        // The marker is decoded again on every call and is not cached.
        String str = StringDecoder.decode(new byte[]{}, 96);
        // For a null or empty adId, nothing is parsed and the stored parsedCode is returned
        // unchanged. It is null if no earlier call set it.
        if (TextUtils.isEmpty(adId)) {
            return parsedCode;
        }
        // If the marker is absent, parsedCode keeps its previous value.
        if (adId.contains(str)) {
            // The code starts a fixed 6 characters after the start of the first marker match and
            // spans at most 3 characters. For example, a match at index 2 gives firstIndex 8 and
            // newIndex 11. With an adId of length 20, substring(8, 11) is taken. With length 11,
            // 11 > 10 leads to substring(8), which is the last 3 characters. With length 10, it is
            // the last 2.
            int firstIndex = adId.indexOf(str) + 6;
            int newIndex = firstIndex + 3;
            if (newIndex > adId.length() - 1) {
                parsedCode = adId.substring(firstIndex);
            } else {
                parsedCode = adId.substring(firstIndex,
                        firstIndex + 3);
            }
            // Logs the newly parsed code at debug level.
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 150), StringDecryptor.decode(new byte[]{}, 141) + parsedCode);
        }
        return parsedCode;
    }

    /**
     * 广告创建时间
     **/
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 广告请求id
     *
     * @param requestId
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * 广告描述
     *
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Null and empty descriptions both come back as "", so callers never see null here. getTitle,
     * by contrast, returns the raw field.
     */
    public String getDescription() {
        if (TextUtils.isEmpty(description)) {
            return "";
        }
        return description;
    }

    /**
     * 广告标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getAdType() {
        return adType;
    }

    public void setMaterial(AdEventType material) {
        this.material = material;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getSlotId() {
        return slotId;
    }

    /**
     * A null map returns the input untouched. Entries whose value is null or empty are skipped, so
     * their placeholders stay in the string. Replacements are applied one after another in the
     * map's keySet order, and each one works on the result of the previous one.
     */
    public static String replaceParams(String sAttribute, Map<String, String> map) {
        if (null == map) {
            return sAttribute;
        }
        Set<String> keys = map.keySet();
        //遍历键并根据键获取值
        for (String s : keys) {
            String value = map.get(s);
            if (!TextUtils.isEmpty(value)) {
                sAttribute = AdLoadManager.replaceParam(sAttribute, s, value);
            }
        }

        return sAttribute;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Sets all six core fields exactly as given, with no clock read or defaults. This suits
     * rebuilding a record from stored values.
     */
    public AdRecord(String adId, String slotId, long createTime, int version, int loadState, long expireTime) {
        this.adId = adId;
        this.slotId = slotId;
        this.createTime = createTime;
        this.version = version;
        this.loadState = loadState;
        this.expireTime = expireTime;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getVersion() {
        return version;
    }

    public AdEventType getMaterial() {
        return material;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getLoadState() {
        return loadState;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * enabled is assigned only at its declaration in this class, so this returns true.
     */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Joins decoded labels with field values. String fields are wrapped in single quotes and
        // the text closes with '}'. parsedCode prints as null until parseCode has found a code.
        return StringDecoder.decode(new byte[]{}, 31) + expireTime +
                StringDecryptor.decode(new byte[]{}, 6) + adId + '\'' +
                StringDecoder.decode(new byte[]{}, 153) + createTime +
                StringDecoder.decode(new byte[]{}, 59) + version +
                StringDecryptor.decode(new byte[]{}, 177) + loadState +
                StringDecryptor.decode(new byte[]{}, 203) + slotId + '\'' +
                StringDecryptor.decode(new byte[]{}, 219) + sourceName + '\'' +
                StringDecoder.decode(new byte[]{}, 191) + token + '\'' +
                StringDecryptor.decode(new byte[]{}, 216) + requestId + '\'' +
                StringDecryptor.decode(new byte[]{}, 4) + adType +
                StringDecoder.decode(new byte[]{}, 65) + retryCount +
                StringDecryptor.decode(new byte[]{}, 129) + parsedCode + '\'' +
                StringDecryptor.decode(new byte[]{}, 94) + description + '\'' +
                '}';
    }
}
