package com.vivo.mobilead.unified.base.view.listener;

import android.view.View;

import com.vivo.mobilead.model.AdClickData;

/**
 * Clicks and touches on an ad view, under the names its callers use. An implementer overrides
 * onAdClick(AdClickData) or onAdAction, and may take the view's touches apart in onAdTouch.
 */
public interface AdViewListener extends AdClickListener {
    default void onAdClick(AdClickData adClickData) {
        onAdAction(adClickData);
    }

    default void onAdAction(AdClickData adClickData) {
        onAdClick(adClickData);
    }

    default void onAdTouch(View view, AdClickData adClickData) {
        onAdClick(adClickData);
    }

    default void onViewClick(View view, AdClickData adClickData) {
        onAdTouch(view, adClickData);
    }

    default void onClick(View view, AdClickData adClickData) {
        onViewClick(view, adClickData);
    }

    @Override
    default void onAdClick(View view, AdClickData adClickData) {
        onAdTouch(view, adClickData);
    }
}
