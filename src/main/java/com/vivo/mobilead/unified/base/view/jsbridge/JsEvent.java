/*
 * Parses one message from the page into its action, parameter object, target and id, each read
 * from a fixed key with JsonParserUtil. AdWebView's bridge callbacks use getId as the callback
 * target for replies and getParams as the request arguments.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

public class JsEvent {
    private String action;
    private String id;
    private JSONObject params;
    private String target;

    /**
     * Reads all four fields at once and never changes them afterwards.
     */
    public JsEvent(JSONObject params) {
        this.action = JsonParserUtil.getString(StringDecryptor.decryptBase64(new byte[0], 65), params);
        this.params = JsonParserUtil.getObject(StringDecoder.decode(new byte[0], 203), params);
        this.target = JsonParserUtil.getString(StringDecoder.decode(new byte[0], 201), params);
        this.id = JsonParserUtil.getString(StringDecoder.decode(new byte[0], 69), params);
    }

    public String getId() {
        return this.id;
    }

    public JSONObject getParams() {
        return this.params;
    }

    @Override
    public String toString() {
        // Joins all four fields into one line, with action and id in quotes.
        return StringDecryptor.decryptBase64(new byte[0], 58) + this.action + '\'' + StringDecryptor.decryptBase64(new byte[0], 164) + this.params + StringDecoder.decode(new byte[0], 191) + this.id + '\'' + StringDecoder.decode(new byte[0], 52) + this.target + "'}";
    }
}
