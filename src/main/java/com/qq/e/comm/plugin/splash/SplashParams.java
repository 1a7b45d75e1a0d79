package com.qq.e.comm.plugin.splash;

import android.content.Context;

import model.AdInfo;

import org.json.JSONObject;

/** What a splash view is made from: its context, ad, countdown and stats settings. */
public class SplashParams {
    public final Context context;
    public final AdInfo adInfo;
    public int countdownDuration;
    public boolean statsEnabled;
    public JSONObject statsData;
    public int statsId;

    public SplashParams(Context context, AdInfo adInfo, int countdownDuration) {
        this.context = context;
        this.adInfo = adInfo;
        this.countdownDuration = countdownDuration;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public int getCountdownDuration() {
        return countdownDuration;
    }
}
