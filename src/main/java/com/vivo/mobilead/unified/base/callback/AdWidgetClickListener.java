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

    /** An area click is the one callback under another name. */
    default void onAreaClick(View view, AdClickData adClickData) {
        onWidgetClick(view, adClickData);
    }

    // The other clicks and the video events a listener may take; by default it lets them pass.
    default void onAutoClick(AdClickData adClickData) {}

    default void onLinkClick(View view, AdClickData adClickData) {}

    default void onLogoClick(View view, AdClickData adClickData, int area) {}

    default void onButtonClick(View view, AdClickData adClickData, int area) {}

    default void onClick(View view, AdClickData adClickData, int area) {}

    default void onCoverClick(View view, AdClickData adClickData) {}

    default void onInstallClick(View view, AdClickData adClickData, int area) {}

    default void onCloseClick() {}

    default void onSkipClick() {}

    default void onMuteClick() {}

    default void onFeedbackClick() {}

    default void onDialogShow() {}

    default void onDialogDismiss() {}

    default void onResume() {}

    default void onVideoStart() {}

    default void onVideoPause() {}

    default void onVideoResume() {}

    default void onVideoCompletion() {}

    default void onVideoReplay() {}

    default void onVideoError(int errorType, int extra, String message) {}

    default void onProgress(long position, long duration) {}

    default void onBufferingStart() {}

    default void onVideoCacheFinished(int state) {}
}
