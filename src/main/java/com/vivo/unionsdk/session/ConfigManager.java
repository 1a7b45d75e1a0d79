/*
 * Holds the context, key and config passed to init, and on start marks itself initialized, hands
 * those values to SdkManager and sends a report that includes the package name. shouldUsePlugin
 * reads a ChannelStore flag whose meaning is inverted when Helpers.isVivoMobile() is false, forces
 * the result off for mode 2 and passes it through resolveFlag. init must run before start, because
 * start reads the stored context, which is null until init sets it.
 */
package com.vivo.unionsdk.session;

import android.content.Context;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ConfigManager {

    public static class ConfigManagerHolder {
        public static ConfigManager instance = new ConfigManager();
    }

    private String appKey;
    private Context appContext;

    private VivoConfigInfo configInfo;

    private boolean initialized = false;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return ConfigManagerHolder.instance;
    }

    /**
     * A true flag, or any flag on a vivo device, is returned unchanged; only a false flag on
     * another device is replaced by whether start has run.
     */
    public boolean resolveFlag(boolean flag) {
        if (!Helpers.isVivoMobile() && !flag) {
            return initialized;
        }
        return flag;
    }

    public void init(Context context, String appKey, VivoConfigInfo vivoConfigInfo) {
        // Keeps the application context rather than the one passed in, so a short-lived Activity
        // is not held by this singleton.
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
        this.configInfo = vivoConfigInfo;
    }

    public void start() {
        initialized = true;
        LOG.d(StringDecryptor.decode(new byte[]{}, 198), StringDecryptor.decode(new byte[]{}, 112));
        SdkManager.getInstance().initWithConfig(this.appContext, this.appKey, this.configInfo);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(StringDecoder.decode(new byte[]{}, 68), StringDecryptor.decode(new byte[]{}, 115));
        PayReporter.reportWithPackage(hashMap, this.appContext, 1, this.appContext.getPackageName(), null);
    }

    public boolean shouldUsePlugin(Context context, int i) {
        boolean usePlugin;
        if (Helpers.isVivoMobile()) {
            usePlugin = ChannelStore.getInstance(context).isFlagEnabled(StringDecryptor.decode(new byte[]{}, 95));
        } else {
            usePlugin = !ChannelStore.getInstance(context).isFlagEnabled(StringDecryptor.decode(new byte[]{}, 130));
        }
        LOG.d(StringDecryptor.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 213) + Helpers.isVivoMobile() + StringDecoder.decode(new byte[]{}, 168) + usePlugin);
        // Mode 2 clears the flag, but on a non-vivo device resolveFlag turns it back to true once
        // start has run.
        if (i == 2) {
            usePlugin = false;
        }
        return getInstance().resolveFlag(usePlugin);
    }
}
