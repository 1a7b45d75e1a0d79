package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.ad.model.AdSize;

/** The media's ad size sent with ad requests: the screen size. */
public class AdSizeManager {
    private static final AdSizeManager instance = new AdSizeManager();

    public static AdSizeManager getInstance() {
        return instance;
    }

    public AdSize getAdSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSize(metrics.widthPixels, metrics.heightPixels);
    }
}
