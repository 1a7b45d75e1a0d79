/*
 * Click listener holding a RewardVideoController, an AdUnit and a boolean, all final, for its
 * native onClick.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;
import android.view.View;

import com.adsdk.core.ads.AdUnit;

public class VideoAdClickListener implements View.OnClickListener {
    
    static {
        jaIm3Y.classesInit0(195);
    }
    
    public final RewardVideoController bannerHandler;
    public final AdUnit adParams;
    /**
     * Final flag chosen by whoever builds the listener; it cannot change between clicks.
     */
    public final boolean enabled;

    public VideoAdClickListener(RewardVideoController bannerHandler, AdUnit adParams,
            boolean enabled) {
        this.bannerHandler = bannerHandler;
        this.adParams = adParams;
        this.enabled = enabled;
    }

    @Override
    public native void onClick(View v);
}
