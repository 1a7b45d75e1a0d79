/*
 * A per-request record holding a tag, an integer state, the AdUnit and four status flags. Every
 * change to that state is made by native methods, several of which take an AdUnit or an AdError2.
 * ooO0oo0 returns a String, oooO0O0 returns an int and o0OOo0o0 returns an AdUnit.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

public class AdRequestState {
    public String tag;
    public int state;
    public AdUnit adUnit;
    public boolean isLoading;
    public boolean isShowing;
    public boolean isReady;
    public boolean isFailed;

    static {
        jaIm3Y.classes2Init0(534);
    }

    public AdRequestState() {
        // A fresh object has an empty tag, no unit, state -1 and every flag false, so it reads as
        // neither loading, showing, ready nor failed.
        this.tag = "";
        this.adUnit = null;
        this.state = -1;
        this.isLoading = false;
        this.isShowing = false;
        this.isReady = false;
        this.isFailed = false;
    }

    public native void O0OoO(AdError2 adError2);
    public native void O0o0ooO0(AdUnit adUnit);
    public native void OO0o0o();
    public native void OOo0o0OO(AdUnit adUnit);
    public native AdUnit o0OOo0o0();
    public native void o0o0O0();
    public native void o0oo();
    public native void o0ooOO0();
    public native void ooO0O0OO(AdError2 adError2);
    public native String ooO0oo0();
    public native void ooo0Oo();
    public native void oooO0();
    public native int oooO0O0();
    public native void ooooOOoo(AdUnit adUnit);
}
