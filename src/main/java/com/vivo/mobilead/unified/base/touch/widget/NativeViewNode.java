/*
 * Puts one native Android view into a template as a node. Measuring passes the specs straight to
 * that view and takes its measured size, and layout places it at the bounds the node receives.
 */
package com.vivo.mobilead.unified.base.touch.widget;

import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

/** A template node shown by one native view, measured and laid out as that view. */
public abstract class NativeViewNode<V extends View> extends ViewBase {
    protected final V nativeView;

    protected NativeViewNode(VafContext context, ViewCache viewCache, V nativeView) {
        super(context, viewCache);
        this.nativeView = nativeView;
    }

    @Override
    public View getNativeView() {
        return nativeView;
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        nativeView.measure(widthMeasureSpec, heightMeasureSpec);
        // The node reports the native view's measured size, so the template lays it out at that
        // size.
        setComMeasuredDimension(nativeView.getMeasuredWidth(), nativeView.getMeasuredHeight());
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        // The coordinates are passed unchanged, so they must already be in the native view's
        // parent's coordinate space.
        nativeView.layout(l, t, r, b);
    }
}
