/*
 * Builds the ISdkClient either from a downloaded plugin module or from the built-in policy, and
 * hands it to a single ClientCallback. load runs the real work on a worker thread and also
 * schedules a UI-thread timeout that supplies the default client. Whichever reaches the lock on
 * this loader first delivers its client and clears the callback, so the other one does nothing.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter2;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.module.update.ModuleInfo;
import com.vivo.unionsdk.module.update.ModuleInfoStore;
import com.vivo.unionsdk.module.update.installer.WifiModuleInstaller;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.plugin.load.PluginLoader;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

class ClientLoader {

    /**
     * Set by load and cleared after the first delivery; null means a client has already been
     * handed out.
     */
    private ClientCallback callback;
    /**
     * Written by each create method, so the last creation wins, even when its client was not the
     * one delivered.
     */
    private ISdkClient degradeClient;

    private ISdkClient createDefaultClient(final Context context, final int runType) {
        IClientPolicy policy = new ClientPolicyImpl();
        degradeClient = policy.createDegradeClient(context);
        SparseArray<ActivityInfo> infoMap = SdkManager.getInstance().collectActivityInfo(context);
        return policy.createClient(context, StringDecryptor.decryptBase64(new byte[]{}, 31), infoMap, runType);
    }

    private ISdkClient createPluginClient(
            final Context context, final ModuleInfo module, final int runType) throws
            ClassNotFoundException, IllegalAccessException, InstantiationException {
        // A null here makes loadClient report type 2 and then build the default client.
        if (!PluginLoader.verify(module)) {
            return null;
        }

        ClassLoader clsLoader = PluginLoader.createClassLoader(context, module);
        // The policy class comes from the module's own class loader and needs a public no-argument
        // constructor; any failure is caught in createClientWithFallback.
        IClientPolicy policy = (IClientPolicy) Class.forName(StringDecoder.decode(new byte[]{}, 163),
                false, clsLoader).newInstance();
        degradeClient = policy.createDegradeClient(context);
        SparseArray<ActivityInfo> infoMap = SdkManager.getInstance().collectActivityInfo(context);
        return policy.createClient(context, StringDecoder.decode(new byte[]{}, 169), infoMap, runType);
    }

    public ISdkClient getDegradeClient() {
        return degradeClient;
    }

    public interface ClientCallback {
        void onClientReady(ISdkClient sdkClient, int reportType);
    }

    public ClientLoader() {}

    public void load(final Context context, ClientCallback callback, final int runType) {
        this.callback = callback;
        // falls back to the default client if loading takes longer than five seconds
        SafetyTask task = new SafetyTask() {
            @Override
            public void doTask() {
                synchronized (ClientLoader.this) {
                    if (ClientLoader.this.callback != null) {
                        ClientLoader.this.callback.onClientReady(createDefaultClient(context, runType), 3);
                        ClientLoader.this.callback = null;
                    }
                }
            }
        };
        // The timeout fires after 5 * 1000 = 5000 ms and reports type 3.
        ThreadUtils.runOnUiThread(5 * 1000, task);
        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                loadClient(context, runType);
                // The task is removed only after loadClient returns, so a slow load still lets the
                // timeout deliver first, and the late result is dropped under the lock.
                ThreadUtils.removeFromUiThread(task);
            }
        });
    }

    private void loadClient(final Context context, final int runtype) {
        // Stays 1 when the plugin path is skipped or no module is stored; it becomes 0 whenever
        // createClientWithFallback returns a client, including the default one built after an
        // exception, and 2 when it returns null.
        int reportType = 1;    //default. we use default client
        ISdkClient client = null;

        // check whether use plugin client or not
        String dynamicType = ConfigManager.getInstance().getValue(StringDecoder.decode(new byte[]{}, 72), StringDecryptor.decryptBase64(new byte[]{}, 234));
        boolean enableDynamic = TextUtils.equals(dynamicType, StringDecoder.decode(new byte[]{42}, 27));
        String dynamicInlineMinSDKInt = ConfigManager.getInstance().getValue(StringDecoder.decode(new byte[]{}, 108), "" + 23);
        int minSDKInt = Helpers.stringToInt(dynamicInlineMinSDKInt, 23);
        // All three checks must pass; for example, a device on API 22 with the default minimum of
        // 23 skips the plugin path.
        if (Helpers.isThirdApp() && enableDynamic && Build.VERSION.SDK_INT >= minSDKInt) {
            if (!Helpers.isVivoMobile()) {
                WifiModuleInstaller.checkAndInstall(context);
            }
            ModuleInfo current = ModuleInfoStore.getInstance(context).getCurrent();
            if (current != null) {
                LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 38) + current.name);
                client = createClientWithFallback(context, current, runtype);
                reportType = client == null ? 2 : 0;
                StabilityReporter2.report(context, reportType, current.name, 1);
            }
        }
        if (client == null) {
            LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 177));
            client = createDefaultClient(context, runtype);
        }

        // Same lock as the timeout task, so the callback is checked and cleared exactly once.
        synchronized (this) {
            if (callback != null) {
                callback.onClientReady(client, reportType);
                callback = null;
            }
        }
    }

    private ISdkClient createClientWithFallback(final Context context, final ModuleInfo module, final int runType) {
        try {
            return createPluginClient(context, module, runType);
        } catch (final Throwable throwable) {
            StabilityReporter.getInstance().report(throwable, false);
            return createDefaultClient(context, runType);
        }
    }
}
