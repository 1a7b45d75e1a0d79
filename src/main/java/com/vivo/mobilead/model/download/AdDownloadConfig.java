package com.vivo.mobilead.model.download;

/** The download config under the name the template views use. */
public class AdDownloadConfig extends DownloadConfig {
}
