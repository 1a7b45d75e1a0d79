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
}
