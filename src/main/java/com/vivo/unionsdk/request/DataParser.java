package com.vivo.unionsdk.request;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a request's JSON answer into the data its caller wants. */
public abstract class DataParser {

    public abstract ParsedData parseData(JSONObject json) throws JSONException;
}
