/*
 * A singleton component with counters for requests, loads, shows, errors and clicks, a 16-slot int
 * array, a list of timestamps and the last timestamp. The static block builds INSTANCE, o0o0O0 is
 * a static accessor returning an AdTracker, and every update method is native.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

import java.util.ArrayList;
import java.util.Map;

import component.ComponentBase;

public class AdTracker extends ComponentBase {
    public static final AdTracker INSTANCE;
    /**
     * The array reference is final, but its 16 slots can still change.
     */
    public final int[] buckets = new int[16];
    public int totalRequests;
    public int totalLoads;
    public int totalShows;
    public int totalErrors;
    public int totalClicks;
    /**
     * ArrayList is unsynchronized, so updates from several threads need outside locking.
     */
    public ArrayList<Long> timestamps = new ArrayList<>();
    public long lastTimestamp;

    static {
        jaIm3Y.classes2Init0(438);
        // Static initializers run in textual order, so INSTANCE is created only after
        // classes2Init0 has returned.
        INSTANCE = new AdTracker();
    }

    public static native AdTracker o0o0O0();
    public native void o0OOo0o0(String adUnitId);
    public native void o0oo(String adUnitId);
    public native void a();
    public native void oooO0(String adUnitId);
    public native void ooooOOoo(String adUnitId);
    public native void OO0o0o(String adUnitId, Map<String, String> params);
    public final native void b();
    public final native boolean a(String adUnitId);
    public native void oooO0O0(Map<String, String> params);
    public final native void ooO0oo0();
}
