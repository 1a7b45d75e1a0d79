package com.vivo.ad.model;

/** A creative whose slides count in an area of its own instead of its visual area. */
public class ExtendedAdCreative extends AdCreative {
    private AdPlayInfo extendedVisualInfo;

    public AdPlayInfo getExtendedVisualInfo() {
        return extendedVisualInfo;
    }
}
