/*
 * Copies size limits from the parent's style attributes onto the SpacingTextView, then runs the
 * base layout params step.
 */
package com.qq.e.dl.l.o.text;

import app.adapter.ViewHolder;

import app.delegate.LayoutParamsSource;

public class TextSizeAdjuster extends ViewHolder<SpacingTextView> {

    @Override
    public void applyLayoutParams() {
        LayoutParamsSource lps = parent.getStyleAttributes();
        // Each limit is applied only when positive, so zero or negative values leave the view's
        // current limit. Nothing is applied when no constraints are reported.
        if (lps.hasSizeConstraints()) {
            int maxWidth = lps.getMaxWidth();
            if (maxWidth > 0) {
                view.setMaxWidth(maxWidth);
            }
            int minWidth = lps.getMinWidth();
            if (minWidth > 0) {
                view.setMinWidth(minWidth);
            }
            int minHeight = lps.getMinHeight();
            if (minHeight > 0) {
                view.setMinHeight(minHeight);
            }
            int maxHeight = lps.getMaxHeight();
            if (maxHeight > 0) {
                view.setMaxHeight(maxHeight);
            }
        }
        // Runs after the limits, so the base step sees the view with its limits already set.
        super.applyLayoutParams();
    }
}
