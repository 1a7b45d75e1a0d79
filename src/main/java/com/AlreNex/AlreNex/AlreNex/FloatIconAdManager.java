/*
 * Keeps state for floating icon ads of type UnifiedVivoFloatIconAd: one current ad, a SparseArray
 * of ads keyed by int, and two flags. The load, open, close, destroy and timeout-clearing methods
 * are all native and share these private fields. Only the no-argument constructor and the field
 * initializers run in Java.
 */
package com.AlreNex.AlreNex.AlreNex;

import android.support.util.jaIm3Y;
import android.util.SparseArray;

import com.adsdk.core.ads.AdHost;
import com.adsdk.core.ads.AdUnit;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

public class FloatIconAdManager {
   
    static {
        jaIm3Y.classesInit0(111);
    }
    
    private static final String TAG = null;
    private AdUnit tADParam;
    private boolean openADed;
    private UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;
    /**
     * Starts empty rather than null; SparseArray keys are ints, and a put with an existing key
     * replaces that entry.
     */
    private SparseArray<UnifiedVivoFloatIconAd> iconAdArray = new SparseArray<UnifiedVivoFloatIconAd>();
    /**
     * Starts true, while openADed starts false by Java's default for boolean fields.
     */
    private boolean canLoadIconAD = true;

    public FloatIconAdManager() {

    }

    public native void loadIconAD(final AdUnit tAdParam);

    public native void openIconAd(final AdUnit tAdParam, final AdHost adWrapperView);

    public native void closeIconAd(final AdUnit tAdParam);

    public native void onDestroy();

    public native void clearTimeOutAd(AdUnit tAdParam);
}
