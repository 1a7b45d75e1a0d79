/*
 * Callback for the app download lifecycle: active, failed, finished and installed.
 */
package com.adsdk.ads.nativead;

public interface DownloadListener2 {

    void appInstalled();

    void downloadActive(int i);

    void downloadFailed(int i, String error);

    void downloadFinished();

}
