package com.vivo.mobilead.unified.base;

/** Parameters of an ad request. */
public class AdParams {
    private String sourceAppend;
    private int nativeExpressWidth = -1;

    public String getSourceAppend() {
        return sourceAppend;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    private int videoPolicy;

    /** How the video may play (the network it may load on). */
    public int getVideoPolicy() {
        return videoPolicy;
    }
}
