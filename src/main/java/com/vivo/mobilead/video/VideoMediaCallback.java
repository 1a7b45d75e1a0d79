package com.vivo.mobilead.video;

/** Told of an ad video's playback. */
public interface VideoMediaCallback {
    default void onVideoPrepared() {
    }

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    /** Progress in milliseconds; a listener may take it as longs. */
    default void onVideoProgress(int position, int duration) {
        onVideoProgress((long) position, (long) duration);
    }

    default void onVideoReplay() {
    }

    /** The video's cache finished in the state (0 complete). */
    default void onVideoCacheFinished(int state) {
    }

    default void onBufferingStart() {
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
