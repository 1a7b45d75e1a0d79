/*
 * Describes one HTTP request and finishes it: RequestQueue.send copies the URL with params, the
 * headers, timeouts, redirect policy and body onto an HttpURLConnection, and execute then reads
 * the status and body and disconnects. Params stay apart from the base url and are merged only in
 * getUrl. RequestQueue reads async and handler to pass a successful response on.
 */
package app.net;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import app.handler.ResponseHandler;

/** An HTTP request: URL, method, query params, headers, body and timeouts; it runs on a given connection. */
public class AdInfo {
    /**
     * Only POST changes the connection in send; GET leaves HttpURLConnection's default method.
     */
    public enum Method {GET, POST}

    public final String url;
    public final Method method;
    public final byte[] body;
    /**
     * Created by the first addParam, so null and empty both mean no params; setParams may swap in
     * the caller's own map, which addParam then writes into.
     */
    public Map<String, String> params;
    /**
     * Final, so headers are added by changing the map that getHeaders returns.
     */
    public final Map<String, String> headers = new HashMap<>();
    // the IAS params of the request, null when it has none
    public Map<String, String> iasParams;
    public boolean async;
    public ResponseHandler handler;
    /**
     * Fallback for both timeout getters when the specific value is 0 or below.
     */
    public int timeout;
    public int connectTimeout;
    public int readTimeout;
    public boolean followRedirect = true;
    public boolean chunked;
    public boolean skipExpHost;

    public AdInfo(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public void addParam(String key, String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public void setHandler(ResponseHandler handler) {
        this.handler = handler;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isSkipExpHost() {
        return skipExpHost;
    }

    public Map<String, String> getIasParams() {
        return iasParams;
    }

    /** The URL with the query params appended. */
    public String getUrl() {
        // With no params the url is returned as given, without reparsing.
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Appended after any query already in url, in HashMap order, so "h/p?a=1" with {b=2}
            // gives "h/p?a=1&b=2", and a key already in url then appears twice.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public String getHost() {
        return Uri.parse(url).getHost();
    }

    public boolean isFollowRedirect() {
        return followRedirect;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getConnectTimeout() {
        // With timeout 5000 and connectTimeout 0 this gives 5000; with connectTimeout 2000 it
        // gives 2000.
        return connectTimeout > 0 ? connectTimeout : timeout;
    }

    public int getReadTimeout() {
        return readTimeout > 0 ? readTimeout : timeout;
    }

    public Method getMethod() {
        return method;
    }

    public boolean isChunked() {
        return chunked;
    }

    public byte[] getBody() {
        return body;
    }

    /** Sends the request on the prepared connection and reads the status and the body. */
    public NetResponse execute(HttpURLConnection conn) throws Exception {
        try {
            int statusCode = conn.getResponseCode();
            // The error stream can be null, in which case the body is empty.
            InputStream in = statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                // Reading stops when read returns 0 or -1.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            // Decodes the body as UTF-8 whatever charset the response declares.
            return new NetResponse(statusCode, out.toString("UTF-8"));
        } finally {
            // Runs whether reading succeeds or throws, so the connection is not reused after
            // execute.
            conn.disconnect();
        }
    }
}
