/*
 * Collects named device ids into one JSON object, each setter writing its own key, so a second
 * call for the same key replaces the first; DeviceInfo embeds the object in the fingerprint.
 */
package com.vivo.mobilead.antifraud.device;

import org.json.JSONException;
import org.json.JSONObject;

/** Gathers the device ids the stores and the resolver give, for the fingerprint. */
public class DeviceIdCallback {
    private final JSONObject ids = new JSONObject();

    public void setHashedId(String id) {
        put("hashedId", id);
    }

    public void setFileWriteId(String id) {
        put("fileWriteId", id);
    }

    public void setFallbackId(String id) {
        put("fallbackId", id);
    }

    public void setFixedPathId(String id) {
        put("fixedPathId", id);
    }

    public void setPackageNameId(String id) {
        put("packageNameId", id);
    }

    public void setExternalFileId(String id) {
        put("externalFileId", id);
    }

    public void setDeviceId(String id) {
        put("deviceId", id);
    }

    public void onDeviceIdResolved(String id) {
        put("resolvedId", id);
    }

    /**
     * Returns the live object, not a copy, so ids added after it was embedded still appear.
     */
    JSONObject toJson() {
        return ids;
    }

    private void put(String key, String value) {
        try {
            // A null value removes the key rather than storing null.
            ids.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
