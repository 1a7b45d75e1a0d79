package com.vivo.ad.model;

/** The deep link an ad opens. */
public class AdDeepLinkInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
