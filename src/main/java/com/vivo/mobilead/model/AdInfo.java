package com.vivo.mobilead.model;

import org.json.JSONObject;

/** Ad info the server answers to an ad-info request. */
public class AdInfo {
    private final JSONObject data;

    public AdInfo(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }
}
