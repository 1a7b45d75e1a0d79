package com.vivo.ad.model;

/** Extra display switches of an ad. */
public class AdExtraInfo {
    private boolean isAreaClickable;
    private boolean isEnabled;
    private boolean showClose;

    public boolean isAreaClickable() {
        return isAreaClickable;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean showClose() {
        return showClose;
    }
}
