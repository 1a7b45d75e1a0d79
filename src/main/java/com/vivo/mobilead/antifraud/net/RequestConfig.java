/*
 * Holds the name, server URL and app id of one upload target; HttpRequest posts to the URL and
 * sends the name both as the appKey header and as the request tag.
 */
package com.vivo.mobilead.antifraud.net;

/** Where an upload goes and for which app. */
public final class RequestConfig {
    final String name;
    final String serverUrl;
    final String appId;

    private RequestConfig(String name, String serverUrl, String appId) {
        this.name = name;
        this.serverUrl = serverUrl;
        this.appId = appId;
    }

    public static RequestConfig create(String name, String serverUrl, String appId) {
        return new RequestConfig(name, serverUrl, appId);
    }
}
