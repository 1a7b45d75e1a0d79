package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickData;

/**
 * Clicks on the parts of an ad: its button, its area, a converting page, its cover, an
 * interaction. The callers use several names for one click; each ends in onClick(View, AdClickData).
 */
public interface AdClickCallback {
    void onClick(View view, AdClickData adClickData);

    default void onClick(AdClickData adClickData) {
        onClick(adClickData == null ? null : adClickData.view, adClickData);
    }

    default void onButtonClick(View view, AdClickData adClickData, int area) {
        onClick(view, adClickData);
    }

    default void onButtonClick(View view, AdClickData adClickData) {
        onButtonClick(view, adClickData, 0);
    }

    default void onAreaClick(View view, AdClickData adClickData, int area) {
        onClick(view, adClickData);
    }

    default void onAreaClick(View view, AdClickData adClickData) {
        onAreaClick(view, adClickData, 0);
    }

    default void onConvertClick(View view, AdClickData adClickData, int area) {
        onAreaClick(view, adClickData, area);
    }

    default void onCoverClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onViewClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onInteractionClick(AdClickData adClickData) {
        onClick(adClickData);
    }

    default void onAdClick(AdClickData adClickData) {
        onClick(adClickData);
    }
}
