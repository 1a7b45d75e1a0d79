/*
 * Holds a StatsClient and exposes native methods: commands keyed by an int, one that takes an
 * event string, and three boolean-returning methods for an AdUnit, a native ad with its AdHost, or
 * an AdUnit with its AdHost. o0oo is a static accessor, and instance is a public static field.
 */
package com.adsdk.core.ads;

import stats.StatsClient;

import android.support.util.jaIm3Y;

import com.adsdk.ads.nativead.BaseNativeAd;

public class NativeDispatchProxy {
    public static NativeDispatchProxy instance;
    public static String PROXY_NAME = "NativeDispachProxy";
    public StatsClient proxy;

    static {
        jaIm3Y.classes2Init0(720);
    }

    public NativeDispatchProxy() {
        // proxy is set to null first, so if the StatsClient constructor throws an Exception, the
        // object is still built with proxy left null, and anything reading proxy must allow for
        // that; an Error is not caught.
        this.proxy = null;

        try {
            this.proxy = new StatsClient();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static native NativeDispatchProxy o0oo();

    public native void ooO0O0OO(int cmd);
    public native void oooO0O0(int cmd);
    public native void O0o0ooO0(int cmd, Object obj);
    public native void ooO0oo0(String event);
    public native Object oooO0(int type);
    public native void ooooOOoo(int cmd);

    public native boolean o0OOo0o0(AdUnit adUnit);
    public native boolean O0OoO(BaseNativeAd ad, AdHost host);
    public native boolean o0o0O0(AdUnit adUnit, AdHost host);
}
