package com.vivo.mobilead.unified.base.touch.widget;

import android.widget.FrameLayout;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

/** The template node that takes the touches over the video. */
public class TouchLayer extends NativeViewNode<FrameLayout> {
    public TouchLayer(VafContext context, ViewCache viewCache) {
        super(context, viewCache, new FrameLayout(context.forViewConstruction()));
    }
}
