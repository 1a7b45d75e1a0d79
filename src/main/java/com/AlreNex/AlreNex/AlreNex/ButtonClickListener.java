/*
 * Click listener whose native onClick receives the tapped view, with the NativeAdHandler and
 * AdUnit stored by the constructor as its only Java-side inputs.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;
import android.view.View;

import com.adsdk.core.ads.AdUnit;

public class ButtonClickListener implements View.OnClickListener {

   
    static {
        // Runs once when the class is initialized, so it always comes before any constructor or
        // onClick call.
        jaIm3Y.classesInit0(67);
    }

    public final NativeAdHandler nativeHandler;
    public final AdUnit adParams;

    public ButtonClickListener(NativeAdHandler nativeHandler, AdUnit adParams) {
        this.nativeHandler = nativeHandler;
        this.adParams = adParams;
    }

    @Override
    public native void onClick(View v);
}
