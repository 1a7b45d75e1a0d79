package com.vivo.unionsdk.feature;

/** Whether the SDK's optional features (extended device ids in reports) are on; on by default. */
public class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();
    private boolean enabled = true;

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
