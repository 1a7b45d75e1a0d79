/*
 * A FrameLayout that wraps measure, layout and draw with calls on an optional ViewStub2 callback.
 * It hands measuring, styling and visibility to a ViewNode delegate. draw brackets the whole pass
 * with the delegate's canvas decorator, while dispatchDraw brackets only the children. The
 * delegate must be set before measuring or setBackgroundColor, because both use it without a null
 * check.
 */
package com.qq.e.dl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import app.adapter.LayoutItem;
import app.adapter.ViewStub2;

import decor.CanvasDecorator;

import app.delegate.ViewNode;

public class DrawHookLayout extends FrameLayout {
    private ViewStub2 drawCallback;
    protected ViewNode drawDelegate;

    public DrawHookLayout(Context context) {
        super(context);
    }

    public void setDrawCallback(ViewStub2 drawCallback) {
        this.drawCallback = drawCallback;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (null != drawCallback) {
            drawCallback.setVisible(false);
        }

        super.dispatchDraw(canvas);

        if (null != drawCallback) {
            drawCallback.setEnabled(false);
        }
    }

    /**
     * View.draw calls dispatchDraw, so one frame runs setVisible(true), beforeDraw,
     * setVisible(false), child drawing, setEnabled(false), afterDraw, then setEnabled(true).
     */
    @Override
    public void draw(Canvas canvas) {
        if (null != drawCallback) {
            drawCallback.setVisible(true);
        }
        CanvasDecorator canvasDecorator = drawDelegate == null ? null : drawDelegate.getStyleRules();
        // Both values stay 0 without a decorator; otherwise the decorator gets the view's current
        // width and height, e.g. 300 and 200.
        int translateX = 0, translateY = 0;
        if (canvasDecorator != null) {
            translateX = this.getWidth();
            translateY = this.getHeight();
            canvasDecorator.beforeDraw(canvas, translateX, translateY);
        }

        super.draw(canvas);

        if (canvasDecorator != null) {
            canvasDecorator.afterDraw(canvas, translateX, translateY);
        }
        if (null != drawCallback) {
            drawCallback.setEnabled(true);
        }
    }

    public void setDrawDelegate(ViewNode delegate) {
        this.drawDelegate = delegate;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // recycle runs before the children are laid out and reset runs after.
        if (null != drawCallback) {
            drawCallback.recycle();
        }
        super.onLayout(changed, l, t, r, b);
        if (null != drawCallback) {
            drawCallback.reset();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (null != drawCallback) {
            drawCallback.invalidate();
        }
        // Measure with the node's specs, then once more if it asks for adjusted ones
        LayoutItem<?> layoutItem = drawDelegate.getLayoutState();
        // The first pass measures with the specs the layout item derives from the parent's.
        Pair<Integer, Integer> devirtualizeSpecs = layoutItem.measure2(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(devirtualizeSpecs.first, devirtualizeSpecs.second);
        Pair<Integer, Integer> aspectSpecs = layoutItem.computeAspectSpecs(widthMeasureSpec, heightMeasureSpec);
        // When aspect specs are given, this second pass replaces the size from the first.
        if (aspectSpecs != null) {
            super.onMeasure(aspectSpecs.first, aspectSpecs.second);
        }
        if (null != drawCallback) {
            drawCallback.requestLayout();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (null != drawDelegate) {
            drawDelegate.updateVisibility(changedView, visibility);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color goes to the delegate's style instead of FrameLayout's own background.
        this.drawDelegate.updateStyleInt(color);
    }

}
