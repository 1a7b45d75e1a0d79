/*
 * Reports whether a URL responds with a success or redirect status. It opens an HttpURLConnection,
 * issues the request and reads only the response code. When a context exists and the device is
 * offline, it returns false without connecting. Each exit path passes the connection to
 * releaseConnection with a tag and message chosen for that outcome, and these are logged only if
 * disconnecting throws. Before use, HTTPS connections receive the socket factory set by
 * HttpUtil.applyTlsSocketFactory.
 */
package com.vivo.mobilead.net;

import android.content.Context;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.archive.IoUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.SettingsHelper;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class UrlChecker extends BaseRequest2 {
    public UrlChecker() {
    }

    public boolean isUrlReachable(String url) {
        Context context = SdkManager.getInstance().getContext();
        // When there is no context, the offline check is skipped and the request is attempted
        // anyway.
        if (context != null && NetworkUtils.isOffline(SdkManager.getInstance().getContext())) {
            return false;
        }
        HttpURLConnection conn = null;
        boolean result = false;
        // each outcome reports a failed release with its own tag and message
        String releaseTag;
        String releaseMessage;
        try {
            try {
                URL u = new URL(url);
                conn = this.openConnection(u);
                // Connect and read each have a 10-second limit, so one check can block for about
                // 20 seconds.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(false);
                conn.setUseCaches(false);
                conn.setRequestMethod(StringDecryptor.decryptBase64(new byte[0], 230));
                conn.setRequestProperty(StringDecoder.decode(new byte[0], 191), SettingsHelper.getInstance().getClientInfo());
                // getResponseCode sends the request and blocks until the status line arrives or a
                // timeout throws.
                int code = conn.getResponseCode();
                LogUtil.debug(StringDecoder.decode(new byte[0], 48), StringDecryptor.decryptBase64(new byte[0], 79) + code);
                // Any code from 200 to 399 counts as reachable, so 301 gives true and 404 gives
                // false.
                result = code >= 200 && code <= 399;
                releaseTag = StringDecryptor.decryptBase64(new byte[0], 157);
                releaseMessage = StringDecoder.decode(new byte[0], 249);
            } catch (EOFException e) {
                LogUtil.error(StringDecryptor.decryptBase64(new byte[0], 234), StringDecryptor.decryptBase64(new byte[0], 39), e);
                releaseTag = StringDecoder.decode(new byte[0], 226);
                releaseMessage = StringDecryptor.decryptBase64(new byte[0], 132);
            } catch (IOException e) {
                LogUtil.error(StringDecryptor.decryptBase64(new byte[0], 129), StringDecryptor.decryptBase64(new byte[0], 66), e);
                releaseTag = StringDecryptor.decryptBase64(new byte[0], 29);
                releaseMessage = StringDecoder.decode(new byte[0], 116);
            } catch (Exception e) {
                LogUtil.error(StringDecryptor.decryptBase64(new byte[0], 136), StringDecryptor.decryptBase64(new byte[0], 27), e);
                releaseTag = StringDecryptor.decryptBase64(new byte[0], 48);
                releaseMessage = StringDecryptor.decryptBase64(new byte[0], 201);
            }
        } catch (Throwable t) {
            releaseConnection(conn, StringDecryptor.decryptBase64(new byte[0], 127), StringDecryptor.decryptBase64(new byte[0], 63));
            throw t;
        }
        releaseConnection(conn, releaseTag, releaseMessage);
        return result;
    }

    /**
     * A failure while disconnecting is logged with the tag, the message and the exception, and is
     * not thrown.
     */
    private static void releaseConnection(HttpURLConnection conn, String tag, String message) {
        try {
            IoUtils.closeQuietly((Closeable) null);
            IoUtils.closeQuietly((Closeable) null);
            if (conn != null) {
                conn.disconnect();
            }
        } catch (Exception e) {
            LogUtil.error(tag, message + e);
        }
    }

    private HttpURLConnection openConnection(URL url) throws IOException {
        // openConnection does not connect yet, so the timeouts and headers set by the caller apply
        // to the first request.
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        if (conn instanceof HttpsURLConnection) {
            HttpUtil.applyTlsSocketFactory((HttpsURLConnection)conn);
        }

        return conn;
    }
}
