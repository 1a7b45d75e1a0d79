package com.vivo.mobilead.net;

import com.vivo.ad.model.AdError;

/** Outcome of a URL prefetch. */
public interface RequestCallback {
    void onSuccess();

    void onFailure(AdError error);
}
