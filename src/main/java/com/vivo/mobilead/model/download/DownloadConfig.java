package com.vivo.mobilead.model.download;

/** How a click starts a download; the click views pass the default. */
public class DownloadConfig {
    public static final int DEFAULT = 0;
    public static final int clickMode = DEFAULT;
}
