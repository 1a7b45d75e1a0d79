package com.vivo.ad.model;

/** The bid an ad won with. */
public class AdBidInfo {
    private boolean primaryOption;
    private boolean secondaryOption;

    public boolean getPrimaryOption() {
        return primaryOption;
    }

    public boolean getSecondaryOption() {
        return secondaryOption;
    }
}
