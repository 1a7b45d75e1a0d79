package com.vivo.mobilead.video;

/** Told of an ad video's playback. */
public interface VideoMediaCallback {
    default void onVideoPrepared() {}

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    default void onVideoProgress(int position, int duration) {
        onProgress(position, duration);
    }

    default void onProgress(long position, long duration) {}

    default void onVideoReplay() {}

    default void onBufferingStart() {}

    default void onVideoCacheFinished(int state) {}

    void onVideoCompletion();

    void onVideoError(int what, int extra, String msg);
}
