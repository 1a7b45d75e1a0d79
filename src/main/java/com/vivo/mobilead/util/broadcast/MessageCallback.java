package com.vivo.mobilead.util.broadcast;

/** Receives the in-app broadcast messages of one payload. */
public interface MessageCallback {
    void onMessage(AdBroadcastMessage message);
}
