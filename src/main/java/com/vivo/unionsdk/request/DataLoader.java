/*
 * Wraps each request in an HttpRequestTask and hands it to the ThreadUtils worker pool, so load
 * and request return at once without waiting for the answer.
 */
package com.vivo.unionsdk.request;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;

/** Starts requests on the SDK's worker threads. */
public class DataLoader {
    /**
     * Method code 0 means POST; the overloads that take no method use it.
     */
    private static final int METHOD_POST = 0;

    public static void load(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        load(url, METHOD_POST, params, listener, parser);
    }

    public static void load(String url, int method, HashMap<String, String> params, DataLoadListener listener,
            DataParser parser) {
        ThreadUtils.runOnWorkerThread(new HttpRequestTask(params, method, url, listener, parser));
    }

    /**
     * Same as the four-argument load, so it also sends a POST.
     */
    public static void request(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        load(url, params, listener, parser);
    }
}
