package com.vivo.mobilead.video;

/** Told of an ad video's playback. */
public interface VideoMediaCallback {
    void onVideoPrepared();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    default void onVideoProgress(int position, int duration) {
        onVideoProgress((long) position, (long) duration);
    }

    void onVideoCompletion();

    default void onVideoError(int what, int extra, String msg) {
        onError(what, extra, msg);
    }

    /** jsbridge.AdWebView's names: onError for onVideoError, the long form of onVideoProgress; buffering and stop. */
    default void onError(int what, int extra, String msg) {
    }

    default void onVideoProgress(long position, long duration) {
    }

    default void onVideoBuffer(int percentage) {
    }

    default void onVideoStop() {
    }
}
