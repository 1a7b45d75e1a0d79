package com.vivo.mobilead.video;

/** Told of an ad video's playback. */
public interface VideoMediaCallback {
    default void onVideoPrepared() {}

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoProgress(int position, int duration);

    void onVideoCompletion();

    void onVideoError(int what, int extra, String msg);
}
