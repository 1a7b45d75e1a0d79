/*
 * A ViewGroupNode subclass bound to one placement string. The AdManager2 argument is not stored,
 * and ooO0oo0 overrides the parent's method with a native one.
 */
package com.adsdk.core.ads;

import android.support.util.jaIm3Y;

import node.ViewGroupNode;

public class PlacementAgent extends ViewGroupNode {
    public final String placement;

    static {
        jaIm3Y.classes2Init0(32);
    }

    public PlacementAgent(AdManager2 manager, String placement) {
        super();
        this.placement = placement;
    }

    @Override
    public native void ooO0oo0();
}
