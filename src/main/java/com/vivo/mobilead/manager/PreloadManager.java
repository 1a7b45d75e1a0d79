package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdItem2;

/** The ads whose material was loaded ahead. */
public class PreloadManager extends AdRecordManager {
    private static final PreloadManager instance = new PreloadManager();

    public static PreloadManager getInstance() {
        return instance;
    }

    public boolean isPreloaded(AdItem2 adItem) {
        return isRecorded(adItem);
    }
}
