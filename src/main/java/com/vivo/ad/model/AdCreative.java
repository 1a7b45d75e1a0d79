package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.mobilead.unified.base.touch.view.SlideAreaView;

/** Creative of an ad: its type and the rules of sliding on it. */
public class AdCreative {
    private int type;
    private boolean slideUp;
    private boolean slideRight;
    private boolean useSlideArea;
    private boolean useSlideView;
    private AdPlayInfo playInfo;
    private AdPlayInfo visualInfo;
    private AdBrandInfo brandInfo;

    public int getType() {
        return type;
    }

    public boolean isSlideUp() {
        return slideUp;
    }

    public boolean isSlideRight() {
        return slideRight;
    }

    public boolean useSlideArea() {
        return useSlideArea;
    }

    public boolean useSlideView() {
        return useSlideView;
    }

    public AdPlayInfo getPlayInfo() {
        return playInfo;
    }

    public AdPlayInfo getVisualInfo() {
        return visualInfo;
    }

    public AdBrandInfo getBrandInfo() {
        return brandInfo;
    }

    /** Slide types: up (1, 12, 15, 19) and right (2, 13, 16, 20), each with a direction to keep. */
    private static boolean isSlideType(int type) {
        switch (type) {
            case 1: case 2: case 12: case 13: case 15: case 16: case 19: case 20:
                return true;
            default:
                return false;
        }
    }

    public static boolean isSlideEnabled(int clickMode) {
        return isSlideType(clickMode);
    }

    public boolean needsAngleCheck(int type) {
        return isSlideType(type);
    }

    private int styleId;
    private String videoUrl;
    private boolean videoAd;
    private boolean interactiveAd;
    private SlideAreaView slideArea;

    public int getStyleId() {
        return styleId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    /** Whether the creative has a video address to play. */
    public boolean hasPlayableVideo() {
        return !TextUtils.isEmpty(getVideoUrl());
    }

    public boolean isInteractiveAd() {
        return interactiveAd;
    }

    /** The part of the view where a slide on this creative may begin. */
    public SlideAreaView getSlideArea() {
        return slideArea;
    }
}
