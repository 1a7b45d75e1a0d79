/*
 * The setters store values and return this for chaining. updateDrawState applies the stored values
 * to the paint each time the covered text is drawn.
 */
package com.vivo.mobilead.util.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** One span setting bold, colour and shadow of the text it covers. */
public class SpanStyleBuilder extends CharacterStyle {
    private boolean bold;
    /**
     * An Integer, so that null means no colour was set and the paint keeps its own colour.
     */
    private Integer color;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    public SpanStyleBuilder setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public SpanStyleBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public SpanStyleBuilder setShadow(float radius, float dx, float dy, int color) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        return this;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Fake bold is always set, so a builder without setBold(true) turns bold off even if the
        // paint had it on.
        textPaint.setFakeBoldText(bold);
        if (color != null) {
            textPaint.setColor(color);
        }
        // A radius of 0, the default, leaves the paint's shadow untouched, so setShadow with
        // radius 0 has no effect.
        if (shadowRadius > 0) {
            textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
    }
}
