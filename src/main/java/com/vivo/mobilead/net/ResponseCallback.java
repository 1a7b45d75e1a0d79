package com.vivo.mobilead.net;

import com.vivo.mobilead.model.AdInfo;

/** Outcome of an ad-info request. */
public interface ResponseCallback {
    void onSuccess(AdInfo adInfo);

    void onFailure(int code, String message);
}
