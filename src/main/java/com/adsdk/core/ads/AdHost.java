/*
 * A contract for anything that supplies an Activity and accepts ad views added under a string tag.
 */
package com.adsdk.core.ads;

import android.app.Activity;
import android.view.View;

public interface AdHost {
    Activity getActivity();
    void addADView(View view, String tag);
}
