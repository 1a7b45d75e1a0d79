/*
 * Gathers user, device, channel and extra information through setters and turns them into a
 * JSONObject under four decoded keys. channel and extraInfo start as "", while userId and deviceId
 * stay null until they are set.
 */
package com.vivo.mobilead.cache;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

/**
 * Describe: 应用信息
 */

public class AppInfo {
    /**
     * 用户id
     */
    private String userId;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 渠道
     */
    private String channel = "";

    /**
     * 扩展字段
     */
    private String extraInfo = "";

    /**
     * 设置渠道
     * @param channel
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 把对象转换为json
     * @return
     */
    public JSONObject toJson() {
        // With org.json, putting a null value removes the key, so an unset userId or deviceId is
        // simply left out of the result.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, 105), userId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 133), deviceId);
            jsonObject.put(StringDecryptor.decode(new byte[]{}, 153), channel);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 38), extraInfo);
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 124) + e);
            // Any failure is logged and null is returned instead of a partly filled object, so
            // callers must check for null.
            return null;
        }
        return jsonObject;
    }

    /**
     * 设置扩展字段
     * @param extraInfo
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * 设置用户id
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 设置设备id
     * @param deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
