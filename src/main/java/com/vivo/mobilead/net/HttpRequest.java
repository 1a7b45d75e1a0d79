/*
 * Runs one HTTP exchange described by a BaseRequest and returns the parsed result, with a wrapper
 * that repeats it a bounded number of times. doRequest checks network restriction and
 * cancellation, opens the connection, sends a form-encoded body only for type 2, and treats status
 * 200 as the only success. On 200 it hands the body and headers to the request's parse method and
 * passes any non-null result to its deliver method. Every failure closes whatever streams are
 * open, disconnects, and becomes a RequestException whose code separates timeouts (40213) from
 * other failures (40216), so requestWithRetry can catch one exception type.
 */
package com.vivo.mobilead.net;

import android.net.Uri;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpRequest extends BaseRequest2 {
    /**
     * The request being executed; it supplies the URL, type, body parameters and charset name, and
     * receives the parsed result through deliver.
     */
    private BaseRequest request;

    public HttpRequest(BaseRequest request) {
        this.request = request;
    }

    /**
     * Calls doRequest until it succeeds or maxAttempts failures are reached, with no delay between
     * attempts. Only RequestException is retried, and the checks at the top of doRequest run again
     * on each attempt. If maxAttempts is zero or negative the loop never runs and the final
     * exception is thrown at once.
     */
    public Object requestWithRetry(int maxAttempts) throws RequestException {
        int attempt = 0;
        while (attempt < maxAttempts) {
            // The attempt counter is appended to the log text, so with maxAttempts 3 the messages
            // end in 0, 1 and 2.
            String message = StringDecryptor.decryptBase64(new byte[]{}, 151) + attempt;
            LogUtil.i(StringDecoder.decode(new byte[]{}, 79), message);
            try {
                return doRequest();
            } catch (RequestException e) {
                LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 156), StringDecryptor.decryptBase64(new byte[]{}, 13));
                attempt++;
            }
        }
        // The code and message of the last failure are dropped; callers always see code 40216
        // here, even when every attempt timed out with 40213.
        RequestException requestException = new RequestException(40216, StringDecoder.decode(new byte[]{}, 167));
        throw requestException;
    }

    /**
     * Performs a single exchange and returns the result of request.parse on status 200, which may
     * be null. Each non-200 status, I/O error or runtime exception ends in a RequestException
     * after cleanup.
     */
    public Object doRequest() throws RequestException {
        // The restriction check is skipped when the SDK has no context yet, so the request then
        // goes ahead.
        if (SdkManager.getInstance().getContext() != null && NetworkUtils.isNetworkRestricted(SdkManager.getInstance().getContext())) {
            throw new RequestException(40216, StringDecoder.decode(new byte[]{}, 89));
        }
        String url = this.request.getUrl();
        // Only a request that is both loaded and cancelled is rejected, with its own code 402127.
        if (this.request.isLoaded() && this.request.isCancelled()) {
            throw new RequestException(402127, StringDecoder.decode(new byte[]{}, 129));
        }
        LogUtil.i(StringDecryptor.decryptBase64(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 133) + url + StringDecoder.decode(new byte[]{}, 235));
        int type = this.request.getType();
        Uri.Builder builder = new Uri.Builder();
        // Only type 2 requests send their parameters as a form-encoded body
        if (type == 2) {
            Map params2 = this.request.getParams2();
            // A missing parameter map is treated as empty.
            if (params2 == null) {
                params2 = new HashMap();
            }
            for (Iterator iterator = params2.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
            }
        }
        String encodedQuery = builder.build().getEncodedQuery();
        LogUtil.i(StringDecryptor.decryptBase64(new byte[]{}, 98), StringDecryptor.decryptBase64(new byte[]{}, 169) + url);
        // Default message for failures; only the two timeout branches replace it.
        String errorMessage = StringDecryptor.decryptBase64(new byte[]{}, 221);
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        InputStream inputStream = null;
        try {
            connection = openConnection2(url);
            // Both limits are 10000 ms. A connect or read timeout from HttpURLConnection surfaces
            // as SocketTimeoutException, so it takes the 40213 branch.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (type == 2) {
                connection.setDoOutput(true);
                // Fixed-length streaming sends a known Content-Length and streams the body instead
                // of buffering it.
                connection.setFixedLengthStreamingMode(encodedQuery.getBytes().length);
                connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 195));
                outputStream = connection.getOutputStream();
                bufferedOutputStream = new BufferedOutputStream(outputStream);
                // getTag() is used as the charset name for the body bytes; an unknown name raises
                // UnsupportedEncodingException, which lands in the IOException branch.
                bufferedOutputStream.write(encodedQuery.getBytes(this.request.getTag()));
                bufferedOutputStream.flush();
                // The streams are closed and set to null right after writing so the cleanup in the
                // catch branches does not close them a second time.
                bufferedOutputStream.close();
                bufferedOutputStream = null;
                outputStream.close();
                outputStream = null;
            } else if (type == 1) {
                connection.setRequestMethod(StringDecryptor.decryptBase64(new byte[]{}, 212));
            }
            // Reading the header fields forces the request to be sent and the response head to be
            // read, before the status is checked.
            Map<String, String> headers = HttpUtil.flattenHeaders(connection.getHeaderFields());
            LogUtil.i(StringDecoder.decode(new byte[]{}, 112), StringDecryptor.decryptBase64(new byte[]{}, 10) + connection.getResponseCode());
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // drops out of the try block to the final throw.
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();
                Object result = this.request.parse(new HttpResponse(inputStream, headers));
                // A null parse result is not delivered but is still returned to the caller.
                if (result != null) {
                    this.request.deliver(result);
                }
                // A failed close of the response stream is only logged, so a parsed result is
                // still returned.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 82), StringDecryptor.decryptBase64(new byte[]{}, 122) + e);
                    }
                }
                connection.disconnect();
                return result;
            }
            LogUtil.i(StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 161) + "false");
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is an IOException, so it must be caught before the general
            // IOException branch to keep its 40213 code.
            LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 139), StringDecryptor.decryptBase64(new byte[]{}, 5), e);
            errorMessage = StringDecryptor.decryptBase64(new byte[]{}, 80);
            // Cleanup order is the buffered wrapper, the raw output stream, the input stream, then
            // the connection; each close failure is only logged so the later steps still run.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 131) + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e3) {
                    LogUtil.e(StringDecoder.decode(new byte[]{}, 246), StringDecryptor.decryptBase64(new byte[]{}, 154) + e3);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e4) {
                    LogUtil.e(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 164) + e4);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw new RequestException(40213, errorMessage);
        } catch (ConnectTimeoutException e) {
            // ConnectTimeoutException is also treated as a timeout and gets 40213, with its own
            // message.
            LogUtil.e(StringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 155), e);
            errorMessage = StringDecoder.decode(new byte[]{}, 167);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 40) + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e3) {
                    LogUtil.e(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 116) + e3);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e4) {
                    LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 138), StringDecryptor.decryptBase64(new byte[]{}, 6) + e4);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw new RequestException(40213, errorMessage);
        } catch (EOFException e) {
            // EOFException, such as a connection closing early, is caught ahead of IOException but
            // still reports 40216 with the default message.
            LogUtil.e(StringDecoder.decode(new byte[]{}, 11), StringDecryptor.decryptBase64(new byte[]{}, 79), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 69), StringDecryptor.decryptBase64(new byte[]{}, 87) + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e3) {
                    LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 42) + e3);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e4) {
                    LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 1) + e4);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw new RequestException(40216, errorMessage);
        } catch (IOException e) {
            // Covers the remaining I/O failures, including a malformed URL and an unsupported
            // charset name.
            LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 141), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 253) + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e3) {
                    LogUtil.e(StringDecoder.decode(new byte[]{}, 252), StringDecryptor.decryptBase64(new byte[]{}, 235) + e3);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e4) {
                    LogUtil.e(StringDecoder.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 123) + e4);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw new RequestException(40216, errorMessage);
        } catch (Exception e) {
            // Runtime exceptions, for example a ClassCastException from openConnection2, are also
            // converted into a 40216 RequestException.
            LogUtil.e(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 133), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 167) + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e3) {
                    LogUtil.e(StringDecoder.decode(new byte[]{}, 215), StringDecryptor.decryptBase64(new byte[]{}, 36) + e3);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e4) {
                    LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 45) + e4);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw new RequestException(40216, errorMessage);
        } catch (Throwable th) {
            // Anything that is not an Exception, such as an Error, gets the same cleanup and is
            // then rethrown unchanged.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 53), StringDecryptor.decryptBase64(new byte[]{}, 73) + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e3) {
                    LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 117) + e3);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e4) {
                    LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 224) + e4);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
        // Reached only for a non-200 status; the connection is closed and the default message is
        // used.
        connection.disconnect();
        throw new RequestException(40216, errorMessage);
    }

    /**
     * Opens the URL and casts the result to HttpURLConnection, so a URL with another scheme fails
     * with ClassCastException. For HTTPS connections HttpUtil.applyTlsSocketFactory is applied
     * before any request is sent.
     */
    private HttpURLConnection openConnection2(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            HttpUtil.applyTlsSocketFactory((HttpsURLConnection) connection);
        }
        return connection;
    }
}
