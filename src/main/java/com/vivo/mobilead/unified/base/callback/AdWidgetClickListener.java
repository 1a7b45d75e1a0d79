package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickData;

/**
 * Told of a click on a view of an ad. Callers name the one callback onClick, onWidgetClick,
 * onAdWidgetClick or onAdClick; an implementer overrides onClick or onWidgetClick.
 */
public interface AdWidgetClickListener {
    default void onClick(View view, AdClickData adClickData) {
        onWidgetClick(view, adClickData);
    }

    default void onWidgetClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onAdWidgetClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onAdClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }
}
