package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickData;

/** Clicks on the parts of an ad: its button and its area, each a click under another name. */
public interface AdClickCallback {
    void onClick(View view, AdClickData adClickData);

    default void onButtonClick(View view, AdClickData adClickData, int area) {
        onClick(view, adClickData);
    }

    default void onAreaClick(View view, AdClickData adClickData, int area) {
        onClick(view, adClickData);
    }

    default void onConvertClick(View view, AdClickData adClickData, int area) {
        onClick(view, adClickData);
    }

    default void onButtonClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onAreaClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onCoverClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onViewClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onClick(AdClickData adClickData) {
        onClick(null, adClickData);
    }

    default void onAdClick(AdClickData adClickData) {
        onClick(null, adClickData);
    }

    default void onInteractionClick(AdClickData adClickData) {
        onClick(null, adClickData);
    }
}
