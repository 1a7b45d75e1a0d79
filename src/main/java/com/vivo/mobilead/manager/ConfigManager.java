package com.vivo.mobilead.manager;

/** Remote configuration of the ad SDK; until the server sends one, every key has its default. */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public int getStatus() {
        return 0;
    }
}
