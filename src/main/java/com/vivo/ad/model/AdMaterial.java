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

    public AdCreative getCreative() {
        return creative;
    }
}
