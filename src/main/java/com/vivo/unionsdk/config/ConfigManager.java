/*
 * Keeps a server-supplied key/value configuration in local preferences and refreshes it on demand,
 * notifying queued listeners on the main thread. The single instance needs init() before any other
 * call, because init() creates the store, the listener list and the main-thread handler. refresh()
 * queues the listener, then uses a stored type list and a stored interval to decide whether to
 * fetch. It either notifies at once or sends a request through DataLoader. Values parsed by
 * ConfigParser are saved, the fetch time is recorded, and listeners are notified.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataLoader;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.session.CookieSyncManager;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ConfigManager {
    private Context appContext;
    private IdPreferences store;
    private Handler mainHandler;
    /**
     * The stored interval is multiplied by this, so each unit is one minute. The default of 60
     * gives 3,600,000 ms.
     */
    private static long unitMillis = 60 * 1000;
    private static long defaultIntervalSeconds = 60;
    private boolean refreshing;
    private List<RefreshListener> listeners;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return ConfigManagerHolder.get();
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        store = new IdPreferences(appContext);
        // Vector gives synchronized add and clear, because refresh() callers fill the list and
        // posted runnables on the main thread drain it.
        listeners = new Vector<RefreshListener>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public String getValue(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public void refresh(String configType, RefreshListener listener) {
        LOG.i(StringDecoder.decode(new byte[]{}, 47), StringDecryptor.decryptBase64(new byte[]{}, 24) + configType);
        if (null != listener) {
            listeners.add(listener);
        }
        String localConfig = store.getString(StringDecryptor.decryptBase64(new byte[]{}, 30), "");
        boolean skipFetch = false;
        // This is a substring test on the stored string, so any type text found inside it skips
        // the fetch.
        if (!TextUtils.isEmpty(configType) && localConfig.contains(configType)) {
            skipFetch = true;
            LOG.i(StringDecoder.decode(new byte[]{}, 13), StringDecryptor.decryptBase64(new byte[]{}, 145));
        }
        long lastFetchTime = ChannelStore.getInstance(appContext).getLastConfigTime();
        try {
            // The int result is multiplied by a long, so the product is computed as a long. For
            // example, a stored 30 gives 30 × 60,000 = 1,800,000 ms. A non-numeric value throws,
            // is logged, and leaves skipFetch as already decided.
            long interval = Integer.parseInt(store.getString(
                    StringDecryptor.decryptBase64(new byte[]{}, 225), String.valueOf(defaultIntervalSeconds))) * unitMillis;
            LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 240) + interval);
            LOG.i(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 169) + lastFetchTime);
            LOG.i(StringDecoder.decode(new byte[]{}, 110), StringDecryptor.decryptBase64(new byte[]{}, 137) + System.currentTimeMillis());
            // the stored config is still within its refresh interval
            if (interval + lastFetchTime > System.currentTimeMillis()) {
                skipFetch = true;
            }
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 72), StringDecryptor.decryptBase64(new byte[]{}, 52) + e);

        }
        if (skipFetch) {
            dispatchListeners();
        } else {
            // After an earlier fetch (non-zero time), listeners are notified at once with the
            // current stored values and the fetch runs afterwards, so they do not hear about its
            // result. On a first fetch they wait for the network.
            if (lastFetchTime != 0) {
                dispatchListeners();
            }
            fetchConfig(configType);
        }
    }

    private void dispatchListeners() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The list is cleared after each dispatch, so a listener is called once and must
                // register again for a later refresh. Listeners added before the runnable runs are
                // included.
                for (RefreshListener refreshListener : listeners) {
                    refreshListener.onRefreshed();
                }
                listeners.clear();
            }
        });
    }

    private void fetchConfig(String configType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decryptBase64(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 138));
        params.put(StringDecryptor.decryptBase64(new byte[]{}, 156), configType);
        params.put(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 61));
        // The OAID is sent only on API level 29 and above. It is read from a new IdPreferences
        // over the same context.
        if (Build.VERSION.SDK_INT >= 29) {
            String oaid = new IdPreferences(appContext)
                    .getString(StringDecoder.decode(new byte[]{}, 214), "");
            params.put(StringDecoder.decode(new byte[]{}, 255), oaid);
        }
        String resourceName = CookieSyncManager.getInstance(appContext).getLastAccount();
        params.put(StringDecryptor.decryptBase64(new byte[]{}, 20), resourceName);
        DataLoader.load(Constants.CONFIG_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(ParsedData result) {
                // The cast relies on ConfigParser storing a Map<String, String> as the data.
                Map<String, String> configs = (Map<String, String>) result.getData();
                if (null != configs) {
                    // Values are saved before dispatch posts the runnable, so listeners can read
                    // them through getValue().
                    store.saveAll(configs);
                }
                dispatchListeners();
                // The fetch time is recorded only on success, so a failed fetch leaves the
                // interval check open for the next refresh.
                ChannelStore.getInstance(appContext).setLastConfigTime(System.currentTimeMillis());
                refreshing = false;
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 1) + error.toString());
                dispatchListeners();
                refreshing = false;

            }
        }, new ConfigParser(appContext));

    }


    public interface RefreshListener {
        void onRefreshed();
    }

    public static class ConfigManagerHolder {
        private final static ConfigManager INSTANCE = new ConfigManager();

        public static ConfigManager get() {
            return INSTANCE;
        }
    }
}
