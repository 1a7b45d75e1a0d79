/*
 * A component that keeps a name, a string-to-string cache, a JsonConfig and an initialized flag.
 * o0OOo0o0 takes a Context and returns a JsonConfig, and the boolean o0oo and the static accessor
 * ooO0oo0 are native as well.
 */
package com.adsdk.core.ads;

import android.content.Context;
import android.support.util.jaIm3Y;

import java.util.HashMap;

import app.config5.JsonConfig;

import component.ComponentBase;

import app.crypto.StringDecoder;

public class AdManager2 extends ComponentBase {
    public String name;
    public HashMap<String, String> cache;
    public JsonConfig agent;
    public boolean initialized;

    static {
        jaIm3Y.classes2Init0(222);
    }

    public AdManager2() {
        // The name is produced by StringDecoder at construction instead of being written as a
        // literal.
        this.name = StringDecoder.decode( new byte[] {},191);
        this.cache = new HashMap<>();
        // agent stays null until something assigns it, so any code that reads it before then gets
        // null.
        this.agent = null;
        this.initialized = false;
    }

    public static native AdManager2 ooO0oo0();
    public final native String OO0o0o();
    public native JsonConfig o0OOo0o0(Context context);
    public native void o0o0O0(Context context);
    public native void oooO0O0(Context context);
    public native boolean o0oo();
}
