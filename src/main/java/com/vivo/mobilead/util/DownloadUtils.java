package com.vivo.mobilead.util;

/** Starts the download or deep link an ad's click asks for. */
public class DownloadUtils {
    /** Told what became of a click's download or deep link. */
    public interface DownloadListener {
    }
}
