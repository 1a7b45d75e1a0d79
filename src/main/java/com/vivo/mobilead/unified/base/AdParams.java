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

    private Boolean audioFocus;

    /** Whether the ad's video takes the audio focus; null leaves it to the player. */
    public Boolean getAudioFocus() {
        return audioFocus;
    }
}
