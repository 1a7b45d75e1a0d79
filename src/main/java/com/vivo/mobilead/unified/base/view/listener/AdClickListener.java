package com.vivo.mobilead.unified.base.view.listener;

import android.view.View;

import com.vivo.mobilead.model.AdClickData;

/** Clicks on an ad view. */
public interface AdClickListener {
    void onAdClick(View view, AdClickData adClickData);
}
