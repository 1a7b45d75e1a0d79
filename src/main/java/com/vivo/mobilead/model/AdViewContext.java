package com.vivo.mobilead.model;

import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;

/**
 * What a template view is rendered with: the VirtualView context, its scale and the container view.
 * The reward view clears it when it is released.
 */
public class AdViewContext {
    private final VafContext vafContext;
    private final float scale;
    private final View containerView;
    private boolean cleared;

    public AdViewContext(VafContext vafContext, float scale, View containerView) {
        this.vafContext = vafContext;
        this.scale = scale;
        this.containerView = containerView;
    }

    public VafContext getVafContext() {
        return cleared ? null : vafContext;
    }

    public float getScale() {
        return scale;
    }

    public View getContainerView() {
        return containerView;
    }

    public View getView() {
        return cleared ? null : containerView;
    }

    public void clear() {
        cleared = true;
    }
}
