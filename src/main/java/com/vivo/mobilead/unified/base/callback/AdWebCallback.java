package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.model.AdClickData;

/** Events of an ad's web page. */
public interface AdWebCallback {
    void onWebClick(int sourceType, AdClickData adClickData);

    void onPageClosed();

    void onPageFinished();

    void onProgressChanged(int progress);
}
