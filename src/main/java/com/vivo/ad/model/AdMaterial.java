package com.vivo.ad.model;

import java.util.List;

/** The creative of an ad: its image addresses. */
public class AdMaterial {
    private final List<String> imageUrls;

    public AdMaterial(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    private AdInfo adInfo;

    public AdInfo getAdInfo() {
        return adInfo;
    }

    private AdCreative creative;
    private int videoFlag;
    private int skipRatio;

    public AdCreative getCreative() {
        return creative;
    }

    public void setCreative(AdCreative creative) {
        this.creative = creative;
    }

    /** 1 when the material has a video. */
    public int getVideoFlag() {
        return videoFlag;
    }

    public String getVideoUrl() {
        return creative == null ? null : creative.getVideoUrl();
    }

    public int getSkipRatio() {
        return skipRatio;
    }

    private boolean appAd;

    /** Whether the material advertises an app. */
    public boolean isAppAd() {
        return appAd;
    }
}
