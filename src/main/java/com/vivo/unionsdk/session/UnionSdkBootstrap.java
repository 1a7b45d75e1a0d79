/*
 * Singleton that starts the SDK. startSdk re-enables it and sends one start report, whose contents
 * depend on whether the session-package ConfigManager chooses the plugin for the current sdkType.
 * It reconnects SdkManager when the plugin is not used, then calls initSdk. initSdk asks the
 * config-package ConfigManager to refresh and stores a per-device flag once that refresh reports
 * back. It then reads config values to decide whether to install the module. The enabled field
 * gates setRetryInterval, and sdkType feeds both the plugin decision and the report.
 */
package com.vivo.unionsdk.session;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.module.update.installer.WifiModuleInstaller;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class UnionSdkBootstrap {
    /**
     * Starts true and is forced true by startSdk; only setEnabled can clear it, and only while it
     * is false does setRetryInterval change the interval.
     */
    private boolean enabled = true;
    /**
     * Sent in the start report when the plugin is not used; defaults to 1.
     */
    private int retryInterval = 1;
    private int sdkType = 1;

    /**
     * Class initialization creates the instance once, on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final UnionSdkBootstrap INSTANCE = new UnionSdkBootstrap();
    }

    public static UnionSdkBootstrap getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // Once the config is refreshed, stores whether its entry lists this device's product name.
    private void refreshDeviceFlag(Context context) {
        // The device check picks which config key is read, and the stored flag uses the same key.
        final String key = Helpers.isVivoMobile()
                ? StringDecoder.decode(new byte[]{}, 7)
                : StringDecoder.decode(new byte[]{}, 178);

        ConfigManager.getInstance().refresh(
                context.getPackageName(), new ConfigManager.RefreshListener() {
                    @Override
                    public void onRefreshed() {
                        // Runs from the refresh listener; a missing key yields an empty string, so
                        // the stored flag is false.
                        String productName = ConfigManager.getInstance().getValue(key, "");
                        // Matches if the value contains either a fixed token or this device's
                        // product name.
                        boolean isMatched = !TextUtils.isEmpty(productName) && (
                                productName.contains(StringDecryptor.decryptBase64(new byte[]{}, 241)) ||
                                        productName.contains(Device.getProductName()));
                        ChannelStore.getInstance(context).putFlag(key, isMatched);
                    }
                });
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled, int sdkType) {
        this.enabled = enabled;
        // Once sdkType has been set to -1 it stays -1: setEnabled(false, -1) followed by
        // setEnabled(true, 2) leaves it at -1.
        if (this.sdkType != -1) {
            this.sdkType = sdkType;
        }
    }

    public void initSdk(Context context) {
        if (context == null) {
            LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 205),
                    StringDecoder.decode(new byte[]{}, 30));
            return;
        }

        // The device flag is written inside the refresh listener, not before the reads below.
        refreshDeviceFlag(context);

        String paymentRefreshFlag = ConfigManager.getInstance().getValue(StringDecoder.decode(new byte[]{}, 218),
                StringDecoder.decode(new byte[]{}, 5));
        // Module updates are allowed only when the config value equals one fixed string; if the
        // key is missing, the default given here is compared instead.
        boolean enableUpdate = TextUtils.equals(paymentRefreshFlag,
                StringDecryptor.decryptBase64(new byte[]{}, 255));

        String minSdkStr = ConfigManager.getInstance().getValue(StringDecoder.decode(new byte[]{}, 153),
                String.valueOf(23));
        // 23 is both the config default and the fallback passed to stringToInt.
        int minSdk = Helpers.stringToInt(minSdkStr, 23);
        boolean shouldUpdateModule = false;
        // All four must hold: a third-party app, updates enabled, an API level of at least minSdk,
        // and the same device check used above returning false.
        if (Helpers.isThirdApp() && enableUpdate && Build.VERSION.SDK_INT >= minSdk
                && !Helpers.isVivoMobile()) {
            shouldUpdateModule = true;
        }

        if (shouldUpdateModule) {
            WifiModuleInstaller.checkAndInstall(context);
        }

        String device = StringDecryptor.decryptBase64(new byte[]{}, 215) +
                Helpers.isVivoMobile();
        LOG.d(StringDecoder.decode(new byte[]{}, 83), device);
    }

    public void startSdk(Context context) {
        // Forcing enabled to true makes any later setRetryInterval call do nothing until
        // setEnabled clears it.
        enabled = true;
        Context appCtx = context.getApplicationContext();
        // The plugin report uses type 1, the application context and a timestamp; the other report
        // sends retryInterval with the current sdkType.
        if (com.vivo.unionsdk.session.ConfigManager.getInstance().shouldUsePlugin(context, sdkType)) {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put(StringDecoder.decode(new byte[]{}, 124), String.valueOf(System.currentTimeMillis()));
            paramMap.put(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 39));
            paramMap.put(StringDecryptor.decryptBase64(new byte[]{}, 114),
                    StringDecoder.decode(new byte[]{}, 113));
            PayReporter.reportWithPackage(paramMap, appCtx, 1, appCtx.getPackageName(), null);
        } else {
            HashMap<String, String> map2 = new HashMap<>();
            map2.put(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 226));
            map2.put(StringDecryptor.decryptBase64(new byte[]{}, 238), String.valueOf(retryInterval));
            PayReporter.reportWithPackage(map2, context, sdkType, context.getPackageName(), null);
        }

        // Asks shouldUsePlugin again, and reconnects only when it returns false.
        if (!com.vivo.unionsdk.session.ConfigManager.getInstance().shouldUsePlugin(context, sdkType)) {
            SdkManager.getInstance().reconnect();
        }
        LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 130),
                StringDecoder.decode(new byte[]{}, 169));

        // initSdk runs last, after the report and any reconnect.
        initSdk(context);
    }

    public void setRetryInterval(int intervalMinutes) {
        // The interval changes only while the SDK is disabled.
        if (enabled) {
            return;
        }
        retryInterval = intervalMinutes;
    }
}
