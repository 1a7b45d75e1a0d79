package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickData;

/** Clicks on the parts of an ad: its button and its area. */
public interface AdClickCallback {
    void onButtonClick(View view, AdClickData adClickData, int area);

    void onAreaClick(View view, AdClickData adClickData, int area);
}
