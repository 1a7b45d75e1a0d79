/*
 * Callback for a video ad's playback: load, error with a code and message, start, continue, pause,
 * completion and progress.
 */
package com.adsdk.ads.nativead;

/**
 * 视频广告监听器
 */

public interface VideoAdListener {
    /**
     * 视频加载回调
     */
    void onVideoLoad();

    /**
     * 视频广告播放错误回调
     */
    void onVideoError(int code, String message);

    /**
     * 视频播放完成后回调
     */
    void onVideoAdComplete();

    /**
     * 视频广告开始播放。
     */
    void onVideoAdStartPlay();

    /**
     * 视频广告继续播放。
     */
    void onVideoAdContinuePlay();

    /**
     * 视频暂停状态。
     */
    void onVideoAdPaused();

    /**
     * Takes two long values: the current play position and the buffered position.
     */
    void onProgressUpdate(long playCurrentSeconds, long playBufferedSeconds);
}
