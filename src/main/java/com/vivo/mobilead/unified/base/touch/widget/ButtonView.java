/*
 * A template node drawn by a plain TextView. It only stores a layout mode and the bound ad; the
 * mode stays 0 until setMode is called.
 */
package com.vivo.mobilead.unified.base.touch.widget;

import android.widget.TextView;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.vivo.ad.model.AdItem2;

/** A button node of the reward template; mode 1 is the split layout, 2 full screen. */
public class ButtonView extends NativeViewNode<TextView> {
    private int mode;
    private AdItem2 adItem;

    public ButtonView(VafContext context, ViewCache viewCache) {
        super(context, viewCache, new TextView(context.forViewConstruction()));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void bindAd(AdItem2 adItem) {
        this.adItem = adItem;
    }
}
