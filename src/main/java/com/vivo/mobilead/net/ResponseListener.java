package com.vivo.mobilead.net;

import com.vivo.ad.model.AdItem2;

import java.util.List;

/** Outcome of an ad-list request. */
public interface ResponseListener {
    void onSuccess(List<AdItem2> ads);

    void onFailure(int code, String message);
}
