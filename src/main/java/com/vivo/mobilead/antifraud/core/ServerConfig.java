/*
 * An immutable pair of upload settings that ConfigStore.load builds from stored preferences.
 */
package com.vivo.mobilead.antifraud.core;

/** The upload settings the server sent. */
public final class ServerConfig {
    private final int maxRetry;
    /**
     * True when the stored flag was any nonzero int.
     */
    private final boolean disabled;

    public ServerConfig(int maxRetry, boolean disabled) {
        this.maxRetry = maxRetry;
        this.disabled = disabled;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
