package com.vivo.mobilead.manager;

/** The ads whose click started a download. */
public class DownloadAdManager extends AdRecordManager {
    private static final DownloadAdManager instance = new DownloadAdManager();

    public static DownloadAdManager getInstance() {
        return instance;
    }

    /** Download types 1 (download) and 2 (download with detail page) start a download. */
    public boolean isDownloadType(int downloadType) {
        return downloadType == 1 || downloadType == 2;
    }
}
