package com.vivo.mobilead.manager;

/** The ads whose click opened a quick app. */
public class QuickAppAdManager extends AdRecordManager {
    private static final QuickAppAdManager instance = new QuickAppAdManager();

    public static QuickAppAdManager getInstance() {
        return instance;
    }
}
