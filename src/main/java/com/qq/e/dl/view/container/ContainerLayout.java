/*
 * LinearLayout whose measuring, styling, visibility and child order are driven by a ViewNode and
 * its layout state. Around draw, dispatchDraw, onMeasure and onLayout it calls the optional
 * ViewStub2 listener before and after the superclass work. It reads the field again afterwards, so
 * a listener swapped mid-pass gets the closing call. setPresenter has to precede measuring and
 * background changes, which use the node without a null check.
 */
package com.qq.e.dl.view.container;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import app.adapter.LayoutItem;
import app.adapter.ViewStub2;

import app.delegate.ViewNode;

import decor.CanvasDecorator;

class ContainerLayout extends LinearLayout {
    protected ViewNode presenter;
    private boolean inLayout;
    private ViewStub2 listener;

    public void setListener(ViewStub2 listener) {
        this.listener = listener;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        ViewStub2 listener = this.listener;
        if (listener != null) {
            listener.setVisible(false);
        }
        super.dispatchDraw(canvas);
        ViewStub2 latest = this.listener;
        if (latest != null) {
            latest.setEnabled(false);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int width;
        int height;
        ViewStub2 listener = this.listener;
        if (listener != null) {
            listener.setVisible(true);
        }

        CanvasDecorator decor = presenter == null ? null : presenter.getStyleRules();
        if (decor != null) {
            width = getWidth();
            height = getHeight();
            decor.beforeDraw(canvas, width, height);
        } else {
            width = 0;
            height = 0;
        }
        super.draw(canvas);
        if (decor != null) {
            decor.afterDraw(canvas, width, height);
        }
        ViewStub2 latest = this.listener;
        if (latest != null) {
            latest.setEnabled(true);
        }
    }

    @Override
    public View getChildAt(int index) {
        // While laying out with the flag set, children are handed out back to front.
        if (this.inLayout && ((LinearContainer) ((Object) this.presenter.getLayoutState())).isAutoFit()) {
            // With three children, index 0 returns child 2 and index 2 returns child 0.
            return super.getChildAt(this.getChildCount() - index - 1);
        }
        return super.getChildAt(index);
    }

    public void setPresenter(ViewNode viewNode) {
        this.presenter = viewNode;
    }

    public ContainerLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ViewStub2 listener = this.listener;
        if (listener != null) {
            listener.recycle();
        }
        // The flag is set only across super.onLayout, so measuring and drawing see children in
        // normal order.
        this.inLayout = true;
        super.onLayout(changed, left, top, right, bottom);
        this.inLayout = false;
        ViewStub2 latest = this.listener;
        if (latest != null) {
            latest.reset();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewStub2 listener = this.listener;
        if (listener != null) {
            listener.invalidate();
        }

        // The layout state turns the incoming specs into the ones LinearLayout measures with; if
        // it also returns aspect-ratio specs, measuring runs a second time and those results win.
        LayoutItem<?> item = this.presenter.getLayoutState();
        Pair<Integer, Integer> spec = item.measure2(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(spec.first, spec.second);
        Pair<Integer, Integer> aspectSpec = item.computeAspectSpecs(widthMeasureSpec, heightMeasureSpec);
        if (aspectSpec != null) {
            super.onMeasure(aspectSpec.first, aspectSpec.second);
        }
        ViewStub2 latest = this.listener;
        if (latest != null) {
            latest.requestLayout();
        }
    }

    @Override
    public void onVisibilityChanged(View view, int visibility) {
        if (this.presenter != null) {
            this.presenter.updateVisibility(view, visibility);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        this.presenter.updateStyleInt(color);
    }
}
