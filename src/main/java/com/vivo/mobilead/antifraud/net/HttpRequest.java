/*
 * Sends a byte body as a POST to the configured URL with appKey, appId and the caller's headers,
 * and reports back through a ResponseCallback. send builds a Request, links it to the callback and
 * runs it synchronously on the calling thread. A non-200 status or an IOException goes to onError,
 * which may run the same Request again from inside that call, so retries nest on the stack.
 * withConfig must be called before send, since send reads the config's name.
 */
package com.vivo.mobilead.antifraud.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Posts an upload to the configured server and hands the answer, or the failure, to its callback. */
public final class HttpRequest {
    /**
     * ERROR_NETWORK marks an IOException on connect, write or read, with the exception text as
     * message; ERROR_STATUS marks a non-200 reply, with the status code as message.
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_STATUS = 2;
    private static final int TIMEOUT_MS = 10000;

    private RequestConfig config;

    public HttpRequest withConfig(RequestConfig config) {
        this.config = config;
        return this;
    }

    public void send(byte[] body, boolean serverOverride, Map<String, String> headers, ResponseCallback<?> callback) {
        Request request = new Request(config, headers);
        request.body = body;
        request.serverOverride = serverOverride;
        request.tag = config.name;
        // The limit is copied from the callback onto the request, and the callback gets the
        // request before execute, because onError reads the try count from the request and raises
        // it there.
        request.maxRetry = callback.maxRetry;
        callback.request = request;
        request.execute(callback);
    }

    public static final class Request {
        public boolean serverOverride;
        /**
         * retryCount counts the tries made after the first; maxRetry bounds the total number of
         * tries, and any value up to 1 means a single try.
         */
        public int retryCount;
        public int maxRetry;
        public byte[] body;
        public String tag;
        private final RequestConfig config;
        private final Map<String, String> headers;

        Request(RequestConfig config, Map<String, String> headers) {
            this.config = config;
            this.headers = headers;
        }

        void execute(ResponseCallback<?> callback) {
            HttpURLConnection connection = null;
            String answer;
            try {
                connection = (HttpURLConnection) new URL(config.serverUrl).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("appKey", config.name);
                connection.setRequestProperty("appId", config.appId);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    callback.onError(String.valueOf(status), ERROR_STATUS);
                    return;
                }
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] chunk = new byte[4096];
                    // Reads until read returns -1; the whole answer is buffered before it is
                    // decoded as UTF-8, so a multi-byte character split across two chunks stays
                    // intact.
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        buffer.write(chunk, 0, n);
                    }
                }
                answer = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                callback.onError(e.toString(), ERROR_NETWORK);
                return;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // onSuccess runs after the connection is closed and outside the try, so an exception
            // it throws is not reported through onError.
            callback.onSuccess(answer);
        }
    }

    /** The answer of an upload; a failure is sent again while the request has tries left. */
    public abstract static class ResponseCallback<T> {
        public Request request;
        private final boolean retry;
        private final int maxRetry;

        public ResponseCallback(boolean retry, int maxRetry) {
            this.retry = retry;
            this.maxRetry = maxRetry;
        }

        public abstract void onSuccess(String body);

        /** Sends the request again while it has tries left; true when it has none and the failure is final. */
        public boolean onError(String message, int code) {
            // With maxRetry 3, the first failure sees 0+1<3 and retries with count 1, the second
            // sees 2<3 and retries with count 2, and the third sees 3<3 as false and returns true,
            // so there are three tries in all; when retry is false the first failure is final.
            if (retry && request.retryCount + 1 < request.maxRetry) {
                request.retryCount++;
                request.execute(this);
                return false;
            }
            return true;
        }
    }
}
