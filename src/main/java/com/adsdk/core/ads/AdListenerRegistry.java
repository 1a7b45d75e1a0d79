/*
 * Holds three maps that relate listeners and load callbacks to integer or string keys, with every
 * lookup and event method implemented natively. The static o0oo returns an AdListenerRegistry.
 * Several methods take an AdUnit, or an AdUnit with an AdError2, which matches the shape of
 * AdListener2 events.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

import com.adsdk.ads.nativead.BaseNativeAd;

import java.util.HashMap;

import component.ComponentBase;

public class AdListenerRegistry extends ComponentBase {
    /**
     * HashMap is unsynchronized, so access from several threads needs outside locking; the same
     * holds for the other two maps.
     */
    public final HashMap<Integer, AdListener2> listenersById;
    public final HashMap<String, AdListener2> listenersByKey;
    /**
     * All three maps are final and created empty in the constructor, so each registry keeps the
     * same map instances for its whole life.
     */
    public final HashMap<String, AdLoadCallback> adLoaders;

    static {
        jaIm3Y.classes2Init0(756);
    }

    public AdListenerRegistry() {
        this.adLoaders = new HashMap<>();
        this.listenersByKey = new HashMap<>();
        this.listenersById = new HashMap<>();
    }

    public static native AdListenerRegistry o0oo();
    public final native AdLoadCallback OO0o0o(AdUnit adUnit);
    public final native AdListener2 o0OOo0o0(AdUnit adUnit);
    public native void O0o0ooO0(AdUnit adUnit);
    public native void o0o0O0(AdUnit adUnit);
    public native void O0OoO(AdUnit adUnit, AdError2 adError2);
    public final native void ooO0oo0(AdUnit adUnit);
    public native void o0ooOO0(AdUnit adUnit);
    public native BaseNativeAd oooO0(String key);
    public native void ooO0O0OO(AdUnit adUnit, AdError2 adError2);
    public native void ooo0Oo(AdUnit adUnit);
    public native void ooooOOoo(String key);
    public native void oooO0O0(AdUnit adUnit);
}
