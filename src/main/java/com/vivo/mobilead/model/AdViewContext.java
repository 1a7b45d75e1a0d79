package com.vivo.mobilead.model;

import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;

/** The template host under the name the reward view uses; cleared when the view is released. */
public class AdViewContext extends VafHost {
    private boolean cleared;

    public AdViewContext(VafContext vafContext, float scale, View containerView) {
        super(vafContext, scale, containerView);
    }

    public View getView() {
        return cleared ? null : getContainerView();
    }

    @Override
    public VafContext getVafContext() {
        return cleared ? null : super.getVafContext();
    }

    public void clear() {
        cleared = true;
    }
}
