package com.vivo.mobilead.util;

/** Builds the extra request parameter sent for an ad source on the maker's phones. */
public class AdParamHelper {
    private static final AdParamHelper instance = new AdParamHelper();

    public static AdParamHelper getInstance() {
        return instance;
    }

    public String buildParam(int adSource) {
        return String.valueOf(adSource);
    }
}
