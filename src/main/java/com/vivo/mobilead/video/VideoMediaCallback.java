package com.vivo.mobilead.video;

/** Told of an ad video's playback. */
public interface VideoMediaCallback {
    default void onVideoPrepared() {
    }

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    /** Progress in milliseconds; a listener may take it as longs in onProgress. */
    default void onVideoProgress(int position, int duration) {
        onProgress(position, duration);
    }

    default void onProgress(long position, long duration) {
    }

    default void onVideoReplay() {
    }

    /** The video's cache finished in the state (0 complete). */
    default void onVideoCacheFinished(int state) {
    }

    default void onBufferingStart() {
    }

    void onVideoCompletion();

    void onVideoError(int what, int extra, String msg);
}
