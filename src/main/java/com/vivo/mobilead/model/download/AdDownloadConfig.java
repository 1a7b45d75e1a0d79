package com.vivo.mobilead.model.download;

/** The download config under the name the template views use. */
public class AdDownloadConfig extends DownloadConfig {
    /** Where a click came from: the ad's page or one of its views. */
    public static final int PAGE_CLICK = 1;
    public static final int VIEW_CLICK = 2;
}
