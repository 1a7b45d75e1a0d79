/*
 * Queues GET requests built from a URL, optional extra parameters and mode-dependent flags onto
 * the shared RequestQueue. The convenience overloads all funnel into executeRequest with no extra
 * params, no handler, zero timeout, async off and mode 0. executeRequest builds an AdInfoRequest,
 * copies extra params, optionally sets up async delivery, and adds params when a stats switch is
 * on or the mode is 2 or 3. It then queues the request at high or low priority, substituting a
 * logging-only callback when none is given.
 */
package app.image;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.log.LogTags;
import app.net.AdInfo;
import app.net.AdInfoRequest;
import app.net.NetResponse;
import app.handler.ResponseHandler;
import app.stats.SettingsObserver;
import app.stats.StatsClient;
import app.queue.Priority;
import app.queue.RequestCallback;
import app.queue.RequestQueue;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class RequestSender {

    /**
     * The single-argument form always uses high priority and no callback.
     */
    public static void request(String url) {
        requestWithCallback(url, true, null);
    }

    public static void requestWithPriority(String url, boolean highPriority) {
        requestWithCallback(url, highPriority, null);
    }

    public static void requestWithCallback(String url, boolean highPriority, RequestCallback callback) {
        executeRequest(url, highPriority, null, callback, false, null, 0, 0);
    }

    public static void executeRequest(String url, boolean highPriority, Map<String, String> extraParams, RequestCallback callback, boolean async, ResponseHandler handler, int timeout, int mode) {
        // A null or empty URL is logged and dropped, so nothing is queued and no callback ever
        // fires.
        if (TextUtils.isEmpty(url)) {Log2.logValues(StringDecoder.decode(new byte[]{}, 248));return;}

        Log2.logValues(StringDecoder.decode(new byte[]{}, 180) + url);
        AdInfo request = new AdInfoRequest(url, AdInfo.Method.GET, null);
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                request.addParam(entry.getKey(), entry.getValue());
            }
        }
        Log2.logInfo(StringDecryptor.decryptBase64(new byte[]{}, 123), Log2.describe(request));

        // Handler and timeout are applied only when async is true; otherwise any passed values are
        // ignored.
        if (async) {
            request.setAsync(async);
            request.setHandler(handler);
            request.setTimeout(timeout);
        }

        if (StatsClient.getInstance().isEnabled(StringDecoder.decode(new byte[]{}, 92), 3)) {
            // The request may carry no param map when extraParams was null, so one is created and
            // attached before writing to it.
            Map<String, String> params = request.getParams();
            if (params == null) {
                params = new HashMap<>();
                request.setParams(params);
            }
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 246));
            SettingsObserver.report(3, 0, null);
        }

        // Modes 2 and 3 write the same key with a value that differs by mode; every other mode,
        // including the 0 used by the overloads, adds nothing here.
        if (mode == 2 || mode == 3) {
            Map<String, String> params = request.getParams();
            if (params == null) {
                params = new HashMap<>();
                request.setParams(params);
            }

            String value = mode == 3 ? StringDecryptor.decryptBase64(new byte[]{}, 98) : StringDecoder.decode(new byte[]{}, 105);

            Log2.logInfo(LogTags.TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, 187)).append(mode == 3).toString());
            params.put(StringDecoder.decode(new byte[]{}, 116), value);
        }

        // True maps to High and false to Low priority; a null callback is replaced by one that
        // only logs the response body on success or the exception message on error.
        RequestQueue.getInstance().add(request, highPriority ? Priority.Level.High : Priority.Level.Low, callback == null ? new RequestCallback() {
            @Override
            public void onSuccess(AdInfo request, NetResponse response) {
                Log2.logValues(StringDecryptor.decryptBase64(new byte[]{}, 36) + url + StringDecoder.decode(new byte[]{}, 128) + response.getBody());
            }

            @Override
            public void onError(AdInfo request, Exception e) {
                Log2.logDebug(StringDecryptor.decryptBase64(new byte[]{}, 227) + url + StringDecoder.decode(new byte[]{}, 142) + e.getMessage());
            }
        } : callback);
    }
}
