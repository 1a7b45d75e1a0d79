package com.vivo.mobilead.unified.base.template.widget;

import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.vivo.ad.model.AdItem2;

/** A template node showing the ad's install button (a {@link com.vivo.mobilead.unified.base.view.ActionButtonView}). */
public class ActionButtonView extends ViewBase {
    private final com.vivo.mobilead.unified.base.view.ActionButtonView button;

    public ActionButtonView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        button = new com.vivo.mobilead.unified.base.view.ActionButtonView(context.forViewConstruction());
    }

    /** Style 4 is the wide (landscape) button, the others the normal one. */
    public void setStyle(int style) {
        if (style == 4) {
            button.useWideStyle();
        } else {
            button.useNormalStyle();
        }
    }

    public void setAd(AdItem2 adItem) {
        button.bindAdItem(adItem);
    }

    @Override
    public View getNativeView() {
        return button;
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        button.measure(widthMeasureSpec, heightMeasureSpec);
        setComMeasuredDimension(button.getMeasuredWidth(), button.getMeasuredHeight());
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        button.layout(l, t, r, b);
    }
}
