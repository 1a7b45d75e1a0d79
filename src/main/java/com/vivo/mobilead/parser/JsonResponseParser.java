/*
 * Wraps the abstract parseResponse in a null check, so subclasses called through parse() always
 * receive a non-null JSON object.
 */
package com.vivo.mobilead.parser;

import app.crypto.StringDecoder;

import com.vivo.mobilead.net.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser extends ParserBase {

    /**
     * A null input throws code 402123 before any subclass code runs.
     */
    public Object parse(JSONObject jsonObject) throws RequestException, JSONException {
        if (jsonObject == null) {
            throw new RequestException(402123, StringDecoder.decode(new byte[]{}, 103));
        }
        return parseResponse(jsonObject);
    }

    public abstract Object parseResponse(JSONObject jsonObject) throws RequestException, JSONException;
}
