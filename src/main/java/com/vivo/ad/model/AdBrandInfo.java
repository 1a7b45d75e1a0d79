package com.vivo.ad.model;

/** Brand of an ad and the slide rules of its creative. */
public class AdBrandInfo {
    private int slideDistance;
    private int tapSlop;
    private float scale;

    public int getSlideDistance() {
        return slideDistance;
    }

    public int getTapSlop() {
        return tapSlop;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    private double minSlideDistance;

    public double getMinSlideDistance() {
        return minSlideDistance;
    }
}
