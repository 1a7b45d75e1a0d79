/*
 * Runs a timed cycle driven by a server-sent OrderInfo. init stores the context, app id and mode,
 * then fetches the config. A status-1 response is stored and starts a countdown of its cycle
 * minutes, and another request is scheduled every refreshMinutes. A failed load only schedules
 * that later request. Both listeners route results through handleConfigResult, which moves onto
 * the main-thread handler before touching timer state. When the countdown ends, startPlugin either
 * launches a URI intent or, with no resumed activity, reports and ends the process. init must run
 * first, because every request reads context and appId.
 */
package com.vivo.sdkplugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.model.OrderInfo;
import com.vivo.sdkplugin.parser.OrderInfoParser;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.config.IdPreferences;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataLoader;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.session.AccountManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class SdkPluginManager {

    /**
     * Holder idiom: INSTANCE is built only when getInstance first touches this class, and JVM
     * class initialisation makes that happen once.
     */
    public static class InstanceHolder {
        public static final SdkPluginManager INSTANCE = new SdkPluginManager();
    }

    private boolean pluginLoaded = false;
    private OrderInfo pluginConfig = new OrderInfo();
    /**
     * Default of 10 gives a 600000 ms refresh delay in scheduleRefresh, and only positive config
     * values replace it.
     */
    private long refreshMinutes = 10L;
    private RefreshTimer refreshTimer;
    private Runnable refreshTask;
    /**
     * Bound to the main looper, so config handling, refresh requests and the delayed process kill
     * all run on the UI thread, where the RefreshTimer is also created.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId;
    /**
     * Defaults to true, which in startPlugin selects the 1004 branch unless init passes false.
     */
    private boolean silentMode = true;

    public static SdkPluginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @SuppressLint("LongLOGTag")
    public void init(Context app, String appId, boolean silentMode) {
        LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 108));
        this.context = app;
        this.appId = appId;
        this.silentMode = silentMode;
        // Runs the first request immediately, so context and appId must already be assigned above.
        loadPluginConfig();
    }

    public void loadPluginConfig() {
        LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 121));
        HashMap<String, String> params = new HashMap();
        putCommonParams(params);
        // Asynchronous: the OrderInfoParser result arrives later in ConfigLoadListener, not as a
        // return value.
        DataLoader.load(Constants.PLUGIN_CONFIG_URL, params, new ConfigLoadListener(), new OrderInfoParser());
    }

    @SuppressLint("LongLOGTag")
    public void startPlugin() {
        LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 199), StringDecryptor.decryptBase64(new byte[]{}, 109) + AccountManager.getInstance().hasResumedActivity());
        if (this.pluginLoaded) {
            return;
        }
        // map is the payload sent to PayReporter, while params becomes the query of the launch
        // URI.
        HashMap<String, String> map = new HashMap();
        map.put(StringDecoder.decode(new byte[]{}, 50), StringDecryptor.decryptBase64(new byte[]{}, 60));
        if (AccountManager.getInstance().hasResumedActivity()) {
            HashMap<String, String> params;
            try {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 227));
                params = new HashMap();
                // Silent mode or no network gives code 1004 plus the config token when a config
                // exists. Otherwise code 1001 with fixed entries is used; for example, silentMode
                // false with the network up takes the 1001 branch.
                if (this.silentMode || !NetworkUnit.isNetConnected(this.context)) {
                    map.put(StringDecryptor.decryptBase64(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 172));
                    params.put(StringDecoder.decode(new byte[]{}, 109), String.valueOf(1004));
                    if (this.pluginConfig != null) {
                        params.put(StringDecryptor.decryptBase64(new byte[]{}, 248), this.pluginConfig.getToken());
                    }
                    params.put(StringDecryptor.decryptBase64(new byte[]{}, 201), this.context.getPackageName());
                } else {
                    map.put(StringDecryptor.decryptBase64(new byte[]{}, 123), StringDecryptor.decryptBase64(new byte[]{}, 59));
                    params.put(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 192));
                    params.put(StringDecryptor.decryptBase64(new byte[]{}, 236), StringDecryptor.decryptBase64(new byte[]{}, 192));
                    params.put(StringDecryptor.decryptBase64(new byte[]{}, 222), String.valueOf(1001));
                }
                PayReporter.reportWithCommonParams(map, this.context);
                // Added in both branches, after reporting, so the report never contains it.
                params.put(StringDecryptor.decryptBase64(new byte[]{}, 9), this.context.getPackageName());
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, required when starting an activity from a
                // non-Activity context such as the stored one.
                intent.setFlags(268435456);
                intent.setData(Uri.parse(UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 26), params)));
                // Limits intent resolution to this app's own package.
                intent.setPackage(this.context.getPackageName());
                this.context.startActivity(intent);
                return;
            } catch (Exception e) {
                LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 150), StringDecryptor.decryptBase64(new byte[]{}, 73) + e);
                return;
            }
        }
        // Reached only when no activity is resumed: the report is sent first, then the process is
        // killed after 2000 ms so the report has time to leave.
        map.put(StringDecryptor.decryptBase64(new byte[]{}, 214), StringDecryptor.decryptBase64(new byte[]{}, 85));
        PayReporter.reportWithCommonParams(map, this.context);
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Helpers.killCurrentProcess();
            }
        }, 2000);
    }

    public class RefreshTimer extends CountDownTimer {
        private boolean notified = false;

        public RefreshTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("LongLOGTag")
        public void onTick(long millisUntilFinished) {
            LOG.i(StringDecoder.decode(new byte[]{}, 80), StringDecryptor.decryptBase64(new byte[]{}, 203) + millisUntilFinished);
            // Notify once when about ten minutes remain
            if ((int) ((millisUntilFinished + 59999) / 60000) == 10 && !this.notified) {
                this.notified = true;
                // The toast text comes from IdPreferences with a fallback default, and showToast
                // drops it when no activity is resumed.
                IdPreferences idPreferences = new IdPreferences(SdkPluginManager.getContext(SdkPluginManager.this));
                SdkPluginManager.showToastOf(SdkPluginManager.this, idPreferences.getString(StringDecoder.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 148)));
            }
        }

        @Override
        @SuppressLint("LongLOGTag")
        public void onFinish() {
            LOG.i(StringDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 127));
            // Ending the countdown re-enters startPlugin, so a started timer always ends in a
            // launch or a kill unless it is cancelled.
            SdkPluginManager.this.startPlugin();
        }
    }

    /**
     * A failure here does not retry the config URL: armRefresh later calls requestUpdate, so the
     * retry goes to the update endpoint.
     */
    class ConfigLoadListener implements DataLoadListener {
        ConfigLoadListener() {
        }

        @Override
        public void onDataLoadSucceeded(ParsedData parsedData) {
            LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 85), StringDecryptor.decryptBase64(new byte[]{}, 131));
            SdkPluginManager.handleConfigResultOf(SdkPluginManager.this, parsedData);
        }

        @Override
        public void onDataLoadFailed(LoadError error) {
            LOG.i(StringDecoder.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 87) + error.toString());
            SdkPluginManager.armRefresh(SdkPluginManager.this);
        }
    }

    /**
     * Same routing as ConfigLoadListener, so config and update responses get identical handling.
     */
    class UpdateLoadListener implements DataLoadListener {
        UpdateLoadListener() {
        }

        @Override
        public void onDataLoadSucceeded(ParsedData parsedData) {
            SdkPluginManager.handleConfigResultOf(SdkPluginManager.this, parsedData);
        }

        @Override
        public void onDataLoadFailed(LoadError error) {
            SdkPluginManager.armRefresh(SdkPluginManager.this);
        }
    }

    public static Context getContext(SdkPluginManager manager) {
        return manager.context;
    }

    public static RefreshTimer getRefreshTimer(SdkPluginManager manager) {
        return manager.refreshTimer;
    }

    /**
     * Used by both requests. The extra fixed entry is added only on non-vivo devices, then device
     * parameters are appended.
     */
    private void putCommonParams(HashMap<String, String> params) {
        params.put(StringDecryptor.decryptBase64(new byte[]{}, 222), this.appId);
        if (!Helpers.isVivoMobile()) {
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 209), StringDecryptor.decryptBase64(new byte[]{}, 67));
        }
        params.put(StringDecoder.decode(new byte[]{}, 200), this.context.getPackageName());
        params.put(StringDecryptor.decryptBase64(new byte[]{}, 83), StringDecryptor.decryptBase64(new byte[]{}, 44));
        UrlHelpers.appendDeviceParams(this.context, params);
    }

    private void scheduleRefresh() {
        try {
            // Drops any pending refresh so at most one is queued. It is wrapped so that a failure
            // here still lets the new task be posted.
            this.mainHandler.removeCallbacks(this.refreshTask);
        } catch (Exception e) {
            LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 51) + e);
        }
        this.refreshTask = new Runnable() {
            @Override
            public void run() {
                SdkPluginManager.requestUpdateOf(SdkPluginManager.this);
            }
        };
        // The delay is minutes times 60000, so 10 minutes is 600000 ms.
        this.mainHandler.postDelayed(this.refreshTask, this.refreshMinutes * 60000);
    }

    private void requestUpdate() {
        HashMap<String, String> params = new HashMap();
        putCommonParams(params);
        if (this.pluginConfig != null) {
            // Order number and status are sent only together, and only when a config exists with a
            // non-empty order number.
            if (!TextUtils.isEmpty(this.pluginConfig.getOrderNo())) {
                params.put(StringDecoder.decode(new byte[]{}, 229), this.pluginConfig.getOrderNo());
                params.put(StringDecoder.decode(new byte[]{}, 125), String.valueOf(this.pluginConfig.getStatus()));
            }
        }
        DataLoader.load(Constants.PLUGIN_UPDATE_URL, params, new UpdateLoadListener(), new OrderInfoParser());
    }

    private void handleConfigResult(final ParsedData parsedData) {
        LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 13));
        // Posted to the main handler so timer replacement and field writes stay on one thread,
        // whatever thread DataLoader calls back on.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A result that is not an OrderInfo, or has a status other than 1, is ignored
                // entirely. No refresh is armed then, so polling stops.
                if (parsedData instanceof OrderInfo) {
                    OrderInfo config = (OrderInfo) parsedData;
                    if (config.getStatus() == 1) {
                        SdkPluginManager.setPluginConfig(SdkPluginManager.this, config);
                        int countDate = config.getCycleMinutes();
                        // A cycle of zero or fewer minutes launches at once and arms no refresh.
                        if (countDate <= 0) {
                            SdkPluginManager.this.startPlugin();
                            return;
                        }
                        int refreshMinutes = config.getRefreshMinutes();
                        if (refreshMinutes > 0) {
                            SdkPluginManager.setRefreshMinutes(SdkPluginManager.this, (long) refreshMinutes);
                        }
                        // The old countdown is cancelled before replacement, so two timers can't
                        // both reach onFinish.
                        if (SdkPluginManager.getRefreshTimer(SdkPluginManager.this) != null) {
                            SdkPluginManager.getRefreshTimer(SdkPluginManager.this).cancel();
                        }
                        // For example, 30 cycle minutes gives a 1800000 ms countdown ticking every
                        // 30000 ms.
                        SdkPluginManager.setRefreshTimer(SdkPluginManager.this, new RefreshTimer((((long) countDate) * 60000), 30000));
                        SdkPluginManager.getRefreshTimer(SdkPluginManager.this).start();
                        // Each status-1 response restarts the countdown at its full length and
                        // queues the next update.
                        SdkPluginManager.armRefresh(SdkPluginManager.this);
                    }
                }
            }
        });
    }

    private void showToast(String msg) {
        if (!AccountManager.getInstance().hasResumedActivity()) {
            return;
        }
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, msg, 0).show();
    }

    public static void handleConfigResultOf(SdkPluginManager manager, ParsedData parsedData) {
        manager.handleConfigResult(parsedData);
    }

    /**
     * Setters and accessors let the inner classes reach private state; each setter returns the
     * value it stored.
     */
    public static OrderInfo setPluginConfig(SdkPluginManager manager, OrderInfo config) {
        manager.pluginConfig = config;
        return config;
    }

    public static long setRefreshMinutes(SdkPluginManager manager, long minutes) {
        manager.refreshMinutes = minutes;
        return minutes;
    }

    public static RefreshTimer setRefreshTimer(SdkPluginManager manager, RefreshTimer timer) {
        manager.refreshTimer = timer;
        return timer;
    }

    public static void requestUpdateOf(SdkPluginManager manager) {
        manager.requestUpdate();
    }

    public static void showToastOf(SdkPluginManager manager, String msg) {
        manager.showToast(msg);
    }

    public static void armRefresh(SdkPluginManager manager) {
        manager.scheduleRefresh();
    }
}
