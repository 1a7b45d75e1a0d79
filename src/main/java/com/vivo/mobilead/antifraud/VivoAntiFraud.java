/*
 * Starts the anti-fraud part. init stores the application context where the preference stores and
 * collectors read it, keeps the options and the server-id callback in static fields, then opens
 * the second device-id store and refreshes the device id. VivoOption is a fixed bundle of app key,
 * app id, server URL, report and test flags, and excluded items; the two callback interfaces carry
 * either a server-issued id or an error code, and a resolved device id.
 */
package com.vivo.mobilead.antifraud;

import android.content.Context;

import com.vivo.mobilead.antifraud.device.DeviceIdManager;
import com.vivo.mobilead.antifraud.device.DeviceIdManager2;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.Set;

/** The anti-fraud SDK's entry: its options, the server-id callback and the start. */
public final class VivoAntiFraud {
    /**
     * Null until init runs; each call to init overwrites it.
     */
    public static VivoOption option;
    private static IServerSmidCallback serverIdCallback;

    /** Keeps the context, options and callback, opens the device-id stores and uploads the device fingerprint. */
    public static void init(Context context, VivoOption vivoOption, IServerSmidCallback callback) {
        // Set first, because ConfigStore, ReportStore and DeviceInfo read the context from this
        // holder; keeping the application context holds no activity alive.
        AppContextHolder.context = context.getApplicationContext();
        option = vivoOption;
        serverIdCallback = callback;
        // Catching Throwable lets the device id refresh below run even when the second store
        // fails, errors included.
        try {
            DeviceIdManager2.getInstance().init(vivoOption.getAppKey(), vivoOption.getAppId());
        } catch (Throwable e) {
            // a store whose class cannot load stays closed; the ones opened before it work
        }
        DeviceIdManager.getInstance().refreshDeviceId();
    }

    public static IServerSmidCallback getServerIdCallback() {
        return serverIdCallback;
    }

    public static final class VivoOption {
        private final String appKey;
        private final String appId;
        private final String serverUrl;
        private final boolean reportEnabled;
        private final boolean testMode;
        /**
         * Kept as passed in, not copied.
         */
        private final Set<String> excludedItems;

        public VivoOption(String appKey, String appId, String serverUrl, boolean reportEnabled, boolean testMode, Set<String> excludedItems) {
            this.appKey = appKey;
            this.appId = appId;
            this.serverUrl = serverUrl;
            this.reportEnabled = reportEnabled;
            this.testMode = testMode;
            this.excludedItems = excludedItems;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppId() {
            return appId;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public boolean isReportEnabled() {
            return reportEnabled;
        }

        public boolean isTestMode() {
            return testMode;
        }

        public Set<String> getExcludedItems() {
            return excludedItems;
        }
    }

    public interface IServerSmidCallback {
        void onSuccess(String smid);

        void onError(int code);
    }

    public interface IDeviceIdCallback {
        void onResult(String deviceId);
    }
}
