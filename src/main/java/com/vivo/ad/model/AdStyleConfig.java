package com.vivo.ad.model;

/** Style of an ad's template: the share of the screen height its end card takes. */
public class AdStyleConfig {
    private double heightRatio;

    public double getHeightRatio() {
        return heightRatio;
    }
}
