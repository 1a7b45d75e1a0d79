package com.qq.e.comm.plugin.splash;

import android.text.TextUtils;

import model.AdInfo;

/** What an ad asks of its splash. */
public class SplashAdUtils {
    /** How long a splash shows, in ms. */
    public static final int DEFAULT_DURATION = 5000;

    public static int getDuration(AdInfo adInfo) {
        return DEFAULT_DURATION;
    }

    public static boolean showsTitle(AdInfo adInfo) {
        return adInfo != null && !TextUtils.isEmpty(adInfo.getTitle());
    }

    /** A video ad's skip button fades in after a second rather than showing at once. */
    public static boolean shouldFadeInSkip(AdInfo adInfo) {
        return adInfo != null && adInfo.isVideoAd();
    }
}
