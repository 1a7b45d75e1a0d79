/*
 * Holds an ad's source and display kind, its play length, and the reward video's switches, times
 * and texts as plain fields read through getters. Only two things can be changed from outside:
 * setDuration overwrites the length, and setVideo/getVideo store and look up a VideoModel by
 * layout key. Times are int seconds, except exposureDelay, which is a long in milliseconds. A
 * caller that mixes the two must convert, so a 2-second delay reads here as 2000.
 */
package com.vivo.ad.model;

/** Source and display kind of an ad. */
public class AdInfo {
    private int sourceType;
    private int unionType;
    private int displayType;
    private int duration;
    private int maxDuration;

    public int getSourceType() {
        return sourceType;
    }

    public int getUnionType() {
        return unionType;
    }

    public int getDisplayType() {
        return displayType;
    }

    /** How long the ad plays, in seconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        // Overwrites the play length in seconds. Nothing here compares it with maxDuration or
        // rejects zero or negative values.
        this.duration = duration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    private int flags;
    private String labelText;

    public int getFlags() {
        return flags;
    }

    public String getLabelText() {
        return labelText;
    }

    // The reward video's switches and times (seconds unless named otherwise).
    private String buttonText;
    private int closeDelay;
    /**
     * May be null. The getter returns this object itself, so changes made through it show up in
     * this AdInfo as well.
     */
    private AdCountdownInfo countdownInfo;
    private int countdownMode;
    private int displayFlags;
    private int endAction;
    private long exposureDelay;
    private int featureFlags;
    private int minPlayTime;
    private int landscapeMinPlayTime;
    private int reportDelay;
    private int retryCount;
    private int skipDelay;
    private int skipRatio;
    private boolean bottomBar;
    private boolean fullScreen;
    private boolean pendingShow;
    private boolean autoPlay;
    private int templateType;
    private int templateFlag;
    /**
     * Segments are keyed by layout number. A SparseArray maps int keys without boxing and holds
     * one segment per key.
     */
    private final android.util.SparseArray<VideoModel> videos = new android.util.SparseArray<>();

    public String getButtonText() {
        return buttonText;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public AdCountdownInfo getCountdownInfo() {
        return countdownInfo;
    }

    public int getCountdownMode() {
        return countdownMode;
    }

    public int getDisplayFlags() {
        return displayFlags;
    }

    public int getEndAction() {
        return endAction;
    }

    /** Milliseconds. */
    public long getExposureDelay() {
        return exposureDelay;
    }

    public int getFeatureFlags() {
        return featureFlags;
    }

    public int getMinPlayTime() {
        return minPlayTime;
    }

    public int getLandscapeMinPlayTime() {
        return landscapeMinPlayTime;
    }

    public int getReportDelay() {
        return reportDelay;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getSkipDelay() {
        return skipDelay;
    }

    public int getSkipRatio() {
        return skipRatio;
    }

    public boolean hasBottomBar() {
        return bottomBar;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isPendingShow() {
        return pendingShow;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getTemplateFlag() {
        return templateFlag;
    }

    /** The video segment for the layout: 1 portrait, 2 landscape, 3 and 4 the same in split mode. */
    public VideoModel getVideo(int layout) {
        // Returns null when no segment was stored for that layout, such as getVideo(3) before any
        // setVideo(3, ...). Callers must handle a missing split-mode segment.
        return videos.get(layout);
    }

    public void setVideo(int layout, VideoModel video) {
        // A second segment for the same layout replaces the first, because SparseArray.put keeps
        // one value per key.
        videos.put(layout, video);
    }

    // The texts the reward video shows, as the server sends them.
    private String skipText;
    /**
     * Each text is returned exactly as stored and is null until set, so views must handle a
     * missing text.
     */
    private String completedText;
    private String countdownText;
    private String countdownTitleFormat;
    private String rewardedTitle;
    private String rewardedTip;

    public String getSkipText() {
        return skipText;
    }

    public String getCompletedText() {
        return completedText;
    }

    public String getCountdownText() {
        return countdownText;
    }

    /** A format with the seconds left to the reward. */
    public String getCountdownTitleFormat() {
        return countdownTitleFormat;
    }

    public String getRewardedTitle() {
        return rewardedTitle;
    }

    public String getRewardedTip() {
        return rewardedTip;
    }

    private String scriptName;
    private String scriptParams;

    /** The page function a smart-H5 page runs once shown, and its parameters. */
    public String getScriptName() {
        return scriptName;
    }

    public String getScriptParams() {
        return scriptParams;
    }
}
