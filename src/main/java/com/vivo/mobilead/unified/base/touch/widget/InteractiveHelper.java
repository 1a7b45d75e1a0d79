package com.vivo.mobilead.unified.base.touch.widget;

import com.vivo.mobilead.video.VideoMediaCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Times the interactive part of the reward video: the part from its start to its end time (in
 * seconds), with the configs shown at each end, and the events it went through.
 */
public class InteractiveHelper {
    private int startTime;
    private int endTime;
    private String startConfig;
    private String endConfig;
    private String configKey;
    private boolean cacheConfig;
    private boolean fullScreen;
    private int reportDelay;
    private VideoMediaCallback videoCallback;
    private boolean prepared;
    private boolean loaded;
    private long startedAt;
    private final List<String> events = new ArrayList<>();

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setStartConfig(String startConfig) {
        this.startConfig = startConfig;
    }

    public void setEndConfig(String endConfig) {
        this.endConfig = endConfig;
    }

    public void loadConfig(String key, String startConfig, String endConfig, boolean useCache) {
        this.configKey = key;
        this.cacheConfig = useCache;
        setStartConfig(startConfig);
        setEndConfig(endConfig);
    }

    public void setReportDelay(int reportDelay) {
        this.reportDelay = reportDelay;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setVideoCallback(VideoMediaCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    public void prepare() {
        prepared = true;
    }

    public void load() {
        loaded = prepared;
    }

    public void start() {
        if (loaded) {
            startedAt = System.currentTimeMillis();
            events.add(startConfig);
        }
    }

    /** How long the interactive part has played, in milliseconds. */
    public int getPlayTime() {
        return startedAt == 0 ? 0 : (int) (System.currentTimeMillis() - startedAt);
    }

    /** The position in the video, in milliseconds. */
    public int getCurrentPosition() {
        return startTime * 1000 + getPlayTime();
    }

    public List<String> getEvents() {
        return events;
    }
}
