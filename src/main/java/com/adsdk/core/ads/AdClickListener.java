/*
 * A click listener whose onClick is native; the AdManager argument is accepted but not stored, so
 * no Java field links the listener to the manager.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;
import android.view.View;

public class AdClickListener implements View.OnClickListener {
    static {
        jaIm3Y.classes2Init0(210);
    }

    public AdClickListener(AdManager manager) {
    }

    @Override
    public native void onClick(View view);
}
