/*
 * Builds the parameter map for report requests and sends it. report first runs fillParams, which
 * adds device, time, app, caller, title, version and optional channel entries, and then
 * addDeviceIds, which may add device identifiers depending on a blocked-value check, the API level
 * and a stored preference. DataLoader.request then sends the map to one of two decoded request
 * targets chosen by type. A process-wide singleton built from the application context holds a
 * persisted UUID and a handler bound to its own background HandlerThread.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.message.MessageCache;
import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.config.ExtendedIdInfo;
import com.vivo.unionsdk.cookie.CookieUtils;
import com.vivo.unionsdk.config.IdPreferences;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientInternals;
import com.vivo.unionsdk.feature.FeatureConfig;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.request.DataLoader;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ReportParamsBuilder {
    /**
     * Application context supplied by getInstance, so the singleton does not keep an Activity
     * alive; it is used to reach ChannelStore for the UUID.
     */
    private Context context;
    private Handler handler;
    /**
     * Filled lazily by getUuid and reused for the rest of the process.
     */
    private String uuid;
    private static ReportParamsBuilder sInstance = null;
    /**
     * Decoded values that make addDeviceIds return before adding any identifier when one of them
     * is found under a particular key of the parameter map.
     */
    private static final List<String> blockedValues = new ArrayList<String>() {
        {
            add(StringDecoder.decode(new byte[0], 104));
            add(StringDecoder.decode(new byte[0], 228));
            add(StringDecoder.decode(new byte[0], 138));
            add(StringDecryptor.decode(new byte[0], 35));
            add(StringDecoder.decode(new byte[0], 252));
            add(StringDecoder.decode(new byte[0], 93));
            add(StringDecoder.decode(new byte[0], 201));
            add(StringDecryptor.decode(new byte[0], 230));
            add(StringDecryptor.decode(new byte[0], 116));
            add(StringDecryptor.decode(new byte[0], 87));
            add(StringDecryptor.decode(new byte[0], 205));
            add(StringDecryptor.decode(new byte[0], 87));
        }
    };

    private ReportParamsBuilder(Context context) {
        this.context = context;
        // The thread must be started before getLooper is called, because HandlerThread gives no
        // looper until its thread runs; work posted to the handler then runs off the caller's
        // thread.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[0], 170));
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Synchronized so that concurrent first calls build only one instance, and with it only one
     * HandlerThread; the context passed on later calls is ignored.
     */
    public static synchronized ReportParamsBuilder getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReportParamsBuilder(context.getApplicationContext());
        }
        return sInstance;
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Fills hashMap in place through fillParams and then sends it with DataLoader.request; a type
     * of 0 selects one decoded request target and any other type selects the second. The type is
     * also written into the map as text.
     */
    public static void report(HashMap<String, String> hashMap, Context context, int type, String packageName, String caller, String title, boolean withChannel) {
        fillParams(hashMap, context, type, packageName, caller, title, withChannel);
        DataLoader.request(type == 0 ? StringDecryptor.decode(new byte[0], 70) : StringDecryptor.decode(new byte[0], 124), hashMap, null, null);
    }

    /**
     * Resolution order is the cached field, then the value saved in ChannelStore, then a fresh
     * random UUID that is saved so later processes reuse it. An empty stored value counts as
     * missing.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(this.uuid)) {
            this.uuid = ChannelStore.getInstance(this.context).getUuid();
            if (TextUtils.isEmpty(this.uuid)) {
                this.uuid = UUID.randomUUID().toString();
                ChannelStore.getInstance(this.context).saveUuid(this.uuid);
            }
        }
        return this.uuid;
    }

    private static void fillParams(HashMap<String, String> hashMap, Context context, int type, String packageName, String caller, String title, boolean withChannel) {
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        String messageTitle = title;
        // With no caller given, a push message cached for packageName supplies both the caller
        // (its id or title) and the title, replacing the title argument. Without such a message,
        // the cache's caller package is used and the title argument is kept.
        if (TextUtils.isEmpty(caller)) {
            PushMessage findMessage = MessageCache.getInstance().findMessage(packageName);
            if (findMessage != null) {
                String idOrTitle = findMessage.getIdOrTitle();
                messageTitle = findMessage.getTitle();
                caller = idOrTitle;
            } else {
                caller = MessageCache.getInstance().getCallerPkg();
            }
        }
        String productName = Device.getProductName();
        hashMap.put(StringDecryptor.decode(new byte[0], 152), productName);
        // This static path reaches getInstance, so the first report also creates the singleton and
        // its handler thread.
        ReportParamsBuilder reportParamsBuilder = getInstance(context);
        String uuidKey = StringDecoder.decode(new byte[0], 148);
        String uuid = reportParamsBuilder.getUuid();
        hashMap.put(uuidKey, uuid);
        String timeKey = StringDecryptor.decode(new byte[0], 160);
        String currTime = String.valueOf(System.currentTimeMillis());
        hashMap.put(timeKey, currTime);
        String dateKey = StringDecoder.decode(new byte[0], 195);
        // The value is the output of Date.toString. Any failure is logged and only this entry is
        // left out, so the rest of the map is still filled.
        try {
            String date = String.valueOf(new Date(System.currentTimeMillis()));
            hashMap.put(dateKey, date);
        } catch (Throwable e) {
            String exception = e.toString();
            LOG.i(StringDecryptor.decode(new byte[0], 230), exception);
        }
        String formatPackageVersion = Helpers.formatPackageVersion(context);
        hashMap.put(StringDecryptor.decode(new byte[0], 194), formatPackageVersion);
        String typeValue = String.valueOf(type);
        hashMap.put(StringDecryptor.decode(new byte[0], 145), typeValue);
        hashMap.put(StringDecoder.decode(new byte[0], 33), packageName);
        hashMap.put(StringDecoder.decode(new byte[0], 168), StringDecryptor.decode(new byte[0], 67));
        hashMap.put(StringDecryptor.decode(new byte[0], 46), caller);
        hashMap.put(StringDecoder.decode(new byte[0], 224), messageTitle);
        // This entry is added only when FeatureConfig reports enabled. Concatenating with an empty
        // string stores the version code as text.
        if (FeatureConfig.getInstance().isEnabled()) {
            String appVersionCode = "" + Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[0], 33));
            hashMap.put(StringDecryptor.decode(new byte[0], 157), appVersionCode);
        }
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        hashMap.put(StringDecryptor.decode(new byte[0], 84), sdkVersion);
        // The value is a decoded prefix followed by the version reported by
        // DynamicClientInternals.
        String reportSdkVersion = StringDecryptor.decode(new byte[0], 169) + DynamicClientInternals.getInstance().getVersion();
        hashMap.put(StringDecryptor.decode(new byte[0], 21), reportSdkVersion);
        // The channel entry is added only when withChannel is true.
        if (withChannel) {
            String channelInfo = ChannelManager.getInstance().getChannelInfo();
            hashMap.put(StringDecoder.decode(new byte[0], 4), channelInfo);
        }
        addDeviceIds(hashMap, context);
    }

    /** Removes the SDK's web cookies (the signed-in account's). */
    public static void clearCookies(Context context) {
        CookieUtils.clearAllCookies();
    }

    /**
     * Returns early, adding nothing, in two cases: the value under a decoded key is in
     * blockedValues, or it equals either of two decoded values while the entry read into sUniqueId
     * is empty. Otherwise the identifiers added depend on the API level and a stored preference.
     */
    public static void addDeviceIds(HashMap<String, String> params, Context context) {
        String sn = params.get(StringDecryptor.decode(new byte[0], 77));
        if (!TextUtils.isEmpty(sn) && blockedValues.contains(sn)) {
            LOG.i(StringDecoder.decode(new byte[0], 4), StringDecryptor.decode(new byte[0], 0));
            return;
        }
        String sUniqueId = params.get(StringDecryptor.decode(new byte[0], 213));
        if ((TextUtils.equals(sn, StringDecryptor.decode(new byte[0], 211)) || TextUtils.equals(sn, StringDecoder.decode(new byte[0], 96))) && TextUtils.isEmpty(sUniqueId)) {
            LOG.i(StringDecryptor.decode(new byte[0], 117), StringDecryptor.decode(new byte[0], 2));
            return;
        }
        // From API 28 the VAID comes from Device.getDeviceAvalidIds. The OAID comes from
        // ExtendedIdInfo when the result is that subtype; otherwise it is read from IdPreferences,
        // defaulting to an empty string.
        if (Build.VERSION.SDK_INT >= 28) {
            IdInfo avalidIds = Device.getDeviceAvalidIds(context);
            if (avalidIds != null) {
                String vaid = avalidIds.getVaid();
                String vaidKey = StringDecoder.decode(new byte[0], 187);
                params.put(vaidKey, vaid);
                String oaId = "";
                if (avalidIds instanceof ExtendedIdInfo) {
                    ExtendedIdInfo extendedIdInfo = (ExtendedIdInfo) avalidIds;
                    oaId = extendedIdInfo.getOaid();
                }
                if (TextUtils.isEmpty(oaId)) {
                    oaId = new IdPreferences(context).getString(StringDecryptor.decode(new byte[0], 48), "");
                }
                String oaidKey = StringDecryptor.decode(new byte[0], 85);
                params.put(oaidKey, oaId);
            } else {
                // When no ID info is returned, two entries are set to empty strings. The second
                // uses the same decoded key that fillParams used for the UUID, so the UUID stored
                // earlier is replaced by an empty value.
                String missingIdKey = StringDecryptor.decode(new byte[0], 99);
                params.put(missingIdKey, "");
                String uuidKey = StringDecoder.decode(new byte[0], 148);
                params.put(uuidKey, "");
            }
        }
        // The IMEI is added only when three conditions hold: the context is non-null, a default
        // SharedPreferences flag read under the same decoded key as the blocked-value lookup is
        // true, and the API level is below 29, the level from which Android restricts IMEI reads
        // for ordinary apps.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecryptor.decode(new byte[0], 77), false) && Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(context);
            String imeiKey = StringDecoder.decode(new byte[0], 165);
            params.put(imeiKey, imei);
        }
    }
}
