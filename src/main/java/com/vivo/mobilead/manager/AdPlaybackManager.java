package com.vivo.mobilead.manager;

/** Whether ad playback may run: paused while the app is in the background. */
public class AdPlaybackManager {
    private static final AdPlaybackManager instance = new AdPlaybackManager();
    private volatile boolean playbackActive = true;
    private volatile boolean paused;
    // a downloaded app's installer opens by itself
    private final boolean autoInstall = true;

    public static AdPlaybackManager getInstance() {
        return instance;
    }

    public void pausePlayback() {
        paused = true;
    }

    public void resumePlayback() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPlaybackActive(boolean active) {
        this.playbackActive = active;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public boolean isPlaybackActive() {
        return playbackActive;
    }
}
