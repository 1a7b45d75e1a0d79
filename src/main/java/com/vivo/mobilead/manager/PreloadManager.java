package com.vivo.mobilead.manager;

/** The ads whose material was loaded ahead. */
public class PreloadManager extends AdRecordManager {
    private static final PreloadManager instance = new PreloadManager();

    public static PreloadManager getInstance() {
        return instance;
    }
}
