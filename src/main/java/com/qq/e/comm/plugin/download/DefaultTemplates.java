package com.qq.e.comm.plugin.download;

import app.ad.AdConfig;

/** The templates built into the app, by ad kind and id. The source holds none. */
public class DefaultTemplates {
    public static String get(AdConfig adConfig, String id) {
        return null;
    }
}
