/*
 * Pings a URL and reports the result through a RequestCallback, returning 0 on success and 1 on
 * failure. A null URL fails at once with code 402122. When CacheManager reports a primary entry
 * for the URL, the task succeeds without any network request. Otherwise it calls
 * HttpRequest.requestWithRetry(3), and a RequestException becomes an AdError with the same code
 * and message.
 */
package com.vivo.mobilead.net;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.util.LogUtil;

import java.util.concurrent.Callable;

import app.crypto.StringDecoder;

public class UrlPingTask implements Callable<Integer> {
    private String url;
    private RequestCallback callback;

    public UrlPingTask(String webUrl, String pingUrl, RequestCallback callback) {
        this.url = pingUrl;
        this.callback = callback;
    }

    @Override
    public Integer call() throws Exception {
        if (this.url == null) {
            if (this.callback != null) {
                this.callback.onFailure(new AdError(402122, StringDecoder.decode(new byte[0], 110), (String)null, (String)null));
            }
            return 1;
        }

        // A cache hit counts as success, and no request is built.
        boolean urlValid = CacheManager.getInstance().hasPrimary(this.url);
        LogUtil.info(StringDecoder.decode(new byte[0], 9), StringDecoder.decode(new byte[0], 19) + urlValid);
        if (urlValid) {
            if (this.callback != null) {
                this.callback.onSuccess();
            }
            return 0;
        }

        RequestWrapper request = new RequestWrapper(this.url, null);
        HttpRequest httpRequest = new HttpRequest(request);

        try {
            // The response is not used. Success depends only on no RequestException being thrown.
            httpRequest.requestWithRetry(3);
            if (this.callback != null) {
                this.callback.onSuccess();
            }
        } catch (RequestException e) {
            if (this.callback != null) {
                // The AdError keeps the exception's error code and message and leaves its two
                // other fields null.
                this.callback.onFailure(new AdError(e.getErrorCode(), e.getErrorMsg(), (String)null, (String)null));
            }
            return 1;
        }

        return 0;
    }
}
