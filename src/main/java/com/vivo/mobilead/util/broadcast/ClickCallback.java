package com.vivo.mobilead.util.broadcast;

/** A click broadcast to an ad; callers name it onClick or onMessage, an implementer overrides one. */
public interface ClickCallback extends MessageCallback {
    default void onClick(AdBroadcastMessage message) {
        onMessage(message);
    }

    @Override
    default void onMessage(AdBroadcastMessage message) {
        onClick(message);
    }
}
