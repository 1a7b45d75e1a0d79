/*
 * Extends AdHost with getParent, which returns a ViewGroup; the two redeclared methods add nothing
 * to the AdHost contract.
 */
package com.adsdk.core.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface ViewAdHost extends AdHost {
    @Override
    Activity getActivity();
    @Override
    void addADView(View view, String tag);
    ViewGroup getParent();
}
