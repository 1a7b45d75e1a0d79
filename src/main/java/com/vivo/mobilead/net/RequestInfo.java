package com.vivo.mobilead.net;

/** Receives the parsed result of a request. */
public interface RequestInfo {
    void onResult(Object result);
}
