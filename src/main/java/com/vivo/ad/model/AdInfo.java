package com.vivo.ad.model;

/** Source and display kind of an ad. */
public class AdInfo {
    private int sourceType;
    private int unionType;
    private int displayType;

    public int getSourceType() {
        return sourceType;
    }

    public int getUnionType() {
        return unionType;
    }

    public int getDisplayType() {
        return displayType;
    }
}
