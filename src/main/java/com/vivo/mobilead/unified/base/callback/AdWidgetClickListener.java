package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickData;

/**
 * Told of a click on a view of an ad. Callers name the one callback onClick, onWidgetClick,
 * onAdWidgetClick or onAdClick; an implementer overrides onClick, onWidgetClick or onClick with the
 * clicked area (the three call round to one another until one is overridden; area 0 when none was given).
 */
public interface AdWidgetClickListener {
    default void onClick(View view, AdClickData adClickData) {
        onWidgetClick(view, adClickData);
    }

    default void onWidgetClick(View view, AdClickData adClickData) {
        onClick(view, adClickData, 0);
    }

    default void onAdWidgetClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onAdClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    // The reward video's listener tells its parts apart; each click ends in one of the three above.
    default void onClick(View view, AdClickData adClickData, int area) {
        onClick(view, adClickData);
    }

    default void onAutoClick(AdClickData adClickData) {
        onClick(adClickData == null ? null : adClickData.view, adClickData);
    }

    default void onLinkClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onAreaClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onCoverClick(View view, AdClickData adClickData) {
        onClick(view, adClickData);
    }

    default void onLogoClick(View view, AdClickData adClickData, int area) {
        onClick(view, adClickData, area);
    }

    default void onButtonClick(View view, AdClickData adClickData, int area) {
        onClick(view, adClickData, area);
    }

    default void onInstallClick(View view, AdClickData adClickData, int area) {
        onClick(view, adClickData, area);
    }

    default void onCloseClick() {
    }

    default void onSkipClick() {
    }

    default void onMuteClick() {
    }

    default void onFeedbackClick() {
    }

    default void onDialogShow() {
    }

    default void onDialogDismiss() {
    }

    default void onResume() {
    }

    // The video's events, for a listener that follows the video.
    default void onVideoStart() {
    }

    default void onVideoPause() {
    }

    default void onVideoResume() {
    }

    default void onVideoCompletion() {
    }

    default void onVideoReplay() {
    }

    default void onVideoError(int errorType, int extra, String message) {
    }

    default void onVideoProgress(long position, long duration) {
    }

    default void onBufferingStart() {
    }

    default void onVideoCacheFinished(int state) {
    }
}
