/*
 * Sends one HTTP request as a SafetyTask and reports the outcome through a DataLoadListener.
 * doTask opens a connection to url and, if params is set, adds a signature pair and writes the
 * params as a form or JSON body. It then either parses a 200 response as JSON with the DataParser
 * or hands the raw stream to a DataLoadCallback. Failures become LoadError values of type 0, 1 or
 * 2, and every exit path after opening closes the stream and disconnects. Nothing is sent while
 * UnionSdkBootstrap reports the SDK disabled.
 */
package com.vivo.unionsdk.request;

import android.text.TextUtils;

import com.vivo.unionsdk.session.UnionSdkBootstrap;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

public class HttpRequestTask extends SafetyTask {

    private HashMap<String, String> params;
    private String url;
    private DataLoadListener listener;
    private DataParser parser;
    private boolean jsonBody = false;
    /**
     * A value of 1 selects one request method; any other value selects the other.
     */
    private int requestMethod;

    private static final Charset ENCODING = StandardCharsets.UTF_8;

    public HttpRequestTask(HashMap<String, String> params, int requestMethod,
                           String url, DataLoadListener listener, DataParser parser) {
        this.params = params;
        this.url = url;
        this.listener = listener;
        this.parser = parser;
        this.requestMethod = requestMethod;
    }

    /**
     * Writes key=value pairs, each followed by '&', with keys and values URL-encoded as UTF-8; a
     * null value becomes empty. Example: {a=1, b=x y} gives a=1&b=x+y& in the map's iteration
     * order, and an empty map gives an empty string.
     */
    private String encodeParams(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), ENCODING.name()));
                encodedParams.append('=');
                encodedParams.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), ENCODING.name()));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            return "";
        }
    }

    @Override
    public void doTask() {
        // A disabled SDK ends the task without calling the listener.
        if (!UnionSdkBootstrap.getInstance().isEnabled()) {
            return;
        }
        HttpURLConnection connection = null;
        InputStream in = null;

        try {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (requestMethod == 1) {
                    connection.setRequestMethod(StringDecryptor.decryptBase64(new byte[0], 78));
                } else {
                    connection.setRequestMethod(StringDecryptor.decryptBase64(new byte[0], 179));
                }
                // Only the connect timeout is set; reads keep the HttpURLConnection default.
                connection.setConnectTimeout(5000);
                connection.setDoInput(true);
                connection.setInstanceFollowRedirects(true);
                if (jsonBody) {
                    connection.setRequestProperty(StringDecryptor.decryptBase64(new byte[0], 215), StringDecryptor.decryptBase64(new byte[0], 0));
                }
                // A body is written only when params is non-null; otherwise the request sends no
                // output.
                if (params != null) {
                    String[] sign = UrlHelpers.getSignParamForPostRequest(params);
                    String signKey = null, signValue = null;

                    // If the signature helper returns fewer than two items, no pair is added. Any
                    // pair that is added goes into the caller's map and remains there after the
                    // task.
                    if (sign.length > 1) {
                        signKey = sign[0];
                        signValue = sign[1];
                    }
                    if (!TextUtils.isEmpty(signKey) && !TextUtils.isEmpty(signValue)) {
                        params.put(signKey, signValue);
                    }
                    connection.setDoOutput(true);
                    PrintWriter writer = new PrintWriter(connection.getOutputStream());
                    if (jsonBody) {
                        JSONObject jsonObj = new JSONObject(params);
                        writer.write(jsonObj.toString());
                    } else {
                        writer.write(encodeParams(params));
                    }
                    writer.flush();
                    writer.close();
                }
                // The JSON route needs both status 200 and a parser. A 200 with no parser falls
                // through to the raw-stream or failure branches.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && parser != null) {
                    in = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, ENCODING));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line).append(StringDecoder.decode(new byte[0], 173));
                    }
                    // An exception from building the JSON, from the parser, or from
                    // onDataLoadSucceeded itself is reported as LoadError(1) and does not reach
                    // the outer handler.
                    try {
                        ParsedData data = parser.parseData(new JSONObject(builder.toString()));
                        if (listener != null) {
                            listener.onDataLoadSucceeded(data);
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.onDataLoadFailed(new LoadError(1));
                        }
                        LOG.e(StringDecoder.decode(new byte[0], 109), StringDecoder.decode(new byte[0], 178), e);
                    }
                } else if (listener instanceof DataLoadCallback) {
                    // the callback consumes the raw stream itself
                    in = connection.getInputStream();
                    // The stream stays open while onDataLoaded runs and is closed only after it
                    // returns, so the callback must finish reading before it returns.
                    if (in == null) {
                        listener.onDataLoadFailed(new LoadError(2));
                    } else {
                        DataLoadCallback callback = (DataLoadCallback) listener;
                        callback.onDataLoaded(in);
                    }
                } else if (listener != null) {
                    listener.onDataLoadFailed(new LoadError(2));
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onDataLoadFailed(new LoadError(0));
                }
                LOG.e(StringDecoder.decode(new byte[0], 176), StringDecryptor.decryptBase64(new byte[0], 129), e);
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ioe) {
                        LOG.e(StringDecoder.decode(new byte[0], 48), StringDecryptor.decryptBase64(new byte[0], 61), ioe);
                        if (listener != null) {
                            // A close failure reports a failure with a null LoadError, which can
                            // follow an earlier success or failure callback.
                            listener.onDataLoadFailed(null);
                        }
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                return;
            }
        } catch (Throwable t) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
                    LOG.e(StringDecoder.decode(new byte[0], 113), StringDecryptor.decryptBase64(new byte[0], 91), ioe);
                    if (listener != null) {
                        listener.onDataLoadFailed(null);
                    }
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw t;
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                LOG.e(StringDecoder.decode(new byte[0], 243), StringDecoder.decode(new byte[0], 244), e);
                if (listener != null) {
                    listener.onDataLoadFailed(null);
                }
            }
        }
        // connection is non-null here, because a failure to open it would have returned from the
        // inner catch.
        connection.disconnect();
    }
}
