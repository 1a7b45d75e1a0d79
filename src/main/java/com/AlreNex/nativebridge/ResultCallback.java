package com.AlreNex.nativebridge;

/**
 * Receives the outcome of a game request: whether it succeeded and its message.
 */
public interface ResultCallback {

    void onResult(boolean success, String message);
}
