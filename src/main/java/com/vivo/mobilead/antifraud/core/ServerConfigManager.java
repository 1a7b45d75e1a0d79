package com.vivo.mobilead.antifraud.core;

import com.vivo.mobilead.antifraud.core.settings.ConfigStore;

/** Hands out the server's upload settings, as last stored. */
public final class ServerConfigManager {
    private static final ServerConfigManager INSTANCE = new ServerConfigManager();

    public static ServerConfigManager getInstance() {
        return INSTANCE;
    }

    /** The stored settings, or null when the server has sent none. */
    public ServerConfig getConfig() {
        return ConfigStore.getInstance().load();
    }
}
