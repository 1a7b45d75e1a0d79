package com.vivo.mobilead.manager;

/** The ads whose click opened a deep link. */
public class DeepLinkAdManager extends AdRecordManager {
    private static final DeepLinkAdManager instance = new DeepLinkAdManager();

    public static DeepLinkAdManager getInstance() {
        return instance;
    }
}
