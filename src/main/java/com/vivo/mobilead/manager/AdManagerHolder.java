package com.vivo.mobilead.manager;

import com.vivo.mobilead.model.AdInfo;

import org.json.JSONObject;

/** Turns the ad-info object of a server answer into an AdInfo. */
public class AdManagerHolder {
    private static final AdManagerHolder instance = new AdManagerHolder();

    public static AdManagerHolder getInstance() {
        return instance;
    }

    public AdInfo parse(JSONObject object) {
        return object == null ? null : new AdInfo(object);
    }
}
