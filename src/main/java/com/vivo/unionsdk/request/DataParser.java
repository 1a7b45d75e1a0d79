package com.vivo.unionsdk.request;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a request's JSON answer into the data its caller wants. */
public abstract class DataParser {

    public abstract ParsedData parseData(JSONObject json) throws JSONException;

    /** Whether the answer is parsed whatever its result code. */
    public boolean ignorResultCodeCheck() {
        return false;
    }
}
