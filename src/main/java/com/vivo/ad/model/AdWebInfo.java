package com.vivo.ad.model;

/** The web page an ad shows. */
public class AdWebInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
