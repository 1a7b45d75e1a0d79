/*
 * A static block fills a map from a callback class to a SparseArray of service objects, keyed by
 * int. ViewCallback.class gets one NativeBridge instance.
 */
package com.evvalin;

import app.services.ServiceMapHolder;

import app.hooks.ViewCallback;

import android.support.util.jaIm3Y;
import android.util.SparseArray;

import java.util.HashMap;

import app.bridge3.NativeBridge;

public final class NativeRegistry implements ServiceMapHolder {
    private static final HashMap<Class, SparseArray<Object>> REGISTRY;

    @Override
    public native HashMap<Class, SparseArray<Object>> OO0o0o();

    static {
        jaIm3Y.classes2Init0(82);
        REGISTRY = new HashMap();
        final NativeBridge nativeBridge = new NativeBridge();
        final SparseArray<Object> services = new SparseArray();
        // Index 0 is the only slot filled, so a lookup at any other index for ViewCallback finds
        // nothing.
        services.put(0, nativeBridge);
        REGISTRY.put(ViewCallback.class, services);
    }
}
