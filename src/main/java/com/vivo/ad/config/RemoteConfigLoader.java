/*
 * Fetches remote configuration for a session id through a content-provider call and saves its
 * max-age and refresh-interval values into ConfigStore. startLoad creates and stores a fresh id
 * synchronously, then queues the fetch on a one-thread executor, so the caller gets the id at once
 * and the config arrives later. Failures of the call or of JSON parsing are only logged, and
 * stored values stay as they were.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigLoader {

    private static ExecutorService executor;

    public RemoteConfigLoader() {
    }

    /**
     * This runs on the executor thread from the task queued in startLoad, not on the caller's
     * thread.
     */
    public static void load(Context context, String id, ConfigStore store) {
        requestConfig(context, id, store);
    }

    private static void requestConfig(Context context, String id, ConfigStore store) {
        // Stays true unless a non-empty config text reached the parsing step
        boolean failed = true;
        try {
            Uri uri = Uri.parse(StringDecryptor.decryptBase64(new byte[]{}, 124));
            Bundle requestBundle = new Bundle();
            requestBundle.putString(StringDecryptor.decryptBase64(new byte[]{}, 114), id);
            // ContentResolver.call can throw if no provider matches the URI. The outer catch turns
            // that into a log line, and failed stays true.
            Bundle result = context.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 149), (String)null, requestBundle);
            if (result != null) {
                String configText = result.getString(StringDecryptor.decryptBase64(new byte[]{}, 139));
                DebugLog.info(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 210) + configText);
                if (!TextUtils.isEmpty(configText)) {
                    failed = false;
                    try {
                        JSONObject configJson = new JSONObject(configText);
                        int code = configJson.optInt(StringDecoder.decode(new byte[]{}, 112));
                        String data = configJson.optString(StringDecoder.decode(new byte[]{}, 204));
                        // A missing field defaults to -1, which saveConfig skips, so a partial
                        // response updates only the fields it carries.
                        long maxAge = configJson.optLong(StringDecryptor.decryptBase64(new byte[]{}, 172), -1L);
                        long interval = configJson.optLong(StringDecoder.decode(new byte[]{}, 99), -1L);
                        store.saveConfig(maxAge, interval);
                        DebugLog.info(StringDecryptor.decryptBase64(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 136) + code + StringDecoder.decode(new byte[]{}, 22) + data + StringDecoder.decode(new byte[]{}, 94) + maxAge + StringDecoder.decode(new byte[]{}, 115) + interval);
                    } catch (JSONException e) {
                        DebugLog.error(StringDecryptor.decryptBase64(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 32), e);
                    }
                }
            }
        } catch (Exception e2) {
            DebugLog.error(StringDecryptor.decryptBase64(new byte[]{}, 232), StringDecryptor.decryptBase64(new byte[]{}, 44), e2);
        }

        if (failed) {
            DebugLog.info(StringDecoder.decode(new byte[]{}, 255), StringDecryptor.decryptBase64(new byte[]{}, 98));
        }
    }

    public static String startLoad(final Context context, final ConfigStore store, long now) {
        // The id is the decimal magnitude of a random int. For Integer.MIN_VALUE, Math.abs returns
        // the value unchanged, giving "-2147483648".
        final String id = Integer.toString(Math.abs((new Random()).nextInt()));
        // The id and timestamp are saved before the fetch is queued, so they persist even if the
        // fetch never finishes.
        store.saveId(id, now);
        if (executor == null) {
            // A core size of 0, a maximum of 1 and an unbounded queue mean fetches run one at a
            // time in submission order. The idle thread exits after 3 seconds.
            executor = new ThreadPoolExecutor(0, 1, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }

        executor.submit(new Runnable() {
            @Override
            public void run() {
                RemoteConfigLoader.load(context, id, store);
            }
        });
        return id;
    }
}
