/*
 * Builds an ad-server HTTP request and decodes its JSON reply. The constructor adds device info to
 * the parameter map. `getUrl` passes that map through `NativeManager` once and caches the result:
 * type 1 merges the map into the query string, and other types keep it apart for `getParams2`.
 * `parse` decodes the body with a charset read from the response headers, then hands the JSON to
 * the optional parser.
 */
package com.vivo.mobilead.net;

import android.text.TextUtils;

import com.vivo.mobilead.manager.AdLoadManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.parser.JsonResponseParser;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedRequest extends BaseRequest {
    private JsonResponseParser responseParser;
    protected HashMap<String, String> params;
    private String cachedUrl;
    /**
     * A null map is replaced by an empty `HashMap` so that device info can always be written into
     * it.
     */
    public EncryptedRequest(int type, String url, HashMap<String, String> params,
                    RequestInfo requestInfo, JsonResponseParser responseParser) {
        super(type, url, requestInfo);
        this.params = params;
        this.responseParser = responseParser;
        // Starts as loaded, and `getUrl` may later clear this if the native parameter step fails.
        this.setLoaded(true);
        if (this.params == null) {
            this.params = new HashMap();
        }

        RequestParams.fillDeviceInfo(this.params);
    }

    @Override
    public Object parse(HttpResponse response) throws RequestException {
        try {
            byte[] body;
            try {
                body = HttpUtil.readBytes(response.inputStream);
            } catch (IOException e) {
                // A read failure leaves an empty body, so decoding goes on and any failure is
                // raised at the JSON step.
                body = new byte[0];
                e.printStackTrace();
            }

            // The charset comes from a header value. An unsupported name makes the next line throw
            // `UnsupportedEncodingException`, which ends at the final `RequestException`.
            String charset = HttpUtil.getCookieValue(response.headers, StringDecryptor.decryptBase64(new byte[]{}, 174));
            String text = new String(body, charset);
            String json;
            JSONObject object;

            // JSON syntax errors map to code 402120, and any other failure in this block maps to
            // 402121.
            try {
                json = HttpUtil.passThrough(text);
                object = new JSONObject(json);
                LogUtil.d(StringDecoder.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 190) + json);
            } catch (JSONException e) {
                LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 47), StringDecryptor.decryptBase64(new byte[]{}, 187), e);
                throw new RequestException(402120, StringDecoder.decode(new byte[]{}, 207));
            } catch (Exception e) {
                LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 127), e);
                throw new RequestException(402121, StringDecoder.decode(new byte[]{}, 35));
            }

            // Without a parser a valid reply yields null. A `JSONException` thrown by the parser
            // is logged at the outer catch.
            return this.responseParser != null ? this.responseParser.parse(object) : null;
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 214), StringDecryptor.decryptBase64(new byte[]{}, 233), e);
        } catch (JSONException e) {
            LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 174), e);
        }

        // Reached only after an outer catch has logged, so encoding and parser errors both surface
        // as 402121.
        throw new RequestException(402121, StringDecoder.decode(new byte[]{}, 1));
    }

    @Override
    public Map<String, String> getParams2() {
        // Returns the live map, which `getUrl` may replace with the native result.
        return this.params;
    }

    @Override
    public String getUrl() {
        // The URL is computed once. An empty result is not cached, so it is computed again on the
        // next call.
        if (TextUtils.isEmpty(this.cachedUrl)) {
            String url = super.getUrl();
            boolean loaded = true;
            if (this.getType() == 1) {
                // Nothing catches a failure in this branch, so it propagates and the loaded flag
                // is not updated.
                this.cachedUrl = RequestParams.appendParams(url, this.params = NativeManager.getInstance().getParams(SdkManager.getInstance().getContext(), this.params, url));
                LogUtil.d(StringDecoder.decode(new byte[]{}, 197), StringDecryptor.decryptBase64(new byte[]{}, 42) + url);
            } else {
                // The URL stays bare, and the reworked parameters travel separately through
                // `getParams2`.
                this.cachedUrl = url;

                try {
                    this.params = NativeManager.getInstance().getParams(SdkManager.getInstance().getContext(), this.params, cachedUrl);
                } catch (Throwable th) {
                    // The earlier map is kept, and three of its values go into the failure report.
                    String ct = "";
                    String post = "";
                    String partner = "";
                    if (params != null) {
                        ct = params.get(StringDecoder.decode(new byte[]{}, 96));
                        post = params.get(StringDecryptor.decryptBase64(new byte[]{}, 133));
                        partner = params.get(StringDecoder.decode(new byte[]{}, 80));
                    }
                    AdLoadManager.getInstance().report(th, true, ct, post, partner);
                    VOpenLog.w(StringDecryptor.decryptBase64(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 212) + th.getMessage());
                    loaded = false;
                }
            }
            // Only written when the URL is computed, so a failed native step marks the request as
            // not loaded.
            setLoaded(loaded);
        }

        return this.cachedUrl;
    }
}
