package com.vivo.mobilead.unified.base.touch.widget;

import android.view.View;
import android.widget.FrameLayout;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

/** The template node that takes the touches over the video. */
public class TouchLayer extends ViewBase {
    private final FrameLayout nativeView;

    public TouchLayer(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeView = new FrameLayout(context.forViewConstruction());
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
