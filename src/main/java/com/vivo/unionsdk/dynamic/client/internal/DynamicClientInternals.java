package com.vivo.unionsdk.dynamic.client.internal;

/**
 * How the client runs: standalone (inside the maker's own app) or enabled as a downloaded plugin module.
 * The built-in client runs in the game and is neither.
 */
public class DynamicClientInternals {
    private static final DynamicClientInternals INSTANCE = new DynamicClientInternals();
    private boolean standalone;
    private boolean enabled;
    private int version = 4771;

    public static DynamicClientInternals getInstance() {
        return INSTANCE;
    }

    public boolean isStandalone() {
        return standalone;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getVersion() {
        return version;
    }
}
