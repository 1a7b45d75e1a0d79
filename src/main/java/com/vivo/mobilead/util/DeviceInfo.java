/*
 * A lazily created singleton that keeps the application context. Each getter reads its value fresh
 * on every call from display metrics, secure settings, a system property, the device-id manager or
 * the package manager. No values are cached.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.vivo.mobilead.deviceid.DeviceIdManager;

/** Device values sent with ad requests; the OAID and VAID come from the device-id manager, the other ids stay empty. */
public class DeviceInfo {
    /**
     * Volatile makes the double-checked locking in getInstance work, so other threads see a fully
     * built instance.
     */
    private static volatile DeviceInfo instance;
    private final Context context;

    private DeviceInfo(Context context) {
        // Holding the application context keeps the singleton from retaining an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed in later calls are ignored.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public String getDensity() {
        // The density factor as text, for example "2.75".
        return String.valueOf(metrics().density);
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getUserAgent() {
        // Uses the platform's default HTTP user agent; System.getProperty gives null when the
        // property is unset.
        return System.getProperty("http.agent");
    }

    public String getDeviceId() {
        return "";
    }

    public String getAdvertisingId() {
        String oaid = DeviceIdManager.getInstance().getOaid();
        // A null OAID becomes "", so callers always get a string.
        return oaid == null ? "" : oaid;
    }

    public String getSeatId() {
        return "";
    }

    public String getVendorAdId() {
        String vaid = DeviceIdManager.getInstance().getVaid();
        return vaid == null ? "" : vaid;
    }

    public String getLocationInfo() {
        return "";
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // On failure an empty PackageInfo is returned, so getVersionCode gives 0 and
            // getVersionName gives null.
            return new PackageInfo();
        }
    }

    public int getVersionCode() {
        return packageInfo().versionCode;
    }

    public String getVersionName() {
        return packageInfo().versionName;
    }
}
