/*
 * Layout state for ContainerLayout. It builds LinearLayout params from a style source, copying
 * that source's gravity. Its autoFit flag makes ContainerLayout hand out children back to front
 * during layout.
 */
package com.qq.e.dl.view.container;

import android.widget.LinearLayout;

import app.adapter.ViewHolder;

import app.delegate.LayoutParamsWrapper;
import app.delegate.LayoutParamsSource;

public class LinearContainer extends ViewHolder<ContainerLayout> {
    public boolean autoFit;

    @Override
    public LinearLayout.LayoutParams createLayoutParams(LayoutParamsSource layoutParamsSource) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new LayoutParamsWrapper(layoutParamsSource));
        layoutParams.gravity = layoutParamsSource.gravity();
        return layoutParams;
    }

    public boolean isAutoFit() {
        return this.autoFit;
    }
}
