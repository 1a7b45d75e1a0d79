package com.vivo.ad.model;

/** Creative of one ad as the templates read it: its interaction mode and switches. */
public class AdItem extends AdCreative {
    private String materialUrl;
    private AdPlayInfo floatInfo;
    private int interactionMode;
    private int clickType;
    private int alphaPercent;
    private boolean skipEnabled;
    private boolean autoPlay;
    private boolean slideEnabled;
    private boolean holdEnabled;
    private boolean clickDisabled;
    private boolean tapOnly;
    private boolean shake;
    private boolean clicked;

    public boolean isValid() {
        return materialUrl != null;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public AdPlayInfo getFloatInfo() {
        return floatInfo;
    }

    public int getInteractionMode() {
        return interactionMode;
    }

    public int getClickType() {
        return clickType;
    }

    public int getAlphaPercent() {
        return alphaPercent;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isSlideEnabled() {
        return slideEnabled;
    }

    public boolean isHoldEnabled() {
        return holdEnabled;
    }

    public boolean isClickDisabled() {
        return clickDisabled;
    }

    public boolean isTapOnly() {
        return tapOnly;
    }

    public boolean hasShake() {
        return shake;
    }

    public void markClicked() {
        clicked = true;
    }
}
