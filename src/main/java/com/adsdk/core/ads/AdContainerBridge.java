/*
 * Implements ViewAdHost with native getParent, getActivity and addADView.
 */
package com.adsdk.core.ads;

import android.app.Activity;
import android.support.util.jaIm3Y;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewAdHost implementation handled natively.
 */
public class AdContainerBridge implements ViewAdHost {

    static {
        // Runs once at class initialization, before the constructor or any native method here
        // runs.
        jaIm3Y.classes2Init0(261);
    }

    /**
     * The AdController argument is accepted but not stored in any field.
     */
    public AdContainerBridge(AdController target) {
    }

    @Override
    public native ViewGroup getParent();

    @Override
    public native Activity getActivity();

    @Override
    public native void addADView(View view, String data);
}
