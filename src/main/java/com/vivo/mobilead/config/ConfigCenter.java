package com.vivo.mobilead.config;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** The SDK's settings from its server: here, the creative styles whose interactive area the views may show. */
public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private final Set<Integer> supportedStyles = new HashSet<>();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void setSupportedStyles(Collection<Integer> styleIds) {
        supportedStyles.clear();
        supportedStyles.addAll(styleIds);
    }

    public synchronized boolean isStyleSupported(int styleId) {
        return supportedStyles.contains(styleId);
    }
}
