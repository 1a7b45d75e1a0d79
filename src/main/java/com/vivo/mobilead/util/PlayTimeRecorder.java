package com.vivo.mobilead.util;

/** The play time last recorded when a reward video was clicked or closed. */
public class PlayTimeRecorder {
    private static final PlayTimeRecorder instance = new PlayTimeRecorder();
    private long playTime;

    public static PlayTimeRecorder getInstance() {
        return instance;
    }

    public void record(long playTime) {
        this.playTime = playTime;
    }
}
