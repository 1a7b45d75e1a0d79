/*
 * Handles a streamed HTTP response by working out its content length and handing the body stream
 * to CacheManager under the request URL. The constructor passes 1 and the URL to BaseRequest and
 * keeps its own copy of the URL as the cache key. parse runs inside a static lock, so responses
 * are parsed one at a time across all instances.
 */
package com.vivo.mobilead.net;

import android.text.TextUtils;

import com.vivo.mobilead.archive.CacheManager;

import java.io.IOException;
import java.util.Map;

import app.crypto.StringDecryptor;

public class StreamRequest extends BaseRequest<StreamRequest.StreamResult> {
    /**
     * Static lock shared by every instance, used only to serialize parse.
     */
    private static byte[] lock = new byte[0];
    private String url2;
    public StreamRequest(String url, RequestInfo info) {
        super(1, url, info);
        this.url2 = url;
    }

    @Override
    public StreamRequest.StreamResult parse(HttpResponse response) {
        synchronized (lock) {
            StreamResult result = new StreamResult();
            try {
                if (response != null && response.inputStream != null) {
                    // available() only gives bytes readable without blocking, so it may be 0; an
                    // IOException is ignored and leaves 0.
                    result.contentLength = response.inputStream.available();
                }
            } catch (IOException e) {
            }

            try {
                // A zero length falls back to a response header, where the tested key and the read
                // key come from two separate StringDecryptor calls; a non-numeric value throws and
                // is swallowed, leaving 0.
                if (result.contentLength == 0 && response != null) {
                    Map<String, String> header = response.headers;
                    if (header != null) {
                        if (header.containsKey(StringDecryptor.decryptBase64(new byte[]{},
                                175))) {
                            String contentLength = response.headers.get(StringDecryptor.decryptBase64(
                                    new byte[]{}, 241));
                            if (!TextUtils.isEmpty(contentLength)) {
                                result.contentLength = Long.parseLong(contentLength);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            if (response != null && response.inputStream != null) {
                // The stream goes to the cache after the length is taken; StreamResult carries
                // only the length, not the body.
                CacheManager.getInstance().putFile(url2, response.inputStream);
            }
            return result;
        }
    }

    @Override
    public Map<String, String> getParams2() {
        return null;
    }

    public static class StreamResult {
        public long contentLength;
    }
}
