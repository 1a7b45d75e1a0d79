/*
 * Gets a device identifier from a server, processes the reply and returns the best id available
 * locally. One instance, built on demand through InstanceHolder, owns a single DeviceIdRequest, a
 * retry counter and two callbacks. The poll task waits through the server's retry limit and then
 * dispatches a DeviceIdTask. The response callback parses the server JSON and passes a successful
 * reply to handleServerResponse. That method stores the id through DeviceIdManager2, caches it in
 * AppContextHolder.serverId and notifies the server-id callback, and getDeviceId reads that cache
 * first before falling back to stored or locally derived ids.
 */
package com.vivo.mobilead.antifraud.device;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.report.CrashReporter;
import com.vivo.mobilead.antifraud.core.ServerConfig;
import com.vivo.mobilead.antifraud.core.ServerConfigManager;
import com.vivo.mobilead.antifraud.core.report.ReportStore;
import com.vivo.mobilead.antifraud.core.settings.ConfigStore;
import com.vivo.mobilead.antifraud.device2.DeviceRestriction;
import com.vivo.mobilead.antifraud.net.HttpRequest;
import com.vivo.mobilead.antifraud.task.ScheduledTask;
import com.vivo.mobilead.antifraud.task.TaskScheduler;
import com.vivo.mobilead.antifraud.util.CodecUtils;
import com.vivo.mobilead.antifraud.util.PayloadCodec;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceIdManager implements TokenProvider, NameProvider {
    /**
     * Values passed to the server-id callback's onError: raw errors 0 and 1 become -1, errors 2
     * and 3 become -2, and any other error becomes -3.
     */
    private static final int ERROR_CODE_1 = -1;
    private static final int ERROR_CODE_3 = -3;
    private static final int ERROR_CODE_2 = -2;
    private static int ERROR_CODE_4 = -4;
    private static final String emptyKey = null;

    /**
     * The one request shared by the poll task and the response callback; DeviceIdTask fills in its
     * token and name just before each send.
     */
    private DeviceIdRequest request;
    private HttpRequest.ResponseCallback<Object> callbackTask;

    /**
     * Counts poll runs since the last dispatch and is reset to zero when the poll task goes ahead
     * with a send.
     */
    private AtomicInteger retryCounter = new AtomicInteger(0);
    private ScheduledTask pollTask;


    private DeviceIdManager() {
        // Each run reschedules itself one second later until the counter passes the server's max
        // retry value, then dispatches. With a max retry of 3, runs one to three reschedule and
        // the fourth sends. With no config, a max retry of 0, or DeviceRestriction.isBlocked()
        // true, the first run sends.
        this.pollTask = new ScheduledTask(true, 1) {
            @Override
            public final void run() {
                try {
                    ServerConfig serverConfig = ServerConfigManager.getInstance().getConfig();
                    if (serverConfig != null && serverConfig.getMaxRetry() > 0 && !DeviceRestriction.isBlocked()) {
                        int count = retryCounter.incrementAndGet();
                        if (count <= serverConfig.getMaxRetry()) {
                            TaskScheduler.getDelayed().schedule(this, 1, 1000L, false);
                            return;
                        }
                    }
                    // Reset before dispatching so that the next refresh counts its delays from
                    // zero again.
                    retryCounter.set(0);
                    DeviceIdRequest reqCopy = request;
                    boolean sm = reqCopy.enabled;
                    // Nothing is sent unless reporting is enabled in the global option, but the
                    // counter has already been reset.
                    if (VivoAntiFraud.option.isReportEnabled()) {
                        DeviceIdTask task = new DeviceIdTask(reqCopy, sm, reqCopy.priority, false, 0L, false);
                        task.execute();
                    }
                } catch (Exception e) {
                }
            }
        };

        final DeviceIdManager self = this;
        // Receives the server reply for the shared request. Only response code 1100 counts as
        // success. Any other code, or a 1100 reply that handleServerResponse rejects, goes to
        // onError with an empty source.
        this.callbackTask = new HttpRequest.ResponseCallback<Object>(true, 2) {
            @Override
            public final void onSuccess(String body) {
                // Parse failures, including a missing code key, are caught here, so neither
                // success nor an error is reported for that reply.
                try {
                    JSONObject json = new JSONObject(body);
                    int code = json.getInt(
                            StringDecoder.decode(new byte[]{}, 27));
                    switch (code) {
                        case 1100:
                            // When serverOverride is set on the callback's request, a 1100 reply
                            // is not parsed and the server-id callback receives -3 instead.
                            if (this.request.serverOverride) {
                                VivoAntiFraud.IServerSmidCallback cb = VivoAntiFraud.getServerIdCallback();
                                cb.onError(ERROR_CODE_3);
                                break;
                            } else {
                                if (!self.handleServerResponse(json)) {
                                    this.onError("", code);
                                }
                                break;
                            }
                        default:
                            this.onError("", code);
                            break;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public final boolean onError(String source, int err) {
                switch (err) {
                    // For error 1902, while another retry remains (retryCount + 1 < maxRetry), the
                    // request body is replaced with a freshly derived device id before falling
                    // through to the normal error handling.
                    case 1902:
                        if (this.request.retryCount + 1 < this.request.maxRetry) {
                            boolean testMode = VivoAntiFraud.option.isTestMode();
                            int flag = testMode ? 1 : 0;
                            DeviceInfo devInfo = DeviceInfo.getInstance();
                            String enrichBody = devInfo.getIdWithFlag(flag);
                            this.request.body = enrichBody.getBytes();
                        }
                        // falls through
                    default:
                        // The superclass decides whether the error is final. Only then is the body
                        // saved to ReportStore under the request tag and the mapped code sent to
                        // any registered server-id callback.
                        boolean callbackHandled = super.onError(source, err);
                        if (callbackHandled) {
                            ReportStore store = ReportStore.getInstance();
                            String payload = new String(this.request.body);
                            String tag = this.request.tag;
                            store.save(payload, tag);
                            // For example, err 3 maps to ERROR_CODE_2 (-2), and err 1902 maps to
                            // ERROR_CODE_3 (-3).
                            int mapped = (err == 0 || err == 1) ? ERROR_CODE_1
                                    : (err == 2 || err == 3) ? ERROR_CODE_2
                                    : ERROR_CODE_3;
                            VivoAntiFraud.IServerSmidCallback notify =
                                    VivoAntiFraud.getServerIdCallback();
                            if (notify != null) {
                                notify.onError(mapped);
                            }
                        }
                        return callbackHandled;
                }
            }
        };

        // The manager acts as both token and name provider, and the constructor sets enabled to
        // true and priority to 1 whatever arguments are passed.
        this.request = new DeviceIdRequest(this, this, true, 1, this.callbackTask, "");
    }

    /**
     * Static accessors let other code in the package reach the counter and the request without
     * direct field access.
     */
    public static AtomicInteger getRetryCounter(DeviceIdManager source) {
        return source.retryCounter;
    }

    public static DeviceIdManager getInstance() {
        return DeviceIdManager.InstanceHolder.getInstance();
    }

    /**
     * Joins base and suffix. An empty suffix returns null, and an empty base is replaced by a
     * default. A suffix with a certain prefix is returned unchanged. A base with another prefix is
     * used as it is. Any other base is first replaced when it equals the suffix and then gets one
     * of two leading strings chosen by useSubmit.
     */
    public static String concatPath(String base, String suffix, boolean useSubmit) {
        if (TextUtils.isEmpty(suffix)) {
            return null;
        } else {
            if (TextUtils.isEmpty(base)) {
                base = StringDecoder.decode(new byte[]{}, 237);
            }

            if (suffix.startsWith(StringDecoder.decode(new byte[]{}, 222))) {
                return suffix;
            } else {
                StringBuilder buf;
                if (base.startsWith(StringDecoder.decode(new byte[]{}, 77))) {
                    buf = new StringBuilder();
                } else {
                    if (base.equals(suffix)) {
                        base = StringDecoder.decode(new byte[]{}, 84);
                    }

                    if (useSubmit) {
                        buf = new StringBuilder(StringDecoder.decode(new byte[]{}, 219));
                    } else {
                        buf = new StringBuilder(StringDecoder.decode(new byte[]{}, 252));
                    }
                }

                return buf.append(base).append(suffix).toString();
            }
        }
    }

    /**
     * Saves the two settings only when both are present and non-negative. A missing or non-integer
     * value falls back to -1, so saving is skipped. saveConfig receives the values in the reverse
     * of the order they are read.
     */
    private static void parseConfig(JSONObject data) {
        String timestampKey = StringDecoder.decode(new byte[]{}, 179);
        String vibKey = StringDecoder.decode(new byte[]{}, 212);
        int duration = data.optInt(timestampKey, -1);
        int vibrations = data.optInt(vibKey, -1);
        if (duration >= 0 && vibrations >= 0) {
            ConfigStore.getInstance().saveConfig(vibrations, duration);
        }
    }

    public static DeviceIdRequest getRequest(DeviceIdManager mgr) {
        return mgr.request;
    }

    /**
     * Each call starts its own thread running RequestTask, so the caller never blocks and
     * concurrent calls do not share a thread.
     */
    public final void requestDeviceId(VivoAntiFraud.IDeviceIdCallback callback, boolean markEnabled) {
        new Thread(new RequestTask(this, markEnabled, callback)).start();
    }

    /**
     * Returns true only when the result object holds a non-empty id. Settings in that same object
     * are saved first, even when the id then turns out to be empty. A missing result object throws
     * and yields false.
     */
    public final boolean handleServerResponse(JSONObject response) {
        boolean success = false;

        try {
            String resultKey = CodecUtils.decode(
                    StringDecryptor.decryptBase64(new byte[]{}, 58));
            JSONObject resultObj = response.getJSONObject(resultKey);
            String smid = resultObj.optString(CodecUtils.decode(
                    StringDecryptor.decryptBase64(new byte[]{}, 13)));
            int duration = resultObj.optInt(StringDecryptor.decryptBase64(new byte[]{}, 70), -1);
            int vibrations = resultObj.optInt(StringDecryptor.decryptBase64(new byte[]{}, 94), -1);
            if (duration >= 0 && vibrations >= 0) {
                ConfigStore.getInstance().saveConfig(vibrations, duration);
            }
            if (TextUtils.isEmpty(smid)) {
                return false;
            }

            // once an id has been received the response counts as handled, even if storing or notifying fails
            success = true;

            DeviceIdManager2 idMgr = DeviceIdManager2.getInstance();
            // Persists the id through DeviceIdManager2. The cache field and the callback are
            // updated only when a server-id callback is registered.
            idMgr.writeAll(smid);
            if (VivoAntiFraud.getServerIdCallback() != null) {
                AppContextHolder.serverId = smid;
                VivoAntiFraud.IServerSmidCallback idCb = VivoAntiFraud.getServerIdCallback();
                String prefix = StringDecryptor.decryptBase64(new byte[]{71, 65, 61, 61, 10}, 90);
                idCb.onSuccess(prefix + smid);
            }

            // Flushes the scheduler once the new id has been stored.
            TaskScheduler.flush();
            return success;
        } catch (Exception e) {
            // An exception before success is set returns false, while one from storing, notifying
            // or flushing still returns true.
            return success;
        }
    }

    /**
     * Returns the first id available, each with its own prefix: the cached server id, then the
     * stored hashed id (which also fills the cache), then a locally cached id, then a freshly
     * derived id in hex. Synchronized so that concurrent callers do not race on filling the cache.
     */
    public final synchronized String getDeviceId() {
        if (!TextUtils.isEmpty(AppContextHolder.serverId)) {
            return StringDecoder.decode(new byte[]{}, 68) + AppContextHolder.serverId;
        } else {
            String cachedId = DeviceIdManager2.getInstance().getHashedId();
            if (!TextUtils.isEmpty(cachedId)) {
                AppContextHolder.serverId = cachedId;
                return StringDecoder.decode(new byte[]{}, 132) + AppContextHolder.serverId;
            } else {
                DeviceInfo devInfo = DeviceInfo.getInstance();
                String localId = devInfo.getCachedId();
                if (!TextUtils.isEmpty(localId)) {
                    return StringDecoder.decode(new byte[]{}, 214) + localId;
                } else {
                    VivoAntiFraud.VivoOption option = VivoAntiFraud.option;
                    // With no global option set, an IllegalAccessException is reported and the
                    // report string is returned in hex. If reporting fails, the message and error
                    // text are returned in Base64.
                    if (option == null) {
                        String errMsg = CodecUtils.decode(
                                StringDecoder.decode(new byte[]{}, 201));
                        try {
                            StringBuilder frontBuf = new StringBuilder(StringDecoder.decode(new byte[]{}, 51));
                            CrashReporter crashRep = CrashReporter.getInstance();
                            IllegalAccessException idErr = new IllegalAccessException(errMsg);
                            String frontend = crashRep.reportException(idErr);
                            return frontBuf.append(PayloadCodec.toHex(frontend.getBytes())).toString();
                        } catch (Exception reportErr) {
                            String message = errMsg + StringDecryptor.decryptBase64(new byte[]{}, 204) + reportErr;
                            return StringDecoder.decode(new byte[]{}, 31) + Base64.encodeToString(message.getBytes(), 0);
                        }
                    } else {
                        boolean testMode = option.isTestMode();
                        // Test mode sets bit 0 of the flag passed to getIdWithFlag.
                        int modeFlag = testMode ? 1 : 0;
                        DeviceInfo devInfoRef = DeviceInfo.getInstance();
                        String regenerate = devInfoRef.getIdWithFlag(modeFlag);
                        if (!TextUtils.isEmpty(regenerate)) {
                            try {
                                String encoded = PayloadCodec.toHex(regenerate.getBytes());
                                return StringDecoder.decode(new byte[]{}, 202) + encoded;
                            } catch (Exception hexErr) {
                                try {
                                    CrashReporter crashRep = CrashReporter.getInstance();
                                    String repStr = crashRep.reportException(hexErr);
                                    String hexRep = PayloadCodec.toHex(repStr.getBytes());
                                    String prefix = StringDecoder.decode(new byte[]{}, 62);
                                    return prefix + hexRep;
                                } catch (Exception encodeErr) {
                                    return StringDecoder.decode(new byte[]{}, 16) + Base64.encodeToString(encodeErr.toString().getBytes(), 0);
                                }
                            }
                        } else {
                            // No id could be derived, so a bare IllegalStateException is reported
                            // and the result still carries report content.
                            try {
                                CrashReporter reporter = CrashReporter.getInstance();
                                IllegalStateException stubEx = new IllegalStateException();
                                String eStr = reporter.reportException(stubEx);
                                String code = PayloadCodec.toHex(eStr.getBytes());
                                String prefix = StringDecoder.decode(new byte[]{}, 119);
                                return prefix + code;
                            } catch (IOException ioErr) {
                                return StringDecoder.decode(new byte[]{}, 184) + Base64.encodeToString(ioErr.toString().getBytes(), 0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the poll task, so the request passes through the retry delay before it is sent.
     */
    public final void refreshDeviceId() {
        this.pollTask.execute();
    }

    @Override
    public String getAppKey() {
        return VivoAntiFraud.option.getAppKey();
    }

    @Override
    public String getSource() {
        ServerConfig currentConfig = ServerConfigManager.getInstance().getConfig();
        // bit 0: test mode, bit 1: no server config or its flag is set
        int baseFlags = currentConfig != null && !currentConfig.isDisabled() ? 0 : 1;
        // For example, test mode on with no config gives 1 | 2 = 3, and test mode off with an
        // enabled config gives 0. The result becomes the request token, which is the body that
        // gets sent.
        int withTest = (VivoAntiFraud.option.isTestMode() ? 1 : 0) | (baseFlags != 0 ? 2 : 0);
        return DeviceInfo.getInstance().getIdWithFlag(withTest);
    }

    /**
     * Holds what one send needs: the two providers, the token and name they last produced, the
     * callback and the scheduling values. DeviceIdTask reads and writes the private fields through
     * the static package-level accessors.
     */
    public static class DeviceIdRequest {

        private static boolean debugEnabled = false;
        private static String packageName = "com.vivo.mobilead.antifraud";
        private static int versionCode = -1;
        private static String buildType = "release";
        private static String tokenOverride = "";
        private static boolean flagEnabled;
        private static String signature = "";
        boolean enabled;
        HttpRequest.ResponseCallback<?> callback;
        int priority;
        private TokenProvider tokenProvider;
        private String token = null;
        private NameProvider nameProvider;
        private String name = null;
        private String label;

        public DeviceIdRequest() {
        }

        public DeviceIdRequest(TokenProvider tokenProvider, NameProvider nameProvider, boolean enabled, int priority, HttpRequest.ResponseCallback<?> callback, String label) {
            this.tokenProvider = tokenProvider;
            this.nameProvider = nameProvider;
            this.enabled = true;
            this.priority = 1;
            this.callback = callback;
            this.label = label;
        }

        static TokenProvider getTokenProvider(DeviceIdRequest request) {
            return request.tokenProvider;
        }

        /**
         * The setters return the value they store so callers can use it inline.
         */
        static String setToken(DeviceIdRequest request, String token) {
            request.token = token;
            return token;
        }

        static String readToken(DeviceIdRequest request) {
            return request.token;
        }

        static NameProvider getNameProvider(DeviceIdRequest request) {
            return request.nameProvider;
        }

        static String setName(DeviceIdRequest request, String name) {
            request.name = name;
            return name;
        }

        static String readName(DeviceIdRequest request) {
            return request.name;
        }

        /**
         * Applies the same report-enabled check as the poll task but skips the retry delay.
         */
        private void dispatch(boolean enabled) {
            if (VivoAntiFraud.option.isReportEnabled()) {
                DeviceIdTask task = new DeviceIdTask(this, enabled, this.priority, false, 0L, false);
                task.execute();
            }

        }

        /**
         * Dispatches right away using the request's own enabled flag.
         */
        public final void start() {
            this.dispatch(this.enabled);
        }

    }
    /**
     * Holder idiom: the JVM creates INSTANCE once, the first time getInstance is used, and class
     * initialization makes that thread-safe.
     */
    public static final class InstanceHolder {
        private static final DeviceIdManager INSTANCE = new DeviceIdManager();

        private InstanceHolder() {
        }

        public static DeviceIdManager getInstance() {
            return INSTANCE;
        }
    }


}
