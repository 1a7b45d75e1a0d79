/*
 * A process-wide singleton that coordinates SDK startup. init reads config, sets the app context
 * and privacy state, creates the proxy client, installs the HTTPS hostname check, then starts
 * ClientLoader with a ClientLoadCallback that later fills client and loadedClient. Calls made on
 * the proxy client are stored as ReflectTasks in the InitQueue, and initWithConfig hands that
 * queue the loaded client and the merged config map. Static accessors let the callback classes
 * read and write this private state. The activity recorder gathers activity info until
 * collectActivityInfo takes it once.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.plugin.invoke.InitQueue;
import com.vivo.unionsdk.plugin.invoke.ReflectTask;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter2;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.packageinfo.ClientBootstrap;
import com.vivo.unionsdk.session.UnionSdkBootstrap;
import com.vivo.unionsdk.activitytrack.cache.ActivityRecorder;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.security.CertHostnameVerifier;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class SdkManager {

    /**
     * Method names for which the proxy asks DoubleCallInterceptor whether to drop a repeat call.
     */
    private static final Set<String> primaryNames = new HashSet<>();
    /**
     * A superset of primaryNames; a proxied call to any of these also triggers the MiitIds
     * device-id fetch.
     */
    private static final Set<String> extendedNames = new HashSet<>();
    private Context appContext;
    /**
     * Null until ClientLoadCallback.onClientReady runs; getClientClassLoader and the proxy check
     * it.
     */
    private ISdkClient client;
    private ISdkClient proxyClient;
    private ISdkClient loadedClient;
    private SdkInitCallback initCallback;
    /**
     * Holds the default 1 until init copies the config's value.
     */
    private int appType = 1;
    private final HostnameVerifier hostnameVerifier = new CertHostnameVerifier(false);
    /**
     * Set to null by collectActivityInfo, after which init skips registering and collection
     * returns an empty result.
     */
    private ActivityRecorder activityCache = new ActivityRecorder();
    /**
     * Filled by config.appendToMap and putConfig; the same key written later overwrites the
     * earlier value.
     */
    private final Map<String, String> configParams = new HashMap<>();
    /**
     * Queue of proxied calls, and the object initWithConfig starts with the loaded client.
     */
    private final InitQueue configBuilder = new InitQueue();

    static {
        primaryNames.add(StringDecoder.decryptBase64(new byte[]{}, 155));
        primaryNames.add(StringDecryptor.decryptBase64(new byte[]{}, 94));
        primaryNames.add(StringDecryptor.decryptBase64(new byte[]{}, 0));
        // 扩展集合包含全部基础方法名
        extendedNames.addAll(primaryNames);
        extendedNames.add(StringDecryptor.decryptBase64(new byte[]{}, 175));
        extendedNames.add(StringDecryptor.decryptBase64(new byte[]{}, 192));
        extendedNames.add(StringDecoder.decryptBase64(new byte[]{}, 235));
    }

    /**
     * 保证单例
     */
    public static SdkManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /** java bill pugh 单例模式的实现 */
    public static class InstanceHolder {
        private static final SdkManager instance = new SdkManager();
        public static SdkManager getInstance() {
            return instance;
        }
    }

    private SdkManager() {
    }

    public void init(final Context context, String appId, final VivoConfigInfo config) {
        ClientBootstrap.verifyClientInterfaces();
        // ConfigManager is initialized before installHostnameVerifier reads its values further
        // down.
        ConfigManager.getInstance().init(context);

        final StabilityReporter2.StabilityInfo stabilityInfo = new StabilityReporter2.StabilityInfo();
        final long startTime = System.currentTimeMillis();
        // Only the application context is kept, so the singleton does not hold an Activity.
        appContext = context.getApplicationContext();
        StabilityReporter.getInstance().init(context);

        if (activityCache != null) {
            activityCache.registerCallbacks(context);
        }
        config.appendToMap(configParams);
        appType = config.getAppType();
        UnionSdkBootstrap.getInstance().setEnabled(config.isPassPrivacy(), config.getAppType());
        // Creates the proxy eagerly so calls routed through it are queued from now on.
        getProxyClient();
        installHostnameVerifier(context);

        ClientLoader loader = new ClientLoader();
        ClientLoadCallback loadCallback = new ClientLoadCallback(this, loader, stabilityInfo, startTime, context, appId, config);
        loader.load(context, loadCallback, config.getAppType());
        // Covers only the time until load returns; whether onClientReady has run by then depends
        // on the loader.
        stabilityInfo.totalDuration = System.currentTimeMillis() - startTime;
    }

    public void setInitCallback(SdkInitCallback callback) {
        initCallback = callback;
    }

    public void putConfig(String key, String value) {
        configParams.put(key, value);
    }

    public void initWithConfig(Context context, String appId, final VivoConfigInfo config) {
        // Config is merged into configParams again, on top of what init and putConfig already
        // wrote.
        config.appendToMap(configParams);
        SdkInitCallback loaderCallback = new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 80), StringDecoder.decryptBase64(new byte[]{}, 215));
            }
        };
        // Uses whatever loadedClient onClientReady stored, which is null before that callback. The
        // internal callback only logs, and the app's callback from config is passed separately.
        configBuilder.init(loadedClient, context, appId, configParams, loaderCallback, config.getInitCallback());
    }

    public void reportEvent(Context context, String name, String price) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put(StringDecryptor.decryptBase64(new byte[]{}, 135), StringDecoder.decryptBase64(new byte[]{}, 10));
        eventMap.put(StringDecryptor.decryptBase64(new byte[]{}, 247), name);
        eventMap.put(StringDecryptor.decryptBase64(new byte[]{}, 169), price);
        String eventID = StringDecryptor.decryptBase64(new byte[]{}, 40);
        // The default event id is replaced only when name equals one specific constant; price and
        // name are stored as given.
        if (TextUtils.equals(StringDecryptor.decryptBase64(new byte[]{}, 70), name)) {
            eventID = StringDecoder.decryptBase64(new byte[]{}, 198);
        }
        eventMap.put(StringDecryptor.decryptBase64(new byte[]{}, 186), eventID);
        PayReporter.reportWithCommonParams(eventMap, context);
    }

    public ISdkClient getProxyClient() {
        // Built once on first call and then reused for the life of the process.
        if (this.proxyClient == null) {
            this.proxyClient = createProxyClient();
        }
        return this.proxyClient;
    }

    public SparseArray<ActivityInfo> collectActivityInfo(Context context) {
        if (this.activityCache == null) {
            return new SparseArray<>();
        }
        // One-shot collection: the recorder is unregistered and dropped, so only the first call
        // returns the gathered infos.
        this.activityCache.unregisterCallbacks(context);
        SparseArray<ActivityInfo> infos = this.activityCache.getActivityInfos();
        this.activityCache = null;
        return infos;
    }

    public ClassLoader getClientClassLoader() {
        if (this.client == null) {
            // Before a client is loaded, classes resolve through the SDK's own loader.
            return SdkManager.class.getClassLoader();
        }
        return this.client.getClass().getClassLoader();
    }

    // 代理客户端：记录每次调用并排入队列，待真实客户端加载后执行
    private ISdkClient createProxyClient() {
        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override // java.lang.reflect.InvocationHandler
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Calls that are dropped here are never queued, and the caller gets null.
                if (SdkManager.getPrimaryNames().contains(method.getName()) && DoubleCallInterceptor.intercept(method.toGenericString())) {
                    String tag = StringDecryptor.decryptBase64(new byte[]{}, 228) + method.toGenericString();
                    LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 97), tag);
                    return null;
                }
                String tag2 = StringDecryptor.decryptBase64(new byte[]{}, 49) + method.toGenericString() + StringDecoder.decryptBase64(new byte[]{}, 193) + Helpers.isDynamicEnv();
                LOG.d(StringDecryptor.decryptBase64(new byte[]{}, 192), tag2);
                String methodName = method.getName();
                // A call to this one method name also turns on the bootstrap with the privacy flag
                // true.
                if (TextUtils.equals(StringDecryptor.decryptBase64(new byte[]{}, 228), methodName)) {
                    UnionSdkBootstrap.getInstance().setEnabled(true, SdkManager.getAppType(SdkManager.this));
                }
                if (SdkManager.getExtendedNames().contains(method.getName())) {
                    MiitIds.getDeviceAvalidIds(SdkManager.getAppContext(SdkManager.this));
                }
                // Every call that gets past the duplicate check is queued, whether or not a client
                // is loaded yet.
                ReflectTask invokeTask = new ReflectTask(method, args);
                SdkManager.getConfigBuilder(SdkManager.this).enqueue(invokeTask);
                // Both branches return null; a missing client only adds a warning log.
                if (SdkManager.getClient(SdkManager.this) == null) {
                    String currentTag = StringDecryptor.decryptBase64(new byte[]{}, 235) + method.toGenericString();
                    LOG.w(StringDecoder.decryptBase64(new byte[]{}, 91), currentTag);
                    return null;
                }
                return null;
            }
        };
        // The proxy implements only ISdkClient and is defined in SdkManager's class loader.
        return (ISdkClient) Proxy.newProxyInstance(SdkManager.class.getClassLoader(), new Class[]{ISdkClient.class}, invocationHandler);
    }

    /**
     * These static accessors exist so the helper and callback classes can reach the private
     * fields.
     */
    public static int getAppType(SdkManager sdkManager) {
        return sdkManager.appType;
    }

    public static Context getAppContext(SdkManager sdkManager) {
        return sdkManager.appContext;
    }

    public static Set getPrimaryNames() {
        return primaryNames;
    }

    public static Set getExtendedNames() {
        return extendedNames;
    }

    public static ISdkClient getClient(SdkManager sdkManager) {
        return sdkManager.client;
    }

    /**
     * Returns its argument, so a caller can chain the assignment.
     */
    public static ISdkClient setClient(SdkManager sdkManager, ISdkClient iSdkClient) {
        sdkManager.client = iSdkClient;
        return iSdkClient;
    }

    public static ISdkClient setLoadedClient(SdkManager sdkManager, ISdkClient iSdkClient) {
        sdkManager.loadedClient = iSdkClient;
        return iSdkClient;
    }

    public static HostnameVerifier getHostnameVerifier(SdkManager sdkManager) {
        return sdkManager.hostnameVerifier;
    }

    public static SdkInitCallback getInitCallback(SdkManager sdkManager) {
        return sdkManager.initCallback;
    }

    public static InitQueue getConfigBuilder(SdkManager sdkManager) {
        return sdkManager.configBuilder;
    }

    public static Map getConfigParams(SdkManager sdkManager) {
        return sdkManager.configParams;
    }

    /**
     * Installs a process-wide default HostnameVerifier for HttpsURLConnection, but only when
     * config allows it.
     */
    private void installHostnameVerifier(Context context) {
        try {
            String devEnv = ConfigManager.getInstance().getValue(StringDecoder.decryptBase64(new byte[]{}, 210), StringDecryptor.decryptBase64(new byte[]{}, 112));
            // Returns without installing anything when the dev-env value equals this constant.
            if (TextUtils.equals(devEnv, StringDecoder.decryptBase64(new byte[]{}, 0))) {
                return;
            }
            String pkgList = ConfigManager.getInstance().getValue(StringDecryptor.decryptBase64(new byte[]{}, 180), "");
            // This is a substring test on one config string, so a list such as "a.b;c.d" matches
            // the package "a.b".
            if (pkgList.contains(context.getPackageName())) {
                final String hosts = ConfigManager.getInstance().getValue(StringDecryptor.decryptBase64(new byte[]{}, 33), "");
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String peerHost, SSLSession sslSession) {
                        // Rejects any peer host found as a substring of the configured hosts
                        // string. All other hosts are checked by CertHostnameVerifier, and an
                        // exception there also gives false.
                        if (!TextUtils.isEmpty(hosts) && hosts.contains(peerHost)) {
                            LOG.e(StringDecoder.decryptBase64(new byte[]{}, 6), StringDecoder.decryptBase64(new byte[]{}, 129));
                            return false;
                        }
                        try {
                            return SdkManager.getHostnameVerifier(SdkManager.this).verify(peerHost, sslSession);
                        } catch (Exception e) {
                            return false;
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while reading config or installing is only logged, and the existing
            // default verifier stays in place.
            LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 5), StringDecoder.decryptBase64(new byte[]{}, 155), e);
        }
    }
}
