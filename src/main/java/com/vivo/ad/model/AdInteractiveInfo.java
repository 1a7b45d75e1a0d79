package com.vivo.ad.model;

/** An interactive H5 ad: its page and the ad data the page asks for. */
public class AdInteractiveInfo {
    private final String url;
    private final String data;

    public AdInteractiveInfo(String url, String data) {
        this.url = url;
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }
}
