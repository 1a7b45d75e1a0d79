package com.vivo.ad.view;

import android.content.Context;

/**
 * A shaped area of an ad, of a given style, or made at a press position given as {rawX, rawY}. It
 * keeps the press position and hands a click to the subclass, as the touch area does.
 */
public abstract class AdShapeView extends AdTouchView {
    protected int style;

    public AdShapeView(Context context, int style) {
        super(context);
        this.style = style;
    }

    public AdShapeView(Context context, float[] rawXAndRawY) {
        super(context);
        downX = (int) rawXAndRawY[0];
        downY = (int) rawXAndRawY[1];
    }
}
