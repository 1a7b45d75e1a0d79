package com.vivo.mobilead.unified.base.template.widget;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.touch.widget.NativeViewNode;
import com.vivo.ad.model.AdItem2;

/** A template node showing the ad's install button (a {@link com.vivo.mobilead.unified.base.view.ActionButtonView}). */
public class ActionButtonView extends NativeViewNode<com.vivo.mobilead.unified.base.view.ActionButtonView> {
    public ActionButtonView(VafContext context, ViewCache viewCache) {
        super(context, viewCache, new com.vivo.mobilead.unified.base.view.ActionButtonView(context.forViewConstruction()));
    }

    /** Style 4 is the wide (landscape) button, the others the normal one. */
    public void setStyle(int style) {
        if (style == 4) {
            nativeView.useWideStyle();
        } else {
            nativeView.useNormalStyle();
        }
    }

    public void setAd(AdItem2 adItem) {
        nativeView.bindAdItem(adItem);
    }
}
