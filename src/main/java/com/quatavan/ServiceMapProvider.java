/*
 * At class initialization, calls jaIm3Y.classes2Init0 and then builds a static map. The map sends
 * SdkComponent.class to a SparseArray that holds a DefaultComponent at key 0. OO0o0o returns a map
 * of this same type.
 */
package com.quatavan;

import app.services.ServiceMapHolder;

import impl.DefaultComponent;

import app.hooks.SdkComponent;

import android.support.util.jaIm3Y;
import android.util.SparseArray;

import java.util.HashMap;

public final class ServiceMapProvider implements ServiceMapHolder {
    private static final HashMap<Class, SparseArray<Object>> serviceMap;

    static {
        jaIm3Y.classes2Init0(41);
        serviceMap = new HashMap<>();

        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new DefaultComponent());

        serviceMap.put(SdkComponent.class, array);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> OO0o0o();
}
