package com.vivo.ad.model;

/** The pages an ad opens before and after its video finished. */
public class AdPageGroup {
    private AdPageInfo defaultPage;
    private AdPageInfo finishedPage;

    public AdPageInfo getDefaultPage() {
        return defaultPage;
    }

    public AdPageInfo getFinishedPage() {
        return finishedPage;
    }
}
