/*
 * Assembles the uploaded device fingerprint as one JSON object from the build, property, battery,
 * sensor, emulator, advertising-id, device-id and signature collectors, returns its text, and
 * keeps a hash of that text as the cached id. getIdWithFlag and getCachedId share the instance
 * lock, so the cached id always matches a finished payload.
 */
package com.vivo.mobilead.antifraud.device;

import android.os.Build;

import com.vivo.mobilead.antifraud.device2.BatteryInfoCollector;
import com.vivo.mobilead.antifraud.device2.BuildInfoCollector;
import com.vivo.mobilead.antifraud.device2.DeviceIdResolver;
import com.vivo.mobilead.antifraud.device2.EmulatorDetector;
import com.vivo.mobilead.antifraud.device2.ReflectedValueCollector;
import com.vivo.mobilead.antifraud.device2.SensorCollector;
import com.vivo.mobilead.antifraud.device2.SignatureUtils;
import com.vivo.mobilead.antifraud.deviceid.reader.DeviceIdProvider;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.util.PayloadCodec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Builds the device fingerprint that is uploaded, from the collectors. */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    /**
     * Starts as "" and changes only when getIdWithFlag finishes.
     */
    private String cachedId = "";

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /** The fingerprint as JSON; bit 0 of the flag (test mode) asks for the extended build fields. */
    public synchronized String getIdWithFlag(int flag) {
        JSONObject json = new JSONObject();
        DeviceIdCallback ids = new DeviceIdCallback();
        // Steps run in order, so a throw skips that step and every later step of this block; the
        // signature block below is tried on its own.
        try {
            json.put("flag", flag);
            // Flag 3 has bit 0 set, so the extended build fields are asked for; flag 2 does not.
            json.put("build", new JSONObject(BuildInfoCollector.getBuildInfo((flag & 1) != 0)));
            json.put("properties", new JSONObject(ReflectedValueCollector.collectValues()));
            json.put("battery", new JSONObject(BatteryInfoCollector.getBatteryInfo()));
            json.put("sensors", new JSONArray(SensorCollector.getSensorInfo()));
            json.put("emulator", EmulatorDetector.buildDeviceInfo(Build.MODEL, Build.DEVICE));
            json.put("oaid", new DeviceIdProvider(AppContextHolder.context).getDeviceId());
            // Embedded before the resolver and the second store fill it; it is the same object, so
            // their ids still reach the payload.
            json.put("ids", ids.toJson());
            DeviceIdResolver.collectDeviceId(ids);
            DeviceIdManager2.getInstance().fillInfo(ids);
        } catch (Throwable e) {
            // a store or collector that cannot load leaves its part out
        }
        try {
            JSONObject signature = new JSONObject(SignatureUtils.getApkSignatureInfo());
            signature.put("installer", SignatureUtils.getInstallerPackageName());
            signature.put("debuggable", SignatureUtils.isDebuggable());
            signature.put("targetSdk", SignatureUtils.getTargetSdkVersion());
            json.put("signature", signature);
        } catch (Throwable e) {
            // as above
        }
        String payload = json.toString();
        // Hashing the exact text returned ties the cached id to this payload.
        cachedId = PayloadCodec.hash(payload);
        return payload;
    }

    /** The id made from the last fingerprint built, or "" before the first. */
    public synchronized String getCachedId() {
        return cachedId;
    }
}
