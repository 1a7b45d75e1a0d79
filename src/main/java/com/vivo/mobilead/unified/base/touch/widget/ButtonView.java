package com.vivo.mobilead.unified.base.touch.widget;

import android.view.View;
import android.widget.TextView;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.vivo.ad.model.AdItem2;

/** A button node of the reward template; mode 1 is the split layout, 2 full screen. */
public class ButtonView extends ViewBase {
    private final TextView nativeView;
    private int mode;
    private AdItem2 adItem;

    public ButtonView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeView = new TextView(context.forViewConstruction());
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

    @Override
    public View getNativeView() {
        return nativeView;
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        nativeView.measure(widthMeasureSpec, heightMeasureSpec);
        setComMeasuredDimension(nativeView.getMeasuredWidth(), nativeView.getMeasuredHeight());
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        nativeView.layout(l, t, r, b);
    }
}
