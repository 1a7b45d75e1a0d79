/*
 * Sends an IAS request to an experimental host first when the configuration enables one, and falls
 * back to the normal interceptor chain when that attempt fails. intercept picks the request type
 * from the IAS params, asks ExpConfigManager for the experimental URL, and tries sendRequest. A
 * response with an accepted status is returned at once and counted as a success. Otherwise it
 * reissues the same AdInfo through chain.proceed. sendRequest builds a bare HttpURLConnection in
 * three fixed steps: headers and timeouts, then method setup and body, then execution by AdInfo.
 */
package network.fallback;

import app.net.AdInfo;
import app.net.NetResponse;

import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.image.Log2;
import app.image.NetworkUtils;

/**
 * IAS 请求优先走实验域名，失败后降级到原链路。
 */
public class ExpHostInterceptor implements Interceptor {

    public static final String TAG = exphost.ExpTagHolder.class.getSimpleName();
    @Override
    public NetResponse intercept(Chain chain) throws Exception {
        AdInfo adInfo = chain.request();
        // Requests flagged to skip the experimental host bypass every lookup and go straight down
        // the chain.
        if (adInfo.isSkipExpHost()) {
            return chain.proceed(adInfo);
        }
        Map<String, String> params = adInfo.getIasParams();
        // Without IAS params no experimental routing applies, and control reaches the plain
        // chain.proceed at the end.
        if (params != null) {
            Log2.logInfo(TAG, "use IAS exp host");
            String ias_req_type = params.get("IAS_REQ_TYPE");
            String url = adInfo.getUrl();
            // The original URL is only checked here for being non-empty; the experimental attempt
            // uses the URL held in the config pair instead.
            if (ias_req_type != null && !TextUtils.isEmpty(url)) {
                int statusCode;
                NetResponse netResponse;
                // The normalized host is the lookup key for the experimental config, so every
                // request type queries by the same host form.
                String host = netutil.UrlUtil.normalizeHost(adInfo.getHost(), 1);
                // A request type other than "v", "c" or "mi" matches no case and falls through to
                // the plain chain.proceed below.
                switch (ias_req_type) {
                    case "v":
                        Pair<Boolean, String> v_pair = exphost.ExpConfigManager.getInstance().getExpHost(host, "v");
                        Log2.logInfo(TAG, "IAS v exp host " + v_pair);
                        // first acts as the enable flag and second as the full experimental URL;
                        // if either check fails, break leads to the normal chain without calling
                        // report methods.
                        if (v_pair.first && !TextUtils.isEmpty(v_pair.second)) {
                            try {
                                netResponse = sendRequest(v_pair.second, adInfo); // 指定域名请求
                                // A null response maps to status 0, which no acceptance test below
                                // matches, so it triggers the fallback.
                                statusCode = netResponse == null ? 0 : netResponse.getStatusCode();
                                // For "v", only 200 or 204 counts as success.
                                if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
                                    exphost.ExpConfigManager.getInstance().reportSuccess();
                                    return netResponse;
                                }
                            } catch (Exception e) {
                                Log2.logInfo(TAG, "v2 e: " + e);
                            }
                            // Reached after an unaccepted status or an exception from sendRequest;
                            // the fallback response is returned whatever its status.
                            Log2.logInfo(TAG, "v2 start downgrade");
                            netResponse = chain.proceed(adInfo);
                            statusCode = netResponse == null ? 0 : netResponse.getStatusCode();
                            // A failure is reported only when the original route succeeds, so
                            // nothing is recorded when both routes fail.
                            if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
                                exphost.ExpConfigManager.getInstance().reportFailure();
                            }
                            return netResponse;
                        }
                        break;
                    case "c":
                        Pair<Boolean, String> c_pair = exphost.ExpConfigManager.getInstance().getExpHost(host, "c");
                        Log2.logInfo(TAG, "IAS c exp host " + c_pair);
                        if (c_pair.first && !TextUtils.isEmpty(c_pair.second)) {
                            try {
                                netResponse = sendRequest(c_pair.second, adInfo); // 指定域名请求
                                statusCode = netResponse == null ? 0 : netResponse.getStatusCode();
                                // For "c", a redirect also counts when the request does not follow
                                // redirects; for example, a 302 with isFollowRedirect false is
                                // returned as-is and reported as a success.
                                if (statusCode == HttpURLConnection.HTTP_OK ||
                                        (NetworkUtils.isRedirectCode(statusCode) && !adInfo.isFollowRedirect())) {
                                    exphost.ExpConfigManager.getInstance().reportSuccess();
                                    return netResponse;
                                }
                            } catch (Exception e) {
                                Log2.logInfo(TAG, "c2 e: " + e);
                            }
                            Log2.logInfo(TAG, "c2 start downgrade");
                            netResponse = chain.proceed(adInfo);
                            statusCode = netResponse == null ? 0 : netResponse.getStatusCode();
                            if (statusCode == HttpURLConnection.HTTP_OK ||
                                    (NetworkUtils.isRedirectCode(statusCode) && !adInfo.isFollowRedirect())) {
                                exphost.ExpConfigManager.getInstance().reportFailure();
                            }
                            return netResponse;
                        }
                        break;
                    case "mi":
                        Pair<Boolean, String> mi_pair = exphost.ExpConfigManager.getInstance().getExpHost(host, "mi");
                        Log2.logInfo(TAG, "IAS mi exp host " + mi_pair);
                        if (mi_pair.first && !TextUtils.isEmpty(mi_pair.second)) {
                            try {
                                netResponse = sendRequest(mi_pair.second, adInfo); // 指定域名请求
                                statusCode = netResponse == null ? 0 : netResponse.getStatusCode();
                                // For "mi", only 200 counts; a 204 here goes to the fallback.
                                if (statusCode == HttpURLConnection.HTTP_OK) {
                                    exphost.ExpConfigManager.getInstance().reportSuccess();
                                    return netResponse;
                                }
                            } catch (Exception e) {
                                Log2.logInfo(TAG, "mi e: " + e);
                            }
                            Log2.logInfo(TAG, "mi start downgrade");
                            netResponse = chain.proceed(adInfo);
                            statusCode = netResponse == null ? 0 : netResponse.getStatusCode();
                            if (statusCode == HttpURLConnection.HTTP_OK) {
                                exphost.ExpConfigManager.getInstance().reportFailure();
                            }
                            return netResponse;
                        }
                        break;
                }
            }
        }
        // Default route for skipped, unconfigured or unmatched requests: no experimental attempt
        // and no report call.
        return chain.proceed(adInfo);
    }

    /**
     * Headers and timeouts are set before configureConnection, because writing a POST body opens
     * the connection, and request properties cannot change after that. The possibly replaced
     * connection returned by configureConnection is the one handed to execute.
     */
    public final NetResponse sendRequest(String exp_url, AdInfo adInfo) throws Exception {
        URL url = new URL(exp_url);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        addHeaders(adInfo, conn);
        conn = configureConnection(adInfo, url, conn);
        return adInfo.execute(conn);
    }

    /**
     * Expects getHeaders to return a non-null map, because it is iterated without a check.
     */
    public final HttpURLConnection addHeaders(AdInfo adInfo, HttpURLConnection conn) {
        // 添加header
        Map<String, String> headers = adInfo.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
        // Set after the request's own headers, so it replaces any entry of the same name from the
        // map.
        conn.setRequestProperty(netutil.HeaderUtil.getHeaderName(), netutil.HeaderUtil.getHeaderValue());
        // 配置连接
        if (adInfo.getConnectTimeout() > 0) {
            conn.setConnectTimeout(adInfo.getConnectTimeout());
        } else {
            conn.setConnectTimeout(30 * 1000);
        }
        if (adInfo.getReadTimeout() > 0) {
            conn.setReadTimeout(adInfo.getReadTimeout());
        } else {
            conn.setReadTimeout(30 * 1000);
        }
        return conn;
    }

    /**
     * Only POST and GET are handled; any other method returns the connection unchanged with no
     * body and default redirect behavior.
     */
    public final HttpURLConnection configureConnection(AdInfo adInfo, URL url, HttpURLConnection conn) throws Exception {
        switch (adInfo.getMethod()) {
            case POST:
                conn.setDoOutput(true);
                // Chunked mode must be chosen before the output stream is opened; a length of 0
                // lets HttpURLConnection use its default chunk size.
                if (adInfo.isChunked()) {
                    // 开启chunk
                    conn.setChunkedStreamingMode(0);
                }
                byte b[] = adInfo.getBody();
                // A null or empty body writes nothing, so the connection is first opened later, by
                // execute.
                if (b != null && b.length > 0) {
                    // try-with-resources closes the buffered stream, which also flushes it into
                    // the connection stream.
                    try (OutputStream out = new BufferedOutputStream(conn.getOutputStream())) {
                        out.write(b);
                        out.flush();
                    } catch (Exception e) {
                        // The connection is closed before the exception is rethrown, and intercept
                        // catches it to start the fallback.
                        conn.disconnect();
                        throw e;
                    }
                }
                break;
            case GET:
                Log2.logValues(url.toString());
                boolean isFollowRedirect = adInfo.isFollowRedirect();
                conn.setInstanceFollowRedirects(isFollowRedirect);
                if (isFollowRedirect) {
                    // prepareConnection may return a different connection, which is why the result
                    // is assigned back to conn and returned.
                    conn = NetworkUtils.prepareConnection(conn);
                }
                break;
        }
        return conn;
    }
}
